/*
 * One method: whatever implements this gets an AuthRulesFirstViewFragment and fills in its
 * injected members.
 */
package ir.dalrotor.fragments.authentication;

/**
 * Contract for filling a AuthRulesFirstViewFragment's injected members, one fragment type per interface.
 */
public interface AuthRulesFirstViewFragmentInjector {

    void injectAuthRulesFirstViewFragment(AuthRulesFirstViewFragment authRulesFirstViewFragment);
}
