/*
 * Gives a binding activity a lazily built Hilt ActivityComponentManager and injects the activity
 * once through it. The constructor registers a context-available listener that calls inject.
 * inject reaches the generated component through generatedComponent, which creates the manager on
 * first use under a lock. The default view-model factory is wrapped with Hilt's activity factory.
 */
package ir.dalrotor.changemobile.ui.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import ir.dalrotor.base.BaseBindingActivity;

public abstract class HiltBindingActivity<B extends androidx.viewbinding.ViewBinding> extends BaseBindingActivity<B> implements GeneratedComponentManager<Object> {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    HiltBindingActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        registerInjectionListener();
    }

    // Runs the injection once a context becomes available.
    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltBindingActivity.this.inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built manager, and the second check inside the lock stops two threads from each creating
     * one.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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
        // The flag turns repeat calls into no-ops; the component is cast to
        // ChangeMobileActivityInjector and this to ChangeMobileActivity, so any other subclass
        // fails here with ClassCastException.
        if (!injected) {
            injected = true;
            ChangeMobileActivityInjector injector =
                    (ChangeMobileActivityInjector) (generatedComponent());
            UnsafeCasts.unsafeCast(this);
            injector.injectChangeMobileActivity((ChangeMobileActivity) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
