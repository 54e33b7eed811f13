package ir.dalrotor.authorize.ui.viewmodel;

import h.b.Preconditions;
import j.a.Provider;

/**
 * Provider whose get() always returns the same fixed key string.
 */
public final class AuthorizeViewModelKey implements Provider {
   public static String getViewModelKey() {
      String key = AuthorizeViewModelClassName.getViewModelClassName();
      Preconditions.d(key);
      return key;
   }

   @Override
   public String get() {
      return getViewModelKey();
   }
}
