/*
 * Declares one injection entry point, which receives the ChangeMobileActivity instance to fill.
 */
package ir.dalrotor.changemobile.ui.activities;

/**
 * HiltBindingActivity casts its component to this and calls it once.
 */
public interface ChangeMobileActivityInjector {
    void injectChangeMobileActivity(ChangeMobileActivity changeMobileActivity);
}
