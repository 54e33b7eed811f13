/*
 * Dialog with a single retry button. A click stores the key RETRY_IN_UPLOAD_FILE with the value
 * true in the SavedStateHandle of the previous back stack entry, then dismisses the dialog. The
 * screen beneath on the back stack can read that key from its own handle once it is visible again.
 * Nothing else is returned.
 */
package ir.dalrotor.fragments.authentication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentKt;

import ir.dalrotor.binding.AuthUploadRetryBinding;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AuthUploadRetryFragment extends Hilt_AuthUploadRetryFragment {
    public Map<Integer, View> viewCache = new LinkedHashMap();
    private AuthUploadRetryBinding binding;

    public AuthUploadRetryFragment() {
        AuthUploadRetryFragment$ViewModelOwnerProducer ownerProducer = new AuthUploadRetryFragment$ViewModelOwnerProducer(this);
        FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class), new AuthUploadRetryFragment$ViewModelStoreProducer(ownerProducer), new AuthUploadRetryFragment$ViewModelFactoryProducer(ownerProducer, this));
    }

    private final AuthUploadRetryBinding getBinding() {
        AuthUploadRetryBinding authUploadRetryBinding = this.binding;
        // Throws a NullPointerException when called before onCreateView has inflated the binding.
        Intrinsics.checkNotNull(authUploadRetryBinding);
        return authUploadRetryBinding;
    }

    private static final void onRetryClick(AuthUploadRetryFragment authUploadRetryFragment, View view) {
        Intrinsics.checkNotNullParameter(authUploadRetryFragment, "this$0");
        // Hand the retry request back to the previous screen
        NavBackStackEntry previousEntry = FragmentKt.findNavController(authUploadRetryFragment).getPreviousBackStackEntry();
        SavedStateHandle savedStateHandle;
        // With no previous entry, the flag is not written, but the dialog is still dismissed
        // below.
        if (!(previousEntry == null || (savedStateHandle = previousEntry.getSavedStateHandle()) == null)) {
            // The key string must match the one the receiving screen reads; storing true again
            // simply overwrites the same value.
            savedStateHandle.set("RETRY_IN_UPLOAD_FILE", Boolean.TRUE);
        }
        // Because the flag is written first, it is already in place before the previous screen
        // becomes visible again.
        authUploadRetryFragment.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        this.binding = AuthUploadRetryBinding.inflate(layoutInflater, viewGroup, false);
        getBinding().retryButton.setOnClickListener(view -> onRetryClick(this, view));
        return getBinding().getRoot();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
