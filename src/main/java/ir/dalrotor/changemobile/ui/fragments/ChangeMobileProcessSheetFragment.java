/*
 * Bottom sheet that shows a multi-colored explanation of the mobile-change process with confirm
 * and cancel buttons. onCreateView inflates the binding, then onViewCreated fills the body text
 * and wires the buttons, both through getBinding. Confirm reports "confirm" to the SheetResult
 * callback and dismisses, while cancel dismisses without calling it. The callback must be set
 * through setSheetResult or updateSheetResult before confirm is tapped, or getSheetResult throws.
 */
package ir.dalrotor.changemobile.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.ChangeMobileProcessSheetBinding;
import ir.dalrotor.callbacks.SheetResult;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeMobileProcessSheetFragment extends BottomSheetDialogFragment {

    public Map<Integer, View> viewsById = new LinkedHashMap<>();

    /**
     * Callback for the confirm button; it stays unset until a caller assigns it and is read only
     * through getSheetResult.
     */
    public SheetResult sheetResult;

    private ChangeMobileProcessSheetBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself; the binding is kept for the text and button code.
        binding = ChangeMobileProcessSheetBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the binding. getBinding() must not run after this until onCreateView inflates again.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Both steps read views through getBinding, so they can run only after onCreateView has
        // stored the binding, as happens here.
        this.applyBodyText();
        this.bindClickListeners();
    }

    public void clearViewCache() {
        viewsById.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Intrinsics.checkNotNull throws NullPointerException when the binding is null, that is before
     * onCreateView or after onDestroy.
     */
    public final ChangeMobileProcessSheetBinding getBinding() {
        ChangeMobileProcessSheetBinding value = this.binding;
        Intrinsics.checkNotNull(value);
        return value;
    }

    public final SheetResult getSheetResult() {
        SheetResult value = this.sheetResult;
        // A missing callback raises UninitializedPropertyAccessException naming sheetResult; the
        // throw null after it is never reached.
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sheetResult");
            throw null;
        }

        return value;
    }

    public final void setSheetResult(SheetResult sheetResult) {
        Intrinsics.checkNotNullParameter(sheetResult, "<set-?>");
        this.sheetResult = sheetResult;
    }

    // Builds the body text with alternating secondary-gray and white parts.
    private final void applyBodyText() {
        // Six strings are appended in order: odd ones are tinted with colorGraySecondary and even
        // ones with colorWhite, each color resolved from the current theme.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        int color = ViewUtilsKt.resolveThemeColor(context, app.dalrotor.R.attr.colorGraySecondary, null, false, 6, null);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // Each span runs from the length before the append to the length after it, so it covers
        // exactly the newly added string; if body1 has 12 characters and body2 has 8, the spans
        // cover 0 to 12 and 12 to 20.
        int start = builder.length();
        builder.append(this.getString(app.dalrotor.R.string.change_mobile_process_body1));
        builder.setSpan(span, start, builder.length(), 17);
        context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        color = ViewUtilsKt.resolveThemeColor(context, app.dalrotor.R.attr.colorWhite, null, false, 6, null);
        span = new ForegroundColorSpan(color);
        start = builder.length();
        builder.append(this.getString(app.dalrotor.R.string.change_mobile_process_body2));
        builder.setSpan(span, start, builder.length(), 17);
        context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        color = ViewUtilsKt.resolveThemeColor(context, app.dalrotor.R.attr.colorGraySecondary, null, false, 6, null);
        span = new ForegroundColorSpan(color);
        start = builder.length();
        builder.append(this.getString(app.dalrotor.R.string.change_mobile_process_body3));
        builder.setSpan(span, start, builder.length(), 17);
        context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        color = ViewUtilsKt.resolveThemeColor(context, app.dalrotor.R.attr.colorWhite, null, false, 6, null);
        span = new ForegroundColorSpan(color);
        start = builder.length();
        builder.append(this.getString(app.dalrotor.R.string.change_mobile_process_body4));
        builder.setSpan(span, start, builder.length(), 17);
        context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        color = ViewUtilsKt.resolveThemeColor(context, app.dalrotor.R.attr.colorGraySecondary, null, false, 6, null);
        span = new ForegroundColorSpan(color);
        start = builder.length();
        builder.append(this.getString(app.dalrotor.R.string.change_mobile_process_body5));
        builder.setSpan(span, start, builder.length(), 17);
        context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        color = ViewUtilsKt.resolveThemeColor(context, app.dalrotor.R.attr.colorWhite, null, false, 6, null);
        span = new ForegroundColorSpan(color);
        start = builder.length();
        builder.append(this.getString(app.dalrotor.R.string.change_mobile_process_body6));
        builder.setSpan(span, start, builder.length(), 17);

        // The styled builder is set as a whole, so the colors travel with the text into bodyText.
        this.getBinding().bodyText.setText((CharSequence)builder);
    }

    /**
     * Sends "confirm" to the callback and then closes the sheet; an unset callback throws before
     * dismiss is reached.
     */
    private static final void onConfirmClick(ChangeMobileProcessSheetFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getSheetResult().onResult("confirm");
        this$0.dismiss();
    }

    /**
     * Cancel only closes the sheet; the callback receives nothing, so callers get no result for a
     * cancel.
     */
    private static final void onCancelClick(ChangeMobileProcessSheetFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    /**
     * Same effect as setSheetResult; a null argument is rejected with an exception before
     * assignment.
     */
    public final void updateSheetResult(SheetResult sheetResult) {
        Intrinsics.checkNotNullParameter(sheetResult, "sheetResult");
        this.setSheetResult(sheetResult);
    }

    public final void bindClickListeners() {
        // The listeners capture this fragment and pass it to the static handlers, which take it as
        // their first argument.
        ChangeMobileProcessSheetFragment fragment = this;
        this.getBinding().confirmButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                ChangeMobileProcessSheetFragment.onConfirmClick(fragment, it);
            }
        }));
        this.getBinding().cancelButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View it) {
                ChangeMobileProcessSheetFragment.onCancelClick(fragment, it);
            }
        }));
    }
}
