/*
 * Supplies the ViewModelProvider.Factory for a view model lazy. It asks the owner producer for an
 * owner and uses that owner's default factory when the owner offers one, otherwise the fragment's
 * own default factory.
 */
package ir.dalrotor.fragments.authentication;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AuthRulesFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Function0 ownerProducer;
    final Fragment fragment;

    @Override
    public final ViewModelProvider.Factory invoke() {
        HasDefaultViewModelProviderFactory factoryOwner;
        Object owner = ownerProducer.invoke();
        ViewModelProvider.Factory factory = null;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }
        if (factoryOwner != null) {
            factory = factoryOwner.getDefaultViewModelProviderFactory();
        }
        // Falls back when the owner is not a HasDefaultViewModelProviderFactory or its factory
        // came back null.
        if (factory == null) {
            factory = fragment.getDefaultViewModelProviderFactory();
        }
        Intrinsics.checkNotNullExpressionValue(factory, "(ownerProducer() as? Has…tViewModelProviderFactory");
        return factory;
    }

    public AuthRulesFactoryProvider(Function0 ownerProducer, Fragment fragment) {
        // super(0) records an arity of zero, matching Function0's no-argument invoke.
        super(0);
        this.ownerProducer = ownerProducer;
        this.fragment = fragment;
    }
}
