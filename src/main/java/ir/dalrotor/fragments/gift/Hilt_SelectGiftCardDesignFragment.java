/*
 * Sets up the gift card design fragment for Hilt injection before any subclass code uses its
 * injected fields. Both onAttach forms go through injectIfNecessary, which wraps the host context
 * and then calls inject. inject reaches the component through generatedComponent and
 * componentManager, and componentManager builds the manager on first use. getContext and
 * onGetLayoutInflater both hand out Hilt-wrapped contexts, and view model creation goes through
 * Hilt's fragment factory.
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

public abstract class Hilt_SelectGiftCardDesignFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Stays null until the first attach, and getContext returns it unchanged, so getContext yields
     * null before attach.
     */
    private ContextWrapper contextWrapper;
    private final Object componentLock = new Object();
    /**
     * Marked volatile so that the unlocked read in componentManager sees a manager that another
     * thread has fully built.
     */
    private volatile FragmentComponentManager managerInstance;
    /**
     * Set before the injector runs, so repeated inject calls inject at most once.
     */
    private boolean injected = false;

    Hilt_SelectGiftCardDesignFragment() {}

    /**
     * The context wrapper doubles as the "already set up" marker, so both onAttach forms can call this
     * while inject() runs only on the first pass.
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
        // If a retained fragment reattaches to a different activity, the old wrapper would still
        // point at the first one. This check fails in that case and passes on first attach or on
        // the same activity.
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
        // The inflater's context is wrapped as well, so views this fragment inflates get a
        // Hilt-aware context just as getContext does.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to Hilt's fragment factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner test keeps two racing threads from both creating it.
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
        // componentManager calls this hook at most once per instance.
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SelectGiftCardDesignFragmentInjector) generatedComponent()).injectSelectGiftCardDesignFragment((SelectGiftCardDesignFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Passes a layout resource id to Fragment, whose default onCreateView inflates that layout.
     */
    Hilt_SelectGiftCardDesignFragment(int i) {
        super(i);
    }
}
