package ir.dalrotor.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Chooses the view model factory: the owner's default factory when it offers one, otherwise the
 * fragment's own default factory.
 */
public final class ViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Function0 ownerProducer;
    final Fragment fragment;

    public ViewModelFactorySupplier(Function0 ownerProducer, Fragment fragment) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.fragment = fragment;
    }

    @Override 
    public final ViewModelProvider.Factory invoke() {
        Object owner = ownerProducer.invoke();
        HasDefaultViewModelProviderFactory factoryOwner = null;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        }
        // An owner that does not implement HasDefaultViewModelProviderFactory, or that returns
        // null, falls through to the fragment's factory.
        ViewModelProvider.Factory factory = factoryOwner == null ? null : factoryOwner.getDefaultViewModelProviderFactory();
        if (factory == null) {
            factory = fragment.getDefaultViewModelProviderFactory();
        }
        // Throws NullPointerException if neither source yields a factory.
        Intrinsics.checkNotNullExpressionValue(factory, "(ownerProducer() as? Has\u2026tViewModelProviderFactory");
        return factory;
    }
}
