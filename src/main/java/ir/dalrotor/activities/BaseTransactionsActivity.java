/*
 * Connects TransactionsActivity to its activity component. The constructor registers a context
 * listener that calls inject once, and the component comes from a manager built lazily under a
 * lock. Unlike the other bases, the manager type is fixed, with no creation hook to override.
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
 * Injects TransactionsActivity once through its activity component.
 */
public abstract class BaseTransactionsActivity<B extends ViewBinding> extends BaseBindingActivity<B> implements GeneratedComponentManager<Object> {

  /**
   * Volatile so the unlocked first check sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Set before injecting, so later context callbacks do nothing.
   */
  private boolean injected = false;

  BaseTransactionsActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // The context becomes available during onCreate, so fields are injected once
        // super.onCreate returns.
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
      synchronized (lock) {
        if (componentManager == null) {
          // Built directly here; subclasses cannot supply another manager.
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the component does not implement TransactionsInjector.
      TransactionsInjector injector = (TransactionsInjector) generatedComponent();
      // The return value is unused; the cast on the next line fails for any subclass other than
      // TransactionsActivity.
      UnsafeCasts.<TransactionsActivity>unsafeCast(this);
      injector.injectTransactionsActivity((TransactionsActivity) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
