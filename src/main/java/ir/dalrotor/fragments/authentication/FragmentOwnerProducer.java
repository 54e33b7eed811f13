/*
 * Used as the ownerProducer passed to ViewModelStoreProducer and ViewModelFactoryProducer.
 */
package ir.dalrotor.fragments.authentication;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies the fragment itself as the view model owner. */
public final class FragmentOwnerProducer extends Lambda<Fragment> implements Function0<Fragment> {

   final Fragment fragment;

   public FragmentOwnerProducer(Fragment fragment) {
      // Arity 0, matching invoke's empty argument list.
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Fragment invoke() {
      return this.fragment;
   }
}
