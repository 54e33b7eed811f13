/*
 * Ticketing's map key; the static getViewModelKey() and get() return the same string.
 */
package ir.dalrotor.viewmodel;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider whose get() always returns TicketingViewModel's class name, its key in the view model map.
 */
public final class TicketingViewModelKey implements Provider<String> {
   public static String getViewModelKey() {
      String key = "ir.dalrotor.viewmodel.TicketingViewModel";
      // Dagger's check that the value is not null.
      Preconditions.checkNotNullFromProvides(key);
      return key;
   }

   @Override
   public String get() {
      return getViewModelKey();
   }
}
