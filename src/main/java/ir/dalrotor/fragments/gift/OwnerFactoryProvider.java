/*
 * Chooses the ViewModelProvider.Factory for a lazily created view model. The owner comes from the
 * supplied producer; the fragment's default factory is the fallback, so a view model can still be
 * built when the owner offers no default factory.
 */
package ir.dalrotor.fragments.gift;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OwnerFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Function0 ownerProducer;
    final Fragment fragment;

    public OwnerFactoryProvider(Function0 ownerProducer, Fragment fragment2) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.fragment = fragment2;
    }

    /**
     * Uses the owner's default factory, or the fragment's one when the owner has none.
     */
    @Override
    public final ViewModelProvider.Factory invoke() {
        // The producer is called on each invoke, so the owner is resolved when the view model is
        // first requested, not when this object is built.
        Object owner = this.ownerProducer.invoke();
        HasDefaultViewModelProviderFactory factoryOwner = null;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        }

        // A factoryOwner that returns null also falls through to the fragment's factory.
        ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
        if (factory == null) {
            factory = this.fragment.getDefaultViewModelProviderFactory();
        }

        Intrinsics.checkNotNullExpressionValue(factory, "(ownerProducer() as? Has\u2026tViewModelProviderFactory");
        return factory;
    }
}
