package ir.dalrotor.changemobile.ui.activities;

import android.content.Context;

import androidx.lifecycle.x0;

import ir.dalrotor.base.BaseBindingActivity;

public abstract class HiltBindingActivity<B extends f.a0.a> extends BaseBindingActivity<B> implements h.a.c.b {
    /**
     * Volatile so that the unlocked null check in getComponentManager() sees a fully built manager
     * published by another thread.
     */
    private volatile dagger.hilt.android.internal.managers.a componentManager;
    private final Object componentManagerLock;
    /**
     * Set before injecting, so a repeated listener call or a direct inject() call does nothing.
     */
    private boolean injected;

    HiltBindingActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        registerInjectionListener();
    }

    // Runs the injection once a context becomes available.
    private void registerInjectionListener() {
        y(new androidx.activity.g.b() {
            @Override
            public void a(Context context) {
                HiltBindingActivity.this.inject();
            }
        });
    }

    @Override
    public final Object k() {
        return getComponentManager().k();
    }

    /**
     * Double-checked creation: at most one manager is ever built, and later calls skip the lock.
     */
    public final dagger.hilt.android.internal.managers.a getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.a createComponentManager() {
        return new dagger.hilt.android.internal.managers.a(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ChangeMobileActivityInjector injector =
                    (ChangeMobileActivityInjector) (k());
            h.a.c.d.a(this);
            // This cast only holds for ChangeMobileActivity; any other subclass throws
            // ClassCastException here.
            injector.injectChangeMobileActivity((ChangeMobileActivity) this);
        }
    }

    @Override
    public x0.b t() {
        return h.a.b.c.c.a.a(this, super.t());
    }
}
