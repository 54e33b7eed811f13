/*
 * Kotlin Function0 that returns the host activity's default ViewModelProvider.Factory for
 * ResetPassSuccessBottomSheetFragment's lazy AuthorizeViewModel.
 */
package ir.dalrotor.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Gives viewModelDelegate its factory from requireActivity().getDefaultViewModelProviderFactory(), read on every call. This keeps the factory
 * paired with ViewModelStoreProvider's store.
 */
public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;

    @Override
    public final ViewModelProvider.Factory invoke() {
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // works only once the fragment is attached.
        ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.requireActivity().getDefaultViewModelProviderFactory();
        // Fails with the expression text if the factory came back null, rather than passing null
        // to the lazy.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }

    public ViewModelFactoryProvider(Fragment fragment) {
        // super(0) sets an arity of zero on the Kotlin Lambda base, matching Function0.
        super(0);
        this.fragment = fragment;
    }


}
