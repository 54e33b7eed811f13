package ir.dalrotor.changemobile.ui.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.q_2;
import androidx.lifecycle.x0;

import k.e0.c.a;
import k.e0.d.l_2;
import k.e0.d.m_2;

// Supplies the owner's default view-model factory, falling back to the fragment's own.
public final class ViewModelFactoryProvider extends m_2<x0.b> implements a<x0.b> {

    public ViewModelFactoryProvider(a owner, Fragment fragment) {
        super(0);
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public final x0.b c() {
        Object producedOwner = this.owner.c();
        Object factory = null;

        // An owner that is not a q_2 goes straight to the fragment fallback.
        q_2 factoryOwner = (producedOwner instanceof q_2) ? (q_2) producedOwner : null;

        if (factoryOwner != null) {
            factory = factoryOwner.t();
        }

        // Also reached when the owner's t() returns null; the fragment's own t() is then used.
        if (factory == null) {
            factory = this.fragment.t();
        }

        l_2.g(factory, "(ownerProducer() as? Has…tViewModelProviderFactory");
        return (x0.b) factory;
    }

    final a owner;
    final Fragment fragment;

}
