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
 * Bottom sheet: the copy button calls pasteFromClipboard on the host and then w2; cancel only
 * calls w2.
 */
public final class LndCopySheetFragment extends BottomSheetDialogFragment {
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public LndCopySheetBinding binding;

    @Override
    public void Q0(Bundle bundle) {
        super.Q0(bundle);
        binding.btnCopy.setOnClickListener(view -> onCopyClick(LndCopySheetFragment.this, view));
        binding.btnCancel.setOnClickListener(view -> onCancelClick(LndCopySheetFragment.this, view));
    }

    public final LndCopySheetBinding getBinding() {
        return binding;
    }

    @Override
    public void W0(Bundle bundle) {
        super.W0(bundle);
    }

    public final void setBinding(LndCopySheetBinding lndCopySheetBinding) {
        binding = lndCopySheetBinding;
    }

    @Override
    public View a1(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        LndCopySheetBinding newBinding = LndCopySheetBinding.inflate(layoutInflater, viewGroup, false);
        setBinding(newBinding);
        return getBinding().getRoot();
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void d1() {
        super.d1();
        clearViewCache();
    }

    /**
     * Z1() is cast to WithdrawalActivityNew, so any other type there throws ClassCastException.
     */
    private static final void onCopyClick(LndCopySheetFragment lndCopySheetFragment, View view) {
        ((WithdrawalActivityNew) lndCopySheetFragment.Z1()).pasteFromClipboard();
        lndCopySheetFragment.w2();
    }

    private static final void onCancelClick(LndCopySheetFragment lndCopySheetFragment, View view) {
        lndCopySheetFragment.w2();
    }
}
