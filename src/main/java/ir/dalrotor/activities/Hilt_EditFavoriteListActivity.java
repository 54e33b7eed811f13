/*
 * Wires dependency injection into EditFavoriteListActivity and routes its default ViewModel
 * factory through a Hilt wrapper. The constructor adds a context-available listener. That listener
 * calls inject, which sets the injected flag and then injects this activity through the activity
 * component obtained from componentManager. The manager is created once, under double-checked
 * locking, and is shared by generatedComponent and inject. Before the listener fires, nothing has
 * been injected yet.
 */
package ir.dalrotor.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import ir.dalrotor.base.BaseBindingActivity;

/**
 * Injects EditFavoriteListActivity once through the EditFavoriteListInjector its component implements.
 */
public abstract class Hilt_EditFavoriteListActivity<B extends ViewBinding> extends BaseBindingActivity<B> implements GeneratedComponentManager<Object> {

  /**
   * Null until componentManager first runs. Read it through componentManager, not directly.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  /**
   * The dedicated monitor for creating the component manager.
   */
  private final Object lock = new Object();

  private boolean injected = false;

  /**
   * Registered here so injection runs during super.onCreate, before subclass code reads injected
   * fields.
   */
  Hilt_EditFavoriteListActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // Repeated callbacks are harmless, because inject checks its flag before doing any work.
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    // Asks the manager for its component, and this also creates the manager if this is the first
    // use.
    return componentManager().generatedComponent();
  }

  /**
   * Double-checked locking: the volatile read skips the lock once set, and only one manager is
   * created.
   */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Protected so that a subclass may return another manager. The default one is built on this
   * activity.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  /**
   * The flag is set first, so repeat calls, even after a failed inject, do nothing.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      EditFavoriteListInjector _injector = 
          ((EditFavoriteListInjector) this.generatedComponent());
      // Nothing keeps the result of this call. The ClassCastException for a wrong subclass comes
      // from the plain cast on the next line.
      UnsafeCasts.<EditFavoriteListActivity>unsafeCast(this);
      _injector.injectEditFavoriteListActivity((EditFavoriteListActivity) this);
    }
  }

  /**
   * Hilt ViewModels go through this wrapper; others use the superclass factory.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
