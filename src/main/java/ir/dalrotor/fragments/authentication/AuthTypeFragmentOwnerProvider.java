/*
 * The constructor accepts an AuthSelectAuthTypeFragment, and invoke returns that same fragment on
 * every call, typed as plain Fragment.
 */
package ir.dalrotor.fragments.authentication;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Owner producer for the view model lazy: returns the fragment itself, so the view model lives in
 * the fragment's own store.
 */
public final class AuthTypeFragmentOwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {

   final Fragment fragment;

   public AuthTypeFragmentOwnerProvider(AuthSelectAuthTypeFragment fragment) {
      // Zero is the number of arguments invoke takes, as Function0 demands.
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Fragment invoke() {
      return this.fragment;
   }
}
