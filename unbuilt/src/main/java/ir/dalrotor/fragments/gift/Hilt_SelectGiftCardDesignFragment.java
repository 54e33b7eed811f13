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
 * Base for SelectGiftCardDesignFragment that sets up injection once and checks that the fragment
 * is never re-attached to a different activity.
 */
public abstract class Hilt_SelectGiftCardDesignFragment extends Fragment implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;
    private final Object componentLock = new Object();
    private volatile FragmentComponentManager managerInstance;
    private boolean injected = false;

    Hilt_SelectGiftCardDesignFragment() {}

    /**
     * The context wrapper doubles as the "already set up" marker, so S0 and T0 can both call this
     * while inject() runs only on the first pass.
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
        // A null wrapper means first attach, so any activity passes; after that, only the activity
        // the wrapper was built from is accepted.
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
     * Double-checked locking; managerInstance is volatile so a manager built under the lock is
     * seen whole by readers outside it, and at most one is created.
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
        // Guards against a second injection even when inject() is called directly.
        if (!this.injected) {
            this.injected = true;
            ((SelectGiftCardDesignFragmentInjector) k()).injectInto((SelectGiftCardDesignFragment) UnsafeCasts.a(this));
        }
    }

    Hilt_SelectGiftCardDesignFragment(int i) {
        super(i);
    }
}
