/*
 * Supplies the ViewModelProvider.Factory that the lazy view model in ChangeMobileStep3Fragment
 * uses when it is first created. It takes the default factory of whatever the owner producer
 * returns, if that owner offers one, and otherwise falls back to the fragment's own default
 * factory.
 */
package ir.dalrotor.changemobile.ui.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChangeMobileStep3Fragment$ViewModelFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    /**
     * The same producer instance is also passed to the store producer, so the store and the
     * factory are both resolved from one owner.
     */
    final Function0 $ownerProducer;
    final Fragment $this_viewModels;

    public ChangeMobileStep3Fragment$ViewModelFactoryProducer(Function0 function0, Fragment fragment) {
        super(0);
        this.$ownerProducer = function0;
        this.$this_viewModels = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        Object owner = this.$ownerProducer.invoke();
        HasDefaultViewModelProviderFactory factoryOwner =
                owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        ViewModelProvider.Factory factory = null;
        if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
        }
        // Reached both when the owner does not implement HasDefaultViewModelProviderFactory and
        // when its factory is null.
        if (factory == null) {
            factory = this.$this_viewModels.getDefaultViewModelProviderFactory();
        }
        Intrinsics.checkNotNullExpressionValue(factory, "(ownerProducer() as? Has…tViewModelProviderFactory");
        return factory;
    }
}
