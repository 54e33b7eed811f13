package ir.dalrotor.utils;

import androidx.lifecycle.h_2;
import androidx.lifecycle.i_2;

import k.e0.c.a;
import k.e0.d.l_2;

/**
 * Lifecycle observer whose callbacks forward to h_2.
 */
public final class MyActivityObserver implements i_2 {
    private a<k.x> pendingAction;

    @Override // androidx.lifecycle.i_2
    public void h(androidx.lifecycle.y owner) {
        l_2.h(owner, "owner");
        h_2.a(this, owner);
        owner.e().c(this);
        // pendingAction runs here, after the owner call, and must be non-null by then.
        this.pendingAction.c();
    }

    @Override // androidx.lifecycle.i_2
    public void g(androidx.lifecycle.y owner) {
        h_2.d(this, owner);
    }

    @Override // androidx.lifecycle.i_2
    public void onDestroy(androidx.lifecycle.y owner) {
        h_2.b(this, owner);
    }

    @Override // androidx.lifecycle.i_2
    public void onStart(androidx.lifecycle.y owner) {
        h_2.e(this, owner);
    }

    @Override // androidx.lifecycle.i_2
    public void onStop(androidx.lifecycle.y owner) {
        h_2.f(this, owner);
    }

    @Override // androidx.lifecycle.i_2
    public void q(androidx.lifecycle.y owner) {
        h_2.c(this, owner);
    }
}
