/*
 * Supplies the ViewModelStore for the gift view model in ReceiveGiftCardFragment, read from the
 * owner that ownerProducer returns.
 */
package ir.dalrotor.fragments.gift;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReceiveGiftCardFragment$e extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0 ownerProducer;

    public ReceiveGiftCardFragment$e(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ViewModelStore invoke() {
        // ownerProducer is called anew on every invoke, and its result must be a
        // ViewModelStoreOwner or the cast throws.
        ViewModelStore store = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
        return store;
    }
}
