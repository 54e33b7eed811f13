/*
 * Declares the call through which a ChangeMobileStep3Fragment has its dependencies injected.
 */
package ir.dalrotor.changemobile.ui.fragments;

public interface ChangeMobileStep3Injector {
    void inject(ChangeMobileStep3Fragment fragment);
}
