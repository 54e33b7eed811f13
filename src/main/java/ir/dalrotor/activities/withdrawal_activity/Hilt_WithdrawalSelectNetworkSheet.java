/*
 * Base fragment that gives WithdrawalSelectNetworkSheet its Hilt injection. On attach, either
 * onAttach overload wraps the host context in a wrapper tied to this fragment and injects once.
 * getContext then returns that wrapper, and onGetLayoutInflater wraps the inflater the same way,
 * so anything resolved from the sheet's context reaches its component. The
 * FragmentComponentManager is built lazily, once, and serves both generatedComponent and inject.
 */
package ir.dalrotor.activities.withdrawal_activity;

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

/**
 * Base class that gives the sheet its Hilt injection and a context wrapper holding the fragment's
 * component.
 */
public abstract class Hilt_WithdrawalSelectNetworkSheet extends BottomSheetDialogFragment implements GeneratedComponentManager {
    /**
     * Also marks that the first attach happened: initializeComponentContext and the onAttach check
     * both test it for null.
     */
    private ContextWrapper componentContext;

    private boolean injected = false;

    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Builds the wrapper only on the first attach, and injects at that point. Later attaches reuse
     * the same wrapper and skip injection.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            // super.getContext is used because this class's getContext returns componentContext
            // itself, which is still null at this point.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    /**
     * Double-checked locking. The field is volatile so a thread that sees it non-null also sees a
     * fully built manager.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Hook called once, under the lock in getComponentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A null wrapper means this is the first attach, so the activity check below passes
        // without comparing anything.
        ContextWrapper contextWrapper = componentContext;
        // A fragment re-attached to a different activity would keep a component tied to the old
        // one, so that case fails here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initializeComponentContext();
    }

    @Override
    public void onAttach(Context context) {
        // This overload has no activity check; it only builds the wrapper if it is still missing,
        // so after the first attach it changes nothing.
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override
    public Context getContext() {
        // Null before the first attach. Nothing in this class ever resets it, so it still returns
        // the old wrapper after detach.
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through the wrapped context lets views created by the sheet reach the
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(superInflater, this));
    }

    /**
     * The flag keeps injection to one run, even though both onAttach overloads lead here.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            // generatedComponent may create the manager here; the cast requires that manager's
            // component to implement WithdrawalSelectNetworkSheetComponent.
            WithdrawalSelectNetworkSheetComponent component = (WithdrawalSelectNetworkSheetComponent) generatedComponent();
            UnsafeCasts.unsafeCast(this);
            component.injectWithdrawalSelectNetworkSheet((WithdrawalSelectNetworkSheet) this);
        }
    }
    @Override
    public final Object generatedComponent() {
        // inject calls this during the first attach, which creates the manager if nothing asked
        // for it earlier.
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so view models requested from this fragment can be built by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
