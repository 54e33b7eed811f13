/*
 * Shows a bottom sheet with a plus and a minus button, and a tap reports "+" or "-" to a
 * SheetResult callback and then closes the sheet. onCreateView inflates and stores the binding.
 * onActivityCreated, which runs after it, reads that binding to attach the two click handlers. The
 * caller must pass a callback through setSheetResultCallback before either button is tapped,
 * because getSheetResult throws while sheetResult is unset.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.AlertTypeSheetBinding;
import ir.dalrotor.callbacks.SheetResult;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AlertTypeSheetFragment extends BottomSheetDialogFragment {
    public AlertTypeSheetBinding binding;
    public SheetResult sheetResult;

    /**
     * Nothing in this class adds entries to this map; clearViewCache only empties it when the view
     * is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * The callback gets the value before dismiss runs, so it is told even though the sheet closes
     * right after.
     */
    private static final void onPlusClick(AlertTypeSheetFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getSheetResult().onValueChanged("+");
        fragment.dismiss();
    }

    private static final void onMinusClick(AlertTypeSheetFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getSheetResult().onValueChanged("-");
        fragment.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AlertTypeSheetFragment fragment = this;



        // Both lambdas capture the same fragment reference, and the static handlers take it as an
        // explicit argument.
        this.getBinding().btnPlus.setOnClickListener((v) -> {
            onPlusClick(fragment, v);
        });
        this.getBinding().btnMinus.setOnClickListener((v) -> {
            onMinusClick(fragment, v);
        });
    }

    /**
     * Throws rather than returning null if read before onCreateView has stored a binding.
     */
    public final AlertTypeSheetBinding getBinding() {
        AlertTypeSheetBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return current;
    }

    public final SheetResult getSheetResult() {
        SheetResult current = this.sheetResult;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sheetResult");
        }

        return current;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void setBinding(AlertTypeSheetBinding value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.binding = value;
    }

    public final void setSheetResult(SheetResult value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.sheetResult = value;
    }

    /**
     * Same effect as setSheetResult: it rejects a null callback, then stores it.
     */
    public final void setSheetResultCallback(SheetResult sheetResult) {
        Intrinsics.checkNotNullParameter(sheetResult, "sheetResult");
        this.setSheetResult(sheetResult);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        AlertTypeSheetBinding inflated = AlertTypeSheetBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater,container,false)");
        this.setBinding(inflated);
        return this.getBinding().getRoot();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }
}
