/*
 * Gives DepositActivityNew Hilt injection that runs once. The constructor only registers a
 * listener; when the context becomes available, inject gets the component through
 * getComponentManager, casts it to DepositActivityNewComponent and passes the activity in. The
 * manager is built lazily, once per instance, under componentLock, and the default view-model
 * factory is routed through Hilt as well.
 */
package ir.dalrotor.activities.deposit_activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import ir.dalrotor.base.BaseBindingActivity;

/**
 * Base activity that injects DepositActivityNew through its generated component.
 */
public abstract class Hilt_DepositActivityNew<B extends ViewBinding> extends BaseBindingActivity<B> implements GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();
    /**
     * Set before the component is fetched, so a later context dispatch never injects again, even
     * after a throw.
     */
    private boolean injected = false;

    /**
     * The listener fires when ComponentActivity dispatches context availability inside
     * super.onCreate. Fields are therefore set before subclass code that follows super.onCreate.
     */
    Hilt_DepositActivityNew() {
        // registerBackCallback adds only the context-available listener that calls inject.
        registerBackCallback();
    }

    private void registerBackCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Goes through getComponentManager, so the first call also builds the manager.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking. Volatile guarantees a fully constructed manager is seen.
     */
    public final ActivityComponentManager getComponentManager() {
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
     * Overridable; called under componentLock at most once per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * The flag makes repeated context dispatches inject only once.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the component does not implement
            // DepositActivityNewComponent.
            DepositActivityNewComponent component = (DepositActivityNewComponent) generatedComponent();
            UnsafeCasts.unsafeCast(this);
            // Any subclass other than DepositActivityNew fails this cast with a
            // ClassCastException.
            component.injectDepositActivity((DepositActivityNew) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can be built by Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
