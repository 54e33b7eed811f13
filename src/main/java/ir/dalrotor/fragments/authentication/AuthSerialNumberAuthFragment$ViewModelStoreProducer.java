/*
 * Supplies the ViewModelStore for AuthSerialNumberAuthFragment's AuthenticationViewModel from the
 * owner that the shared owner producer returns. The factory producer uses the same producer, so
 * the store and the factory refer to one owner.
 */
package ir.dalrotor.fragments.authentication;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AuthSerialNumberAuthFragment$ViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0 ownerProducer;

    @Override
    public final ViewModelStore invoke() {
        // Throws ClassCastException if the owner is not a ViewModelStoreOwner; a null store is
        // rejected by the check below.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public AuthSerialNumberAuthFragment$ViewModelStoreProducer(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
