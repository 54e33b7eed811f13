/*
 * Confirmation sheet shown after a password reset, with one confirm button. The view model is
 * resolved lazily through viewModelDelegate on the first getViewModel call, using the
 * activity-scoped store and factory providers. onCreateView inflates and stores the binding, and
 * onViewCreated attaches the confirm listener through getBinding. onDestroyView clears both the
 * binding and viewCache. Confirming sets the shared progress flag and then dismisses.
 */
package ir.dalrotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;

import ir.dalrotor.authorize.ui.viewmodel.AuthorizeViewModel;
import ir.dalrotor.binding.ResetPassSuccessBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Sheet shown after a password reset. AuthorizeViewModel comes from the store and factory that
 * requireActivity() gives, so other users of that store see the same instance.
 */
public final class ResetPassSuccessBottomSheetFragment extends Hilt_ResetPassSuccessBottomSheetFragment {
    private ResetPassSuccessBinding binding;
    public Map<Integer, View> viewCache;

    /**
     * The providers run only when getValue is first called, so building this in the constructor
     * does not touch the activity, which is not attached yet at that point.
     */
    private final kotlin.Lazy viewModelDelegate;

    public ResetPassSuccessBottomSheetFragment() {
        // Both providers keep this fragment and call requireActivity only when they are invoked,
        // not when they are constructed.
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider(this);
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this);
        this.viewCache = new LinkedHashMap();
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AuthorizeViewModel.class), storeProvider, factoryProvider);
    }

    private final AuthorizeViewModel getViewModel() {
        // The first call needs an attached activity, because the providers call requireActivity,
        // which throws otherwise.
        return (AuthorizeViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * Hands TRUE to progressVisible before dismiss, so the progress flag outlives this sheet in the
     * shared view model.
     */
    private static final void onConfirmClick(ResetPassSuccessBottomSheetFragment resetPassSuccessBottomSheetFragment, View view) {
        Intrinsics.checkNotNullParameter(resetPassSuccessBottomSheetFragment, "this$0");
        resetPassSuccessBottomSheetFragment.getViewModel().getProgressVisible().setValue(Boolean.TRUE);
        resetPassSuccessBottomSheetFragment.dismiss();
    }

    /**
     * Valid only between onCreateView and onDestroyView, because onDestroyView sets the binding back to null.
     */
    public final ResetPassSuccessBinding getBinding() {
        ResetPassSuccessBinding resetPassSuccessBinding = this.binding;
        // Throws instead of returning null when called before onCreateView or after onDestroyView.
        Intrinsics.checkNotNull(resetPassSuccessBinding);
        return resetPassSuccessBinding;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.binding = ResetPassSuccessBinding.inflate(layoutInflater, viewGroup, false);
        ResetPassSuccessBinding binding = getBinding();
        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The listener is attached here rather than in onCreateView. getBinding is already
        // non-null because onCreateView has run first.
        getBinding().btnConfirm.setOnClickListener(view2 -> onConfirmClick(this, view2));
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }


}
