/*
 * Holds the dashboard's map key; the static getViewModelKey() and get() both return that one
 * string.
 */
package ir.dalrotor.viewmodel;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider whose get() always returns DashboardViewModel's class name, its key in the view model map.
 */
public final class DashboardViewModelKey implements Provider<String> {
   public static String getViewModelKey() {
      String key = "ir.dalrotor.viewmodel.DashboardViewModel";
      // Throws when the provided value is null, as Dagger requires.
      Preconditions.checkNotNullFromProvides(key);
      return key;
   }

   @Override
   public String get() {
      return getViewModelKey();
   }
}
