/*
 * Sets a Hilt ContextWrapper as this bottom sheet dialog fragment's context on first attach, then
 * injects dependencies into the AuthVideoNoticeFragment subclass. It extends
 * BottomSheetDialogFragment and offers only a no-arg constructor. Both onAttach overloads funnel
 * into initComponentContext, which creates the wrapper once and triggers injectFragment. The
 * injector comes from a FragmentComponentManager built lazily under a lock, and the inflater and
 * ViewModel factory overrides expose the wrapper and Hilt's factory.
 */
package ir.dalrotor.fragments.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects the AuthVideoNoticeFragment subclass once, the first time onAttach sets up its context.
 */
public abstract class Hilt_AuthVideoNoticeFragment extends BottomSheetDialogFragment implements GeneratedComponentManager {
    /**
     * Assigned once in initComponentContext and never cleared, so non-null means the first attach
     * has happened.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Once true it stays true, so the subclass is injected at most once.
     */
    private boolean injected = false;

    Hilt_AuthVideoNoticeFragment() {
    }

    /**
     * Calls super.getContext() because this class's getContext would return null here.
     */
    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Runs after the assignment, so getContext() is already non-null during injection.
            injectFragment();
        }
    }

    /**
     * Example: first attach to activity A wraps A; re-attaching to A passes and does nothing,
     * while activity B makes checkState throw.
     */
    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Passes on first attach or on a repeat with the same activity. A different activity fails
        // the check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
    }

    /**
     * No activity check here; when both overloads run for one attach, the second call finds the
     * wrapper set and returns.
     */
    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Null until initComponentContext has run.
        return this.componentContext;
    }

    /**
     * Passes the superclass factory to Hilt as the delegate for ViewModels Hilt does not provide.
     */
    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns a new inflater built over a fragment-bound wrapper of the superclass inflater's
     * context.
     */
    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Final; subclasses vary the manager only through createComponentManager, which runs at most
     * once per instance.
     */
    public final FragmentComponentManager getComponentManager() {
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

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        if (!this.injected) {
            // Set before injecting, so neither reentry nor a failed inject ever injects again.
            this.injected = true;
            AuthVideoNoticeFragmentInjector injector = (AuthVideoNoticeFragmentInjector) generatedComponent();
            UnsafeCasts.unsafeCast(this);
            // Throws ClassCastException unless this is a AuthVideoNoticeFragment.
            injector.injectAuthVideoNoticeFragment((AuthVideoNoticeFragment) this);
        }
    }
}
