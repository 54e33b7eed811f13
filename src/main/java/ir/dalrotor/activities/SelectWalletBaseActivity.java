/*
 * Prepares SelectWalletActivity by injecting its members from SelectWalletComponent. That
 * component is supplied by an ActivityComponentManager created lazily under componentLock. The
 * constructor registers a listener that AndroidX fires during super.onCreate, so injection
 * completes before the subclass's later onCreate code. The default ViewModel factory is wrapped
 * via DefaultViewModelFactories.
 */
package ir.dalrotor.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SelectWalletBaseActivity<B extends androidx.viewbinding.ViewBinding> extends ir.dalrotor.base.BaseBindingActivity<B>
        implements GeneratedComponentManager<Object> {

    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Package-private, so subclasses live in this package; the listener only runs once a context
     * becomes available.
     */
    SelectWalletBaseActivity() {
        addInjectListener();
    }

    private void addInjectListener() {

        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {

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

        // Checked once without the lock for speed and again inside it, so racing threads cannot
        // create two managers.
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

        if (!injected) {

            injected = true;

            // Throws ClassCastException unless the component implements SelectWalletComponent and
            // this is a SelectWalletActivity.
            SelectWalletComponent component = (SelectWalletComponent) generatedComponent();
            UnsafeCasts.unsafeCast(this);
            component.injectSelectWalletActivity((SelectWalletActivity) this);
        }

    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
