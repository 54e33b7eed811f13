package ir.dalrotor.fragments.authentication;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the ViewModelStore of whatever owner the producer returns. The owner is looked up on
 * each invoke, so a view model is stored where the producer points at that moment.
 */
public final class ViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0 ownerProducer;

    @Override
    public final ViewModelStore invoke() {
        // Throws ClassCastException if the produced owner is not a ViewModelStoreOwner.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProducer(Function0 function0) {
        super(0);
        ownerProducer = function0;
    }
}
