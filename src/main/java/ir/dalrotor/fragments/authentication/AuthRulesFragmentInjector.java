/*
 * One call, given an AuthRulesFragment, fills that fragment's injected members.
 */
package ir.dalrotor.fragments.authentication;

/**
 * Contract for filling a AuthRulesFragment's injected members, one fragment type per interface.
 */
public interface AuthRulesFragmentInjector {

    void injectAuthRulesFragment(AuthRulesFragment authRulesFragment);
}
