/*
 * Emergency cancel's map key; the static getViewModelKey() and get() return the same fixed string.
 */
package ir.dalrotor.viewmodel;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider whose get() always returns EmergencyCancelViewModel's class name, its key in the view model map.
 */
public final class EmergencyCancelViewModelKey implements Provider<String> {
   public static String getViewModelKey() {
      String key = "ir.dalrotor.viewmodel.EmergencyCancelViewModel";
      // Dagger's check that a provided value is not null.
      Preconditions.checkNotNullFromProvides(key);
      return key;
   }

   @Override
   public String get() {
      return getViewModelKey();
   }
}
