/*
 * Connects TradesOrderHistoryActivity to its activity component. The constructor registers a
 * listener, so inject runs when the context is available, during onCreate. The component comes
 * from a manager built once under double-checked locking. The injected flag makes repeat callbacks
 * do nothing.
 */
package ir.dalrotor.activities;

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
 * Base for TradesOrderHistoryActivity: injects it once its context is available, and makes the view
 * models it asks for through Hilt's factory.
 */
public abstract class BaseTradesOrderHistoryActivity<B extends ViewBinding> extends BaseBindingActivity<B>
        implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked first check sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Guards only the first creation of componentManager.
     */
    private final Object componentLock = new Object();
    /**
     * Set before injecting, so a later context callback, even after an injection that threw, is
     * ignored.
     */
    private boolean injected = false;

    BaseTradesOrderHistoryActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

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
     * Called at most once per instance, under the lock; overriding it changes which manager is
     * built.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // The component must implement TradesOrderHistoryInjector, or the cast throws
            // ClassCastException.
            injected = true;
            ((TradesOrderHistoryInjector) generatedComponent()).injectTradesOrderHistoryActivity(UnsafeCasts.<TradesOrderHistoryActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models come through the wrapper; all others use the superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
