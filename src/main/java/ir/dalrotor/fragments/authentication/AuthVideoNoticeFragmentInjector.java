/*
 * Whatever implements this receives an AuthVideoNoticeFragment and sets its injected members in
 * one call.
 */
package ir.dalrotor.fragments.authentication;

/**
 * Contract for filling a AuthVideoNoticeFragment's injected members, one fragment type per interface.
 */
public interface AuthVideoNoticeFragmentInjector {

    void injectAuthVideoNoticeFragment(AuthVideoNoticeFragment authVideoNoticeFragment);
}
