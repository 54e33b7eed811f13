/*
 * Base class that performs Hilt field injection for ChangeMobileStep1Fragment when the fragment is
 * first attached. On attach it wraps the host context, then obtains the component from a lazily
 * created FragmentComponentManager and injects the subclass instance once. It also returns the
 * wrapped context from getContext, inflates views through a wrapped inflater, and wraps the
 * default ViewModel factory so Hilt can supply view models.
 */
package ir.dalrotor.changemobile.ui.fragments;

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

public abstract class Hilt_ChangeMobileStep1Fragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Null until the first attach. Its being null is what marks injection as pending, and
     * getContext returns it, so the context is null before attach.
     */
    private ContextWrapper baseContext;
    private final Object componentLock = new Object();
    /**
     * Volatile and created under componentLock in getComponentManager, so concurrent callers all
     * receive a single instance.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;

    Hilt_ChangeMobileStep1Fragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    Hilt_ChangeMobileStep1Fragment() {
    }

    private void injectIfNeeded() {
        if (this.baseContext == null) {
            // Both onAttach overloads can run for one attach; once the first call has set
            // baseContext, the second does nothing.
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        // A fragment attached again must be attached to the same activity as before; a different
        // activity fails the state check.
        boolean z = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        return this.baseContext;
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Views inflated by this fragment get a context wrapped for the fragment rather than the
        // host's plain context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is placed around the superclass default, which stays as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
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
        // The injected flag limits injection to once per instance even if inject is called again
        // directly; the cast requires the subclass to be ChangeMobileStep1Fragment.
        if (!this.injected) {
            this.injected = true;
            ((ChangeMobileStep1Injector) generatedComponent()).inject((ChangeMobileStep1Fragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
