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
 * Base for SelectGiftCardTypeFragment that sets up injection once and refuses re-attachment to a
 * different activity.
 */
public abstract class Hilt_SelectGiftCardTypeFragment extends Fragment implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;
    private final Object componentLock = new Object();
    private volatile FragmentComponentManager managerInstance;
    private boolean injected = false;

    Hilt_SelectGiftCardTypeFragment() {}

    /**
     * The wrapper being non-null marks setup as done, so the two attach paths, S0 and T0, can both
     * call this without injecting twice.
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
        // Passes on first attach, when the wrapper is null; later attaches must come from the same
        // activity the wrapper was built from.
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
     * Double-checked locking over a volatile field, so at most one manager is created and it is
     * fully visible to callers that skip the lock.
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
        // Injection happens at most once per instance, even if inject() is called again.
        if (!this.injected) {
            this.injected = true;
            ((SelectGiftCardTypeFragmentInjector) k()).injectInto((SelectGiftCardTypeFragment) UnsafeCasts.a(this));
        }
    }

    Hilt_SelectGiftCardTypeFragment(int i) {
        super(i);
    }
}
