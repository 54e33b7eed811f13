/*
 * Injects a FundsFragment through its Hilt fragment component when it first attaches, and routes
 * its context and inflater through a wrapper bound to that component. Either onAttach overload
 * calls injectIfNeeded, which builds the wrapper and then runs inject. The wrapper field and the
 * injected flag ensure each of these runs only once. A lazily created component manager, guarded
 * by componentLock, supplies the component that inject casts to FundsInjector.
 */
package ir.dalrotor.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for FundsFragment that injects it through its Hilt component on the first
 * attach.
 */
public abstract class Hilt_FundsFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Stays null until the first attach. Afterwards it is returned by getContext and stops setup
     * from repeating.
     */
    private ContextWrapper baseContext;
    /**
     * A lock private to this class, so outside synchronization on the fragment cannot interfere.
     */
    private final Object componentLock = new Object();
    /**
     * volatile so that the unlocked read in getComponentManager sees a complete manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * A separate guard for the protected inject, which can be called apart from injectIfNeeded.
     */
    private boolean injected = false;

    Hilt_FundsFragment() {
    }

    private void injectIfNeeded() {
        if (this.baseContext == null) {
            // Taken from the superclass, because getContext here would return the still-null
            // field.
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Runs after the assignment, so the wrapper is already available during injection.
            inject();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        // True on the first attach, or when the activity matches the one the wrapper resolves to.
        boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        // A mismatched activity throws IllegalStateException.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // For an activity host, super.onAttach(context) has already gone through
        // onAttach(Activity), so this normally returns without doing anything.
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        return this.baseContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Gives inflated views a context that resolves the fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Makes the Hilt component the source of view models, with the default factory as the
        // fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // The lock is taken only while no manager exists, and the inner recheck prevents a second
        // one from being built.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            // Set before injecting, so a throwing cast or injection is not repeated. The cast
            // works only on a FundsFragment.
            this.injected = true;
            ((FundsInjector) generatedComponent()).injectFundsFragment((FundsFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
