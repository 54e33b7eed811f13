/*
 * Declares the call through which a ChangeMobileStep1Fragment has its dependencies injected.
 */
package ir.dalrotor.changemobile.ui.fragments;

public interface ChangeMobileStep1Injector {
    void inject(ChangeMobileStep1Fragment fragmentChangeMobileStep1);
}
