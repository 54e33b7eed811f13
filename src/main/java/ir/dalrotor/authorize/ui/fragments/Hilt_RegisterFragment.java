package ir.dalrotor.authorize.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.x0;

import dagger.hilt.android.internal.managers.f_2;
import h.a.b.c.c.a;
import h.a.c.b;
import h.a.c.c;
import h.a.c.d;

/**
 * Injects the RegisterFragment subclass once, the first time S0 or T0 sets up its context.
 */
public abstract class Hilt_RegisterFragment extends Fragment implements b {
    private ContextWrapper componentContext;
    private volatile f_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    Hilt_RegisterFragment() {
    }

    Hilt_RegisterFragment(int i2) {
        super(i2);
    }

    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.V(), this);
            // Runs after the assignment, so V() is already non-null during injection.
            injectFragment();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void S0(Activity activity) {
        super.S0(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Passes on first attach or on a repeat with the same activity. A different activity fails
        // the check.
        c.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
    }

    @Override // androidx.fragment.app.Fragment
    public void T0(Context context) {
        super.T0(context);
        initComponentContext();
    }

    @Override // androidx.fragment.app.Fragment
    public Context V() {
        // Null until initComponentContext has run.
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public x0.b t() {
        return a.b(this, super.t());
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater f1(Bundle bundle) {
        return LayoutInflater.from(f_2.c(super.f1(bundle), this));
    }

    @Override // h.a.c.b
    public final Object k() {
        return getComponentManager().k();
    }

    public final f_2 getComponentManager() {
        // Double-checked locking: volatile publishes the manager across threads, and the outer
        // check skips locking once it is created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    protected void injectFragment() {
        if (!this.injected) {
            // Set before injecting, so neither reentry nor a failed inject ever injects again.
            this.injected = true;
            RegisterFragmentInjector injector = (RegisterFragmentInjector) k();
            d.a(this);
            // Throws ClassCastException unless this is a RegisterFragment.
            injector.inject((RegisterFragment) this);
        }
    }
}
