/*
 * Supplies, as a Provider, the string under which GiftViewModel is looked up; get() and the static
 * method return the same value.
 */
package ir.dalrotor.fragments.gift.viewmodel;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The key under which the Hilt view-model factory finds GiftViewModel: its fully qualified class
 * name.
 */
public final class GiftViewModelKey implements Provider<String> {
   public static String getViewModelKey() {
      String key = "ir.dalrotor.fragments.gift.viewmodel.GiftViewModel";
      Preconditions.checkNotNullFromProvides(key);
      return key;
   }

   @Override
   public String get() {
      return getViewModelKey();
   }
}
