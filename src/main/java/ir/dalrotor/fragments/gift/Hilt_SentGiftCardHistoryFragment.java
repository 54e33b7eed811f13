/*
 * Readies the sent gift card history fragment for Hilt injection at attach time. Either onAttach
 * form calls injectIfNecessary, which builds a wrapped context and then has the component inject
 * the concrete SentGiftCardHistoryFragment. The component comes from generatedComponent, which
 * uses the manager that componentManager creates once under a lock. getContext, the layout
 * inflater and the default view model factory all go through Hilt.
 */
package ir.dalrotor.fragments.gift;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SentGiftCardHistoryFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Null until the first attach, which is also what getContext returns before that point.
     */
    private ContextWrapper contextWrapper;
    private final Object componentLock = new Object();
    /**
     * volatile so the lock-free first read in componentManager is correct across threads.
     */
    private volatile FragmentComponentManager managerInstance;
    /**
     * Set ahead of the injector call so that a second inject call does nothing.
     */
    private boolean injected = false;

    Hilt_SentGiftCardHistoryFragment() {}

    /**
     * A non-null wrapper means setup already ran, so both onAttach forms can call this while inject()
     * runs only once.
     */
    private void injectIfNecessary() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A later attach must come from the same activity the wrapper was built on, or the check
        // fails; the first attach passes because the wrapper is still null.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNecessary();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // The inflater gets its own wrapped context, so inflated views resolve through Hilt too.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory becomes the delegate of Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: checking once without the lock and once with it creates exactly
        // one manager even if two threads race.
        if (this.managerInstance == null) {
            synchronized (this.componentLock) {
                if (this.managerInstance == null) {
                    this.managerInstance = createComponentManager();
                }
            }
        }
        return this.managerInstance;
    }

    protected FragmentComponentManager createComponentManager() {
        // Hook run at most once by componentManager.
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SentGiftCardHistoryFragmentInjector) generatedComponent()).injectSentGiftCardHistoryFragment((SentGiftCardHistoryFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
