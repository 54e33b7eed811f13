/*
 * Base class that hooks RialDepositWithIdActivity into Hilt's activity component. A
 * context-available listener registered in the constructor calls inject. inject gets the component
 * through a lazily built ActivityComponentManager and has it fill the concrete activity's fields,
 * such as sessionManager. getDefaultViewModelProviderFactory wraps the superclass factory with
 * Hilt's activity factory, and RialDepositWithIdActivity's view model lazy uses that factory.
 */
package ir.dalrotor.activities.rial_deposit.with_id;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import ir.dalrotor.base.BaseBindingActivity;

public abstract class Hilt_RialDepositWithIdActivity<B extends ViewBinding> extends BaseBindingActivity<B> implements GeneratedComponentManager {

    /**
     * Created once by getComponentManager; volatile so the double-checked lock publishes a fully
     * built manager to every thread.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    Hilt_RialDepositWithIdActivity() {
        // Injection waits for the context-available callback rather than running while the object
        // is still being constructed.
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

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // Guarded by the flag, so a second callback does not inject the activity again.
        if (!injected) {
            injected = true;
            RialDepositWithIdActivityComponent component = (RialDepositWithIdActivityComponent) generatedComponent();
            UnsafeCasts.unsafeCast(this);
            component.injectRialDepositWithIdActivity((RialDepositWithIdActivity) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
