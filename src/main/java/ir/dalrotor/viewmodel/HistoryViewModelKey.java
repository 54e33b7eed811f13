/*
 * History's map key; a single method serves both the static callers and get(), so they agree.
 */
package ir.dalrotor.viewmodel;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider whose get() always returns HistoryViewModel's class name, its key in the view model map.
 */
public final class HistoryViewModelKey implements Provider<String> {
   public static String getViewModelKey() {
      String key = "ir.dalrotor.viewmodel.HistoryViewModel";
      // Throws when the provided value is null.
      Preconditions.checkNotNullFromProvides(key);
      return key;
   }

   @Override
   public String get() {
      return getViewModelKey();
   }
}
