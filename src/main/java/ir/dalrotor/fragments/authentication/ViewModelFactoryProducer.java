/*
 * Resolves the ViewModelProvider.Factory for the view model lazy. It asks the owner from
 * ownerProducer for its default factory and falls back to the fragment's own default factory.
 */
package ir.dalrotor.fragments.authentication;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Supplies the owner's default view model factory, falling back to the fragment's. */
public final class ViewModelFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

   /**
    * With FragmentOwnerProducer this produces the fragment itself, so the owner branch and the
    * fallback yield the same factory.
    */
   final Function0 ownerProducer;
   final Fragment fragment;

   public ViewModelFactoryProducer(Function0 ownerProducer, Fragment fragment) {
      super(0);
      this.ownerProducer = ownerProducer;
      this.fragment = fragment;
   }

   @Override
   public final ViewModelProvider.Factory invoke() {
      Object owner = this.ownerProducer.invoke();
      boolean hasDefaultFactory = owner instanceof HasDefaultViewModelProviderFactory;

      HasDefaultViewModelProviderFactory factoryOwner;
      if (hasDefaultFactory) {
         factoryOwner = (HasDefaultViewModelProviderFactory)owner;
      } else {
         factoryOwner = null;
      }

      ViewModelProvider.Factory factory;
      if (factoryOwner != null) {
         factory = factoryOwner.getDefaultViewModelProviderFactory();
      } else {
         factory = null;
      }

      // Reached when the owner does not implement HasDefaultViewModelProviderFactory or returns
      // null from it.
      if (factory == null) {
         factory = this.fragment.getDefaultViewModelProviderFactory();
      }

      Intrinsics.checkNotNullExpressionValue(factory, "(ownerProducer() as? Has…tViewModelProviderFactory");
      return factory;
   }
}
