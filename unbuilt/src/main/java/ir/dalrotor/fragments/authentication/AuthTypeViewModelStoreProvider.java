package ir.dalrotor.fragments.authentication;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import k.e0.c.Function0;
import k.e0.d.Intrinsics;
import k.e0.d.Lambda;

/**
 * Resolves the ViewModelStore only when asked, from whatever the owner producer yields. That value
 * must be a ViewModelStoreOwner, or the cast throws ClassCastException.
 */
public final class AuthTypeViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   final Function0 ownerProducer;

   public AuthTypeViewModelStoreProvider(Function0 ownerProducer) {
      super(0);
      this.ownerProducer = ownerProducer;
   }

   @Override
   public final ViewModelStore c() {
      ViewModelStore store = ((ViewModelStoreOwner) this.ownerProducer.c()).w();
      Intrinsics.g(store, "ownerProducer().viewModelStore");
      return store;
   }
}
