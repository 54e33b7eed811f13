/*
 * Kotlin Function0 that returns the host activity's default ViewModelProvider.Factory.
 * TerminatedTicketFragment's lazy TicketingViewModel calls it when the view model is first read.
 */
package ir.dalrotor.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Same as ViewModelFactoryProvider, for TerminatedTicketFragment. It reads requireActivity().getDefaultViewModelProviderFactory() on every call,
 * so it matches the store from TerminatedTicketViewModelStoreProvider.
 */
public final class TerminatedTicketViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;

    @Override
    public final ViewModelProvider.Factory invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so the
        // lazy view model can only be resolved while the fragment is attached.
        ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.requireActivity().getDefaultViewModelProviderFactory();
        // Fails with the expression text if the call returned null, instead of handing null on to
        // the lazy.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }

    public TerminatedTicketViewModelFactoryProvider(Fragment fragment) {
        // super(0) gives the Kotlin Lambda base an arity of zero, matching Function0.
        super(0);
        this.fragment = fragment;
    }


}
