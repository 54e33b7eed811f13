package ir.dalrotor.fragments.authentication;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import k.e0.c.Function0;
import k.e0.d.Intrinsics;
import k.e0.d.Lambda;

/**
 * Uses the owner's default factory when the owner implements HasDefaultViewModelProviderFactory
 * and returns a non-null one. Otherwise it takes the factory from this fragment's t(), so a
 * non-implementing owner still gets a factory.
 */
public final class AuthTypeViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
   final Function0 ownerProducer;
   final Fragment fragment;

   public AuthTypeViewModelFactoryProvider(Function0 ownerProducer, Fragment fragment) {
      super(0);
      this.ownerProducer = ownerProducer;
      this.fragment = fragment;
   }

   @Override
   public final ViewModelProvider.Factory c() {
      Object owner = this.ownerProducer.c();
      HasDefaultViewModelProviderFactory factoryOwner;
      if (owner instanceof HasDefaultViewModelProviderFactory) {
         factoryOwner = (HasDefaultViewModelProviderFactory) owner;
      } else {
         factoryOwner = null;
      }

      ViewModelProvider.Factory factory = null;
      if (factoryOwner != null) {
         factory = factoryOwner.t();
      }

      if (factory == null) {
         factory = this.fragment.t();
      }

      Intrinsics.g(factory, "(ownerProducer() as? Has\u2026tViewModelProviderFactory");
      return factory;
   }
}
