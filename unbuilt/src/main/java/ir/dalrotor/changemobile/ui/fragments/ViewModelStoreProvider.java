package ir.dalrotor.changemobile.ui.fragments;

import androidx.lifecycle.a1;
import androidx.lifecycle.z0;

import k.e0.c.a;
import k.e0.d.l_2;
import k.e0.d.m_2;

// Supplies the view-model store of the owner returned by the producer.
public final class ViewModelStoreProvider extends m_2<z0> implements a<z0> {

    public ViewModelStoreProvider(a owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final z0 c() {
        // The producer's result must be an a1; anything else throws ClassCastException here.
        z0 viewModelStore = ((a1)this.owner.c()).w();
        l_2.g(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    final a owner;

}
