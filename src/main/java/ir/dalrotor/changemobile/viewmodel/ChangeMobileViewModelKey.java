/*
 * getViewModelKey returns a fixed string literal, so its null check never fails. get delegates to
 * it, so injecting this Provider yields the same text.
 */
package ir.dalrotor.changemobile.viewmodel;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The key under which the Hilt view-model factory finds ChangeMobileViewModel: its fully
 * qualified class name.
 */
public final class ChangeMobileViewModelKey implements Provider<String> {
   public static String getViewModelKey() {
      String key = "ir.dalrotor.changemobile.viewmodel.ChangeMobileViewModel";
      Preconditions.checkNotNullFromProvides(key);
      return key;
   }

   @Override
   public String get() {
      return getViewModelKey();
   }
}
