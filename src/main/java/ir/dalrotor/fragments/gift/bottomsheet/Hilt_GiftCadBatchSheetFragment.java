/*
 * Base bottom sheet that brings Hilt injection into a GiftCadBatchSheetFragment. On attach it
 * wraps the host context once, creates the FragmentComponentManager lazily under a lock, and
 * injects at most once through the component's injectGiftCadBatchSheetFragment. getContext and the
 * layout inflater both expose the wrapped context, and Hilt's DefaultViewModelFactories wraps the
 * view-model factory.
 */
package ir.dalrotor.fragments.gift.bottomsheet;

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

public abstract class Hilt_GiftCadBatchSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;
    private final Object componentLock = new Object();

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Double-checked locking: the volatile read skips the lock once the manager exists, and the
     * second check under componentLock keeps two racing first callers from each creating a
     * manager.
     */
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

    /**
     * The null check makes this idempotent, so both onAttach overloads can call it while the
     * wrapper is created, and inject is called, only once.
     */
    private void initContextWrapper() {
        if (this.contextWrapper == null) {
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
        boolean z = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // Re-attaching to a different activity after the wrapper exists fails the check below. The
        // first attach has no wrapper yet and always passes.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
    }


    @Override
    public Context getContext() {
        // Null until initContextWrapper runs during onAttach.
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Re-wraps the inflater's context so that views inflated by this fragment see the
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    protected void inject() {
        // The injected flag stops a second call from injecting again. The cast below assumes this
        // instance is a GiftCadBatchSheetFragment.
        if (!this.injected) {
            this.injected = true;
            ((GiftCadBatchSheetFragment_GeneratedInjector) generatedComponent()).injectGiftCadBatchSheetFragment(UnsafeCasts.<GiftCadBatchSheetFragment>unsafeCast(this));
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
