package ir.dalrotor.fragments.gift;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import h.a.b.c.c.DefaultViewModelFactories;
import h.a.c.GeneratedComponentManager;
import h.a.c.Preconditions;
import h.a.c.UnsafeCasts;

/**
 * Base for SentGiftCardHistoryFragment; injects once and refuses re-attachment to a different
 * activity.
 */
public abstract class Hilt_SentGiftCardHistoryFragment extends Fragment implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;
    private final Object componentLock = new Object();
    private volatile FragmentComponentManager managerInstance;
    private boolean injected = false;

    Hilt_SentGiftCardHistoryFragment() {}

    /**
     * A non-null wrapper means setup already ran, so S0 and T0 can both call this while inject()
     * runs only once.
     */
    private void injectIfNecessary() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.b(super.V(), this);
            inject();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void S0(Activity activity) {
        super.S0(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The first attach, with a null wrapper, always passes; afterwards the activity must match
        // the one the wrapper came from.
        Preconditions.c(contextWrapper == null || FragmentComponentManager.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
    }

    @Override // androidx.fragment.app.Fragment
    public void T0(Context context) {
        super.T0(context);
        injectIfNecessary();
    }

    @Override // androidx.fragment.app.Fragment
    public Context V() {
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater f1(Bundle bundle) {
        return LayoutInflater.from(FragmentComponentManager.c(super.f1(bundle), this));
    }

    @Override // h.a.c.GeneratedComponentManager
    public final Object k() {
        return componentManager().k();
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory t() {
        return DefaultViewModelFactories.b(this, super.t());
    }

    /**
     * Double-checked locking on a volatile field, so one manager per fragment, safely published to
     * callers outside the lock.
     */
    public final FragmentComponentManager componentManager() {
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
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // Keeps injection to a single run even if inject() is called again.
        if (!this.injected) {
            this.injected = true;
            ((SentGiftCardHistoryFragmentInjector) k()).injectInto((SentGiftCardHistoryFragment) UnsafeCasts.a(this));
        }
    }
}
