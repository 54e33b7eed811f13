/*
 * Bottom sheet dialog whose view has one close button that dismisses it. Creating the view also
 * calls setEnabled(false) on the shared EmailDomains.INSTANCE, a change that outlives this sheet.
 * It sets up a lazy AuthenticationViewModel through the same store and factory producers as the
 * other screens.
 */
package ir.dalrotor.fragments.authentication;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.AuthSuccessBinding;
import ir.dalrotor.utils.EmailDomains;
import ir.dalrotor.viewmodel.AuthenticationViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class AuthSuccessFragment extends BottomSheetDialogFragment {
    public Map<Integer, View> viewCache = new LinkedHashMap();
    private AuthSuccessBinding binding;

    public AuthSuccessFragment() {
        AuthSuccessFragment$ViewModelOwnerProducer ownerProducer = new AuthSuccessFragment$ViewModelOwnerProducer(this);
        FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthenticationViewModel.class), new AuthSuccessFragment$ViewModelStoreProducer(ownerProducer), new AuthSuccessFragment$ViewModelFactoryProducer(ownerProducer, this));
    }

    private final AuthSuccessBinding getBinding() {
        AuthSuccessBinding authSuccessBinding = this.binding;
        // Throws a NullPointerException if used before onCreateView has inflated the binding.
        Intrinsics.checkNotNull(authSuccessBinding);
        return authSuccessBinding;
    }

    private static final void onCloseClick(AuthSuccessFragment authSuccessFragment, View view) {
        Intrinsics.checkNotNullParameter(authSuccessFragment, "this$0");
        // Closes the bottom sheet without passing any result back.
        authSuccessFragment.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        this.binding = AuthSuccessBinding.inflate(layoutInflater, viewGroup, false);
        // Runs on every view creation, so recreating the sheet repeats it; nothing in this class
        // sets the flag back to true.
        EmailDomains.INSTANCE.setEnabled(false);
        getBinding().closeButton.setOnClickListener(view -> onCloseClick(this, view));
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
