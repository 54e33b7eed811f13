/*
 * Lazily picks the ViewModelProvider.Factory for the fragment's view model, asking the owner
 * returned by ownerProducer for its default factory when that owner implements
 * HasDefaultViewModelProviderFactory. It runs only when the view-model lazy first builds its
 * value.
 */
package ir.dalrotor.fragments.authentication;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;
    final Function0 ownerProducer;

    public ViewModelFactorySupplier(Function0 ownerProducer, Fragment fragment) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        Object owner = ownerProducer.invoke();

        // An owner that does not implement the interface yields null here, which sends control to
        // the fallback below.
        HasDefaultViewModelProviderFactory hasDefaultOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;

        ViewModelProvider.Factory factory = hasDefaultOwner != null ? hasDefaultOwner.getDefaultViewModelProviderFactory() : null;

        // Fall back to the fragment's own factory when the owner does not provide one.
        if (factory == null) {
            factory = fragment.getDefaultViewModelProviderFactory();
        }

        return factory;
    }
}
