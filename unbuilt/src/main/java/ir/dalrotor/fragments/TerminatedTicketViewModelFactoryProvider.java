package ir.dalrotor.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Same as ViewModelFactoryProvider, for TerminatedTicketFragment. It reads Z1().t() on every call,
 * so it matches the store from TerminatedTicketViewModelStoreProvider.
 */
public final class TerminatedTicketViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;

    @Override
    public final ViewModelProvider.Factory c() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = fragment.Z1().t();
        Intrinsics.g(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }

    public TerminatedTicketViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }


}
