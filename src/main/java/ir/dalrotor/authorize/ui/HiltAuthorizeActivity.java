/*
 * Base class for AuthorizeActivity that connects it to Hilt dependency injection, on top of
 * BaseBindingActivity's view binding. The constructor registers a context listener that calls
 * inject(). inject() gets the activity component from a lazily built ActivityComponentManager,
 * casts it to AuthorizeActivityInjector and passes the activity to it. Default ViewModel creation
 * also goes through Hilt's activity factory.
 */
package ir.dalrotor.authorize.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import ir.dalrotor.base.BaseBindingActivity;

public abstract class HiltAuthorizeActivity<B extends ViewBinding> extends BaseBindingActivity<B> implements GeneratedComponentManager {
    /**
     * Built on first use. It is volatile so the double-checked read in componentManager() sees a
     * fully constructed manager from any thread.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Keeps inject() from setting dependencies a second time if the context listener fires again.
     */
    private boolean injected = false;

    HiltAuthorizeActivity() {
        super();
        setupInjection();
    }

    // Injection runs as soon as the activity has a context.
    private void setupInjection() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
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
     * Overridable so a subclass can supply its own manager. The double-checked lock in
     * componentManager() calls it at most once per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            AuthorizeActivityInjector injector = ((AuthorizeActivityInjector) generatedComponent());
            UnsafeCasts.unsafeCast(this);
            // The cast requires the running instance to be an AuthorizeActivity; any other
            // subclass fails here with ClassCastException.
            injector.injectAuthorizeActivity((AuthorizeActivity) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the inherited factory to Hilt's activity factory, so ViewModels requested without
        // an explicit factory are built through Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
