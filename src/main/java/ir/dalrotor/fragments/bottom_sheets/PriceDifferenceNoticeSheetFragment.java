/*
 * Warns that a price differs from a reference price by a given amount and asks the user to confirm
 * or cancel, reporting the choice to an ActionCallback. The difference, price and reference price
 * come only through the four-argument constructor. onViewCreated formats the message from them and
 * wires both buttons, and each button calls the callback before dismissing.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dalrotor.R;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.ActionCallback;
import ir.dalrotor.App;
import ir.dalrotor.binding.PriceDifferenceSheetBinding;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PriceDifferenceNoticeSheetFragment extends BottomSheetDialogFragment {
    private PriceDifferenceSheetBinding binding;
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Shown as an integer in the message; this class does not derive it from price and
     * referencePrice.
     */
    private final int difference;
    private final ActionCallback listener;
    private final double price;
    private final double referencePrice;

    public PriceDifferenceNoticeSheetFragment(int difference, double price, double referencePrice, ActionCallback actionCallback) {
        this.difference = difference;
        this.price = price;
        this.referencePrice = referencePrice;
        listener = actionCallback;
    }

    /**
     * The no-arg constructor leaves listener null. onViewCreated then calls dismiss, and both button handlers call
     * the listener without a null check.
     */
    public PriceDifferenceNoticeSheetFragment() {
        this(0, 0.0, 0.0, null);
    }

    private final PriceDifferenceSheetBinding getBinding() {
        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = PriceDifferenceSheetBinding.inflate(layoutInflater, viewGroup, false);
        ConstraintLayout root = getBinding().getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // dismiss does not end this method, so the listeners and message below are still set up.
        if (listener == null) {
            dismiss();
        }
        getBinding().btnConfirm.setOnClickListener(view1 -> onPositiveClick(PriceDifferenceNoticeSheetFragment.this, view1));
        // Default label, replaced only in the fallback path when price is not above
        // referencePrice.
        int i = R.string.higher;
        try {
            // Only a strictly greater price picks "higher"; an equal or lower price picks "lower".
            // For example, price 105.0 against reference 100.0 with difference 5 fills the string
            // with 5 and the higher label, while 100.0 against 100.0 gives the lower label.
            getBinding().tvMessage.setText(getResources().getString(
                    R.string.price_difference,
                    Integer.valueOf(difference),
                    getString(price > referencePrice ? R.string.higher : R.string.lower)));
        } catch (Exception e) {
            // Fall back to the application resources when the fragment's are unavailable
            Resources resources = App.getInstance().getResources();
            // Same choice as in the try branch: i stays higher only when price exceeds
            // referencePrice.
            if (!(price > referencePrice)) {
                i = R.string.lower;
            }
            getBinding().tvMessage.setText(resources.getString(
                    R.string.price_difference,
                    Integer.valueOf(difference),
                    getString(i)));
        }
        getBinding().btnCancel.setOnClickListener(view1 -> onNegativeClick(PriceDifferenceNoticeSheetFragment.this, view1));
    }

    private static final void onPositiveClick(PriceDifferenceNoticeSheetFragment priceDifferenceNoticeSheetFragment, View view) {
        ActionCallback actionCallback = priceDifferenceNoticeSheetFragment.listener;
        // The callback runs before dismiss, so the host learns the choice while the sheet still
        // exists.
        actionCallback.onPositive();
        priceDifferenceNoticeSheetFragment.dismiss();
    }

    private static final void onNegativeClick(PriceDifferenceNoticeSheetFragment priceDifferenceNoticeSheetFragment, View view) {
        ActionCallback actionCallback = priceDifferenceNoticeSheetFragment.listener;
        // Mirrors the positive path: the callback first, then dismiss.
        actionCallback.onNegative();
        priceDifferenceNoticeSheetFragment.dismiss();
    }

    public void clearViewCache() {
        viewCache.clear();
    }
}
