/*
 * Picks the ViewModelProvider.Factory for a view model. The owner's default factory is preferred,
 * and the fragment's default factory is the fallback.
 */
package ir.dalrotor.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

    final Function0 ownerProducer;
    final Fragment fragment;

    /**
     * Example: if the owner is only a ViewModelStoreOwner, or its default factory is null, the
     * fragment's factory is returned. If the result is still null, the check throws.
     */
    @Override
    public final ViewModelProvider.Factory invoke() {

        Object ownerProducer = this.ownerProducer.invoke();
        HasDefaultViewModelProviderFactory factoryOwner;
        if (ownerProducer instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) ownerProducer;
        } else {
            factoryOwner = null;
        }
        ViewModelProvider.Factory factory = factoryOwner == null ? null : factoryOwner.getDefaultViewModelProviderFactory();
        if (factory == null) {
            factory = this.fragment.getDefaultViewModelProviderFactory();
        }
        Intrinsics.checkNotNullExpressionValue(factory, "(ownerProducer() as? Has…tViewModelProviderFactory");
        return factory;
    }

    public ViewModelFactorySupplier(Function0 ownerProducer, Fragment fragment) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.fragment = fragment;
    }
};
