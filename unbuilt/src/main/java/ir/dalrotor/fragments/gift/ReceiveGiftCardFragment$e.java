package ir.dalrotor.fragments.gift;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import k.e0.c.Function0;
import k.e0.d.Intrinsics;
import k.e0.d.Lambda;

/**
 * Supplies the ViewModelStore of whatever ownerProducer returns; that object must be a
 * ViewModelStoreOwner or the cast fails.
 */
public final class ReceiveGiftCardFragment$e extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0 ownerProducer;

    public ReceiveGiftCardFragment$e(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override // k.e0.c.Function0
    public final ViewModelStore c() {
        ViewModelStore store = ((ViewModelStoreOwner) this.ownerProducer.c()).w();
        Intrinsics.g(store, "ownerProducer().viewModelStore");
        return store;
    }
}
