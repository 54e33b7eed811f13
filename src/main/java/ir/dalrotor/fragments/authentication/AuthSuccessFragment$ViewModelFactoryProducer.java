/*
 * Supplies the ViewModelProvider.Factory that AuthSuccessFragment uses to create its lazy
 * AuthenticationViewModel. On each invoke it gets the owner from the shared owner producer and
 * prefers that owner's default factory when it implements HasDefaultViewModelProviderFactory.
 * Otherwise it uses the fragment's default factory, so the factory comes from one of these two.
 */
package ir.dalrotor.fragments.authentication;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AuthSuccessFragment$ViewModelFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Function0 ownerProducer;
    final Fragment fragment;

    @Override
    public final ViewModelProvider.Factory invoke() {
        // The owner is fetched anew each time invoke runs.
        Object owner = this.ownerProducer.invoke();
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
        // Fall back to the fragment's own factory when the owner does not provide one
        if (factory == null) {
            factory = this.fragment.getDefaultViewModelProviderFactory();
        }
        // A null factory from both sources ends in a NullPointerException carrying this diagnostic
        // text.
        Intrinsics.checkNotNullExpressionValue(factory, "(ownerProducer() as? Has\u2026tViewModelProviderFactory");
        return factory;
    }

    public AuthSuccessFragment$ViewModelFactoryProducer(Function0 ownerProducer, Fragment fragment) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.fragment = fragment;
    }
}
