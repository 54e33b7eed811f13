/*
 * Kotlin Function0 that returns the host activity's ViewModelStore, so the AuthorizeViewModel is
 * kept in the activity's store.
 */
package ir.dalrotor.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Gives viewModelDelegate its store. It reads requireActivity().getViewModelStore() on every call and caches nothing.
 */
public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment fragment;

    @Override
    public final ViewModelStore invoke() {
        // Throws IllegalStateException through requireActivity if the fragment is not attached at
        // the time of the call.
        ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProvider(Fragment fragment) {
        // Arity zero for the Kotlin Lambda base, matching the no-argument invoke.
        super(0);
        this.fragment = fragment;
    }


}
