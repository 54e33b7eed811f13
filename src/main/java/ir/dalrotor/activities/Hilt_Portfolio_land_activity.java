/*
 * Base for Portfolio_land_activity that performs Hilt injection. It extends AppCompatActivity
 * directly, so ThemedActivity's theme, context wrapping and portrait lock do not apply. A
 * context-available listener calls inject(), which casts the component to PortfolioLandInjector
 * and injects the activity once. ViewModels use Hilt's factory.
 */
package ir.dalrotor.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_Portfolio_land_activity extends AppCompatActivity implements GeneratedComponentManager<Object> {

  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Makes inject() a no-op after the first call.
   */
  private boolean injected = false;

  Hilt_Portfolio_land_activity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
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

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Lazy creation: the manager is built on first use, under the lock, at most once.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      PortfolioLandInjector _injector = 
          ((PortfolioLandInjector) this.generatedComponent());
      // The cast to Portfolio_land_activity fails if another subclass extends this base.
      UnsafeCasts.<Portfolio_land_activity>unsafeCast(this);
      _injector.injectPortfolio_land_activity((Portfolio_land_activity) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
