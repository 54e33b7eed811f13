/*
 * Declares the call through which a ChangeMobileStep2Fragment has its dependencies injected.
 */
package ir.dalrotor.changemobile.ui.fragments;

public interface ChangeMobileStep2Injector {
    void inject(ChangeMobileStep2Fragment fragment);
}
