/*
 * Bottom sheet shown once the mobile number change has succeeded. onViewCreated fills the body
 * with three string resources coloured separately and wires the close button. The close button
 * sets result code 160 on the hosting activity, finishes it and dismisses the sheet. The binding
 * is created in onCreateView and cleared in onDestroy.
 */
package ir.dalrotor.changemobile.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.dalrotor.R;

import ir.dalrotor.binding.ChangeMobileSuccessfulBinding;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeMobileSuccessfulSheetFragment extends BottomSheetDialogFragment {
    /**
     * Cleared only in onDestroy, not in onDestroyView; getBinding throws while it is null.
     */
    private ChangeMobileSuccessfulBinding binding;

    private final void onCloseClick(View view) {
        Intent intent = new Intent();
        // The result is set before finish so that the activity's caller receives code 160 with an
        // empty intent.
        requireActivity().setResult(160, intent);
        requireActivity().finish();
        dismiss();
    }

    public final void setupListeners() {
        getBinding().closeButton.setOnClickListener(view -> onCloseClick(view));
    }

    private final void showSuccessText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Each part records the current length before appending, so its span covers exactly that
        // part: if body1 has 10 characters, its span is [0, 10) and body2 starts at 10.
        int start = builder.length();
        builder.append(getString(R.string.change_mobile_successful_body1));
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(ViewUtilsKt.getColorFromAttr(requireContext(), R.attr.colorGraySecondary, null, false, 6, null));
        builder.setSpan(foregroundSpan, start, builder.length(), 17);
        int start2 = builder.length();
        builder.append(getString(R.string.change_mobile_successful_body2));
        // The middle part uses colorWhite, while the first and last parts use colorGraySecondary.
        ForegroundColorSpan foregroundSpan2 = new ForegroundColorSpan(ViewUtilsKt.getColorFromAttr(requireContext(), R.attr.colorWhite, null, false, 6, null));
        builder.setSpan(foregroundSpan2, start2, builder.length(), 17);
        int start3 = builder.length();
        builder.append(getString(R.string.change_mobile_successful_body3));
        ForegroundColorSpan foregroundSpan3 = new ForegroundColorSpan(ViewUtilsKt.getColorFromAttr(requireContext(), R.attr.colorGraySecondary, null, false, 6, null));
        builder.setSpan(foregroundSpan3, start3, builder.length(), 17);
        getBinding().bodyText.setText(builder);
    }

    public final ChangeMobileSuccessfulBinding getBinding() {
        ChangeMobileSuccessfulBinding changeMobileSuccessfulBinding = this.binding;
        Intrinsics.checkNotNull(changeMobileSuccessfulBinding);
        return changeMobileSuccessfulBinding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = ChangeMobileSuccessfulBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        showSuccessText();
        setupListeners();
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }
}
