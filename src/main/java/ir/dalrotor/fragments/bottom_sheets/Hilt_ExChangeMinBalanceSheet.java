/*
 * Gives an ExChangeMinBalanceSheet its dependencies when it is first attached. Both onAttach
 * overloads end in initContextWrapper, which builds a context wrapper from the superclass context
 * and then calls inject. inject asks the component manager, created on first use, for its
 * component, casts it to the sheet's injector and passes this instance once. Later, getContext and
 * the layout inflater hand out fragment-bound wrappers, and view models are built by Hilt's
 * fragment factory.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that supplies Hilt injection to ExChangeMinBalanceSheet, which must extend it for inject() to cast
 * correctly.
 */
public abstract class Hilt_ExChangeMinBalanceSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    /**
     * Volatile so a thread reading it without the lock in getComponentManager sees a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Flipped before the injector call, so inject injects at most once even if called again.
     */
    private boolean injected = false;
    private final Object componentLock = new Object();

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        // Checked twice, outside and inside the lock, so the common path takes no lock and only
        // one manager is ever stored.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /** Runs its body once: the first attach builds the context wrapper and injects. */
    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            // Reads the host context through super.getContext() since this class's getContext
            // returns the not yet set wrapper.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Null wrapper means first attach and passes; otherwise the wrapper's activity must be the
        // same instance as the argument, else checkState throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
    }

    @Override
    public Context getContext() {
        // Null before the first attach, because only initContextWrapper sets this field.
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ExChangeMinBalanceSheetInjector) generatedComponent()).injectExChangeMinBalanceSheet(UnsafeCasts.<ExChangeMinBalanceSheet>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
