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

/**
 * Bottom sheet with a plus and a minus button. Each button reports "+" or "-" through sheetResult
 * and then calls w2.
 */
public final class AlertTypeSheetFragment extends BottomSheetDialogFragment {
    public AlertTypeSheetBinding binding;
    public SheetResult sheetResult;

    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * sheetResult has no default value, so setSheetResultCallback must be called before either
     * button can be clicked.
     */
    private static final void onPlusClick(AlertTypeSheetFragment fragment, View it) {
        Intrinsics.h(fragment, "this$0");
        fragment.getSheetResult().onValueChanged("+");
        fragment.w2();
    }

    private static final void onMinusClick(AlertTypeSheetFragment fragment, View it) {
        Intrinsics.h(fragment, "this$0");
        fragment.getSheetResult().onValueChanged("-");
        fragment.w2();
    }

    @Override
    public void Q0(Bundle savedInstanceState) {
        super.Q0(savedInstanceState);
        AlertTypeSheetFragment fragment = this;



        // Reads the binding that a1 assigns. The lambdas pass the fragment to the static handlers
        // explicitly.
        this.getBinding().btnPlus.setOnClickListener((v) -> {
            onPlusClick(fragment, v);
        });
        this.getBinding().btnMinus.setOnClickListener((v) -> {
            onMinusClick(fragment, v);
        });
    }

    public final AlertTypeSheetBinding getBinding() {
        AlertTypeSheetBinding current = this.binding;
        if (current == null) {
            Intrinsics.u("binding");
        }

        return current;
    }

    public final SheetResult getSheetResult() {
        SheetResult current = this.sheetResult;
        if (current == null) {
            Intrinsics.u("sheetResult");
        }

        return current;
    }

    @Override
    public void W0(Bundle savedInstanceState) {
        super.W0(savedInstanceState);
    }

    public final void setBinding(AlertTypeSheetBinding value) {
        Intrinsics.h(value, "<set-?>");
        this.binding = value;
    }

    public final void setSheetResult(SheetResult value) {
        Intrinsics.h(value, "<set-?>");
        this.sheetResult = value;
    }

    public final void setSheetResultCallback(SheetResult sheetResult) {
        Intrinsics.h(sheetResult, "sheetResult");
        this.setSheetResult(sheetResult);
    }

    @Override
    public View a1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.h(inflater, "inflater");
        AlertTypeSheetBinding inflated = AlertTypeSheetBinding.inflate(inflater, container, false);
        Intrinsics.g(inflated, "inflate(inflater,container,false)");
        this.setBinding(inflated);
        return this.getBinding().getRoot();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void d1() {
        super.d1();
        this.clearViewCache();
    }
}
