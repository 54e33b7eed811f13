/*
 * Base class that injects ConfirmMobileFragment through Hilt on its first attach. Either onAttach
 * overload calls injectIfNeeded(), which wraps the host context in a component-aware
 * ContextWrapper and then runs inject() once. getContext() and onGetLayoutInflater() both hand out
 * a wrapped context. The fragment component comes from a lazily built FragmentComponentManager and
 * is cast to ConfirmMobileFragmentInjector to perform injection.
 */
package ir.dalrotor.authorize.ui.fragments;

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

public abstract class Hilt_ConfirmMobileFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Null until the first attach. Once it is set, the fragment counts as attached and injected.
     */
    private ContextWrapper contextWrapper;

    /**
     * Built on first use. It is volatile so the double-checked read in componentManager() sees a
     * fully constructed manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    Hilt_ConfirmMobileFragment() {
    }

    Hilt_ConfirmMobileFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void injectIfNeeded() {
        // The wrapper check lets the two onAttach overloads, which may both run for one attach,
        // inject only once.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects reattaching to a different activity: once a wrapper exists, its activity must be
        // the one passed in, or checkState throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null before the first attach, because the wrapper is only set there.
        return contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Views inflated for this fragment receive a context wrapped around this fragment's
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the inherited factory to Hilt's fragment factory, so ViewModels requested without
        // an explicit factory are built through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so any later call skips injection.
            injected = true;
            ConfirmMobileFragmentInjector injector = ((ConfirmMobileFragmentInjector) generatedComponent());
            UnsafeCasts.unsafeCast(this);
            // Requires the running instance to be a ConfirmMobileFragment; any other subclass
            // fails here with ClassCastException.
            injector.injectConfirmMobileFragment((ConfirmMobileFragment) this);
        }
    }
}
