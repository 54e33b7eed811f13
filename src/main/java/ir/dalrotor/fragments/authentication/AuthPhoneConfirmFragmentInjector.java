/*
 * Single-method hook: an implementer receives an AuthPhoneConfirmFragment and sets its injected
 * members in one call.
 */
package ir.dalrotor.fragments.authentication;

/**
 * Contract for filling a AuthPhoneConfirmFragment's injected members, one fragment type per interface.
 */
public interface AuthPhoneConfirmFragmentInjector {

    void injectAuthPhoneConfirmFragment(AuthPhoneConfirmFragment authPhoneConfirmFragment);
}
