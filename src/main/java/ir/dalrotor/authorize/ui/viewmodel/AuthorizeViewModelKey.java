/*
 * Exposes that class-name string in two ways, through a static method and through Provider.get.
 * Preconditions.checkNotNullFromProvides would throw on null, which the literal never is.
 */
package ir.dalrotor.authorize.ui.viewmodel;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthorizeViewModelKey implements Provider {
   public static String getViewModelKey() {
      String key = AuthorizeViewModelClassName.getViewModelClassName();
      Preconditions.checkNotNullFromProvides(key);
      return key;
   }

   @Override
   public String get() {
      return getViewModelKey();
   }
}
