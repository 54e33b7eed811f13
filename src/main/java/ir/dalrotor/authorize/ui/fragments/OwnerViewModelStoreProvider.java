/*
 * Returns the host activity's ViewModelStore when invoked, so view models created with it live as
 * long as the activity, not the fragment.
 */
package ir.dalrotor.authorize.ui.fragments;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment $this_viewModels;

    @Override
    public final ViewModelStore invoke() {
        // Looked up at each call; requireActivity throws before attachment.
        ViewModelStore store = this.$this_viewModels.requireActivity().getViewModelStore();
        return store;
    }

    public OwnerViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.$this_viewModels = fragment;
    }
}
