package ir.dalrotor.changemobile.ui.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Supplies the owner's default view-model factory, falling back to the fragment's own.
public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

    public ViewModelFactoryProvider(Function0 owner, Fragment fragment) {
        super(0);
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        Object producedOwner = this.owner.invoke();
        Object factory = null;

        // An owner that is not a HasDefaultViewModelProviderFactory goes straight to the fragment fallback.
        HasDefaultViewModelProviderFactory factoryOwner = (producedOwner instanceof HasDefaultViewModelProviderFactory) ? (HasDefaultViewModelProviderFactory) producedOwner : null;

        if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
        }

        // Also reached when the owner's getDefaultViewModelProviderFactory() returns null; the fragment's own is then used.
        if (factory == null) {
            factory = this.fragment.getDefaultViewModelProviderFactory();
        }

        Intrinsics.checkNotNullExpressionValue(factory, "(ownerProducer() as? Has…tViewModelProviderFactory");
        return (ViewModelProvider.Factory) factory;
    }

    final Function0 owner;
    final Fragment fragment;

}
