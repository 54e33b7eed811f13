/*
 * Base class that gives GiftCardRulesFragment its dependency component. On the first attach it
 * wraps the host context, stores the wrapper as the fragment's context and injects the subclass
 * through GiftCardRulesFragmentInjector. The FragmentComponentManager behind generatedComponent()
 * is created on first request and reused afterwards. The inflater and the view model factory also
 * use the component, so everything relies on onAttach having run first.
 */
package ir.dalrotor.fragments.gift;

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
 * Injects the GiftCardRulesFragment subclass once, the first time onAttach sets up its context.
 */
public abstract class Hilt_GiftCardRulesFragment extends Fragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    Hilt_GiftCardRulesFragment() {
    }

    private void initComponentContext() {
        if (this.componentContext == null) {
            // Uses super.getContext() because the overridden getContext() would return this field,
            // which is still null here, instead of the host context.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injectFragment();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A fragment reattached to a new activity would still hold a wrapper around the old one.
        // Comparing the wrapper's activity with the new activity turns that case into a failed
        // check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns the wrapper, not the host context, so anything using the fragment's context sees
        // the component. Returns null before attach.
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Wraps the parent inflater's context again for this fragment, so views inflated through
        // it get the fragment's component context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked creation: reads without the lock are enough once the volatile field is
        // set, and the inner check keeps creation to one manager.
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

    protected void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            GiftCardRulesFragmentInjector injector = (GiftCardRulesFragmentInjector) generatedComponent();
            injector.injectGiftCardRulesFragment(UnsafeCasts.<GiftCardRulesFragment>unsafeCast(this));
        }
    }
}
