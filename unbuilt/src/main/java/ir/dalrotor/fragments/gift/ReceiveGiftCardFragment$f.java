package ir.dalrotor.fragments.gift;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import k.e0.c.Function0;
import k.e0.d.Intrinsics;
import k.e0.d.Lambda;

public final class ReceiveGiftCardFragment$f extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;
    final Function0 ownerProducer;

    public ReceiveGiftCardFragment$f(Function0 ownerProducer, Fragment fragment) {
        super(0);
        this.ownerProducer = ownerProducer;
        this.fragment = fragment;
    }

    @Override // k.e0.c.Function0
    public final ViewModelProvider.Factory c() {
        Object owner = this.ownerProducer.c();
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.t() : null;
        // Falls back to the fragment's factory when the owner does not implement
        // HasDefaultViewModelProviderFactory or returns null.
        if (factory == null) {
            factory = this.fragment.t();
        }
        Intrinsics.g(factory, "(ownerProducer() as? Has\u2026tViewModelProviderFactory");
        return factory;
    }
}
