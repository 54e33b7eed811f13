/*
 * An implementer receives an AuthSerialNumberAuthFragment and sets its injected members in a
 * single call.
 */
package ir.dalrotor.fragments.authentication;

/**
 * Contract for filling a AuthSerialNumberAuthFragment's injected members, one fragment type per interface.
 */
public interface AuthSerialNumberAuthFragmentInjector {

    void injectAuthSerialNumberAuthFragment(AuthSerialNumberAuthFragment authSerialNumberAuthFragment);
}
