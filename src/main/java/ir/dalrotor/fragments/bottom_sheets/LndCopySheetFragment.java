/*
 * Shows a two-button bottom sheet. Its views come from a binding that is inflated in onCreateView
 * and kept in a field reached through getBinding and setBinding. Click listeners are attached only
 * in onActivityCreated, which runs after onCreateView, so the binding already exists when they are
 * wired. Copy hands work to the hosting activity and then closes; cancel just closes.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.activities.withdrawal_activity.WithdrawalActivityNew;
import ir.dalrotor.binding.LndCopySheetBinding;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bottom sheet: the copy button calls pasteFromClipboard on the host and then dismisses; cancel
 * only dismisses.
 */
public final class LndCopySheetFragment extends BottomSheetDialogFragment {
    /**
     * Cleared in onDestroyView; nothing in this class adds entries to it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public LndCopySheetBinding binding;

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        binding.btnCopy.setOnClickListener(view -> onCopyClick(LndCopySheetFragment.this, view));
        binding.btnCancel.setOnClickListener(view -> onCancelClick(LndCopySheetFragment.this, view));
    }

    public final LndCopySheetBinding getBinding() {
        return binding;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public final void setBinding(LndCopySheetBinding lndCopySheetBinding) {
        binding = lndCopySheetBinding;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with attach set to false, so the root comes back unattached and the fragment
        // framework adds it to the dialog.
        LndCopySheetBinding newBinding = LndCopySheetBinding.inflate(layoutInflater, viewGroup, false);
        setBinding(newBinding);
        return getBinding().getRoot();
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        // The binding field is not cleared here, so it keeps pointing at the old views until the
        // next onCreateView replaces it.
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * requireActivity() is cast to WithdrawalActivityNew, so any other type there throws ClassCastException.
     */
    private static final void onCopyClick(LndCopySheetFragment lndCopySheetFragment, View view) {
        ((WithdrawalActivityNew) lndCopySheetFragment.requireActivity()).pasteFromClipboard();
        // Dismiss runs only after pasteFromClipboard returns, so the host's call happens while
        // this sheet is still showing.
        lndCopySheetFragment.dismiss();
    }

    private static final void onCancelClick(LndCopySheetFragment lndCopySheetFragment, View view) {
        lndCopySheetFragment.dismiss();
    }
}
