/*
 * Bottom sheet that asks for a whole number for the app-lock timer and reports it through an
 * optional AppLockTimerListener. Confirm parses etTimer as an Integer. Empty or unparsable text
 * keeps the sheet open and tells the listener nothing, while a valid number goes to onConfirm and
 * then the sheet closes. Cancel calls onCancel and then closes.
 */
package ir.dalrotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.AppLockTimerBinding;
import ir.dalrotor.callbacks.AppLockTimerListener;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AppLockTimerFragment extends BottomSheetDialogFragment {

    /**
     * Assigned in onCreateView. getBinding throws UninitializedPropertyAccessException if it is
     * read before then.
     */
    public AppLockTimerBinding binding;
    private AppLockTimerListener listener;

    /**
     * With this constructor listener stays null, so either button only closes the sheet.
     */
    public AppLockTimerFragment() {

    }

    public final AppLockTimerBinding getBinding() {
        AppLockTimerBinding appLockTimerBinding = this.binding;
        if (appLockTimerBinding != null) {
            return appLockTimerBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void setBinding(AppLockTimerBinding appLockTimerBinding) {
        Intrinsics.checkNotNullParameter(appLockTimerBinding, "<set-?>");
        this.binding = appLockTimerBinding;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle bundle
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        AppLockTimerBinding inflate = AppLockTimerBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        setBinding(inflate);
        Button btnConfirm = getBinding().btnConfirm;
        Intrinsics.checkNotNull(btnConfirm);
        btnConfirm.setOnClickListener(this::onConfirmClicked);

        Button btnCancel = getBinding().btnCancel;
        Intrinsics.checkNotNull(btnCancel);
        btnCancel.setOnClickListener(this::onCancelClicked);
        return getBinding().getRoot();
    }

    /**
     * The listener is told first, then the sheet closes.
     */
    private final void onCancelClicked(View view) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    /**
     * Examples: "15" calls onConfirm(15) and closes. "" returns at the length check. "abc" or
     * "99999999999" (too large for an int) throws NumberFormatException, which is caught, so the
     * sheet stays open. "-5" parses, so -5 is passed on.
     */
    private final void onConfirmClicked(View view) {
        AppCompatEditText timerInput = getBinding().etTimer;
        Intrinsics.checkNotNull(timerInput);

        if (String.valueOf(timerInput.getText()).length() == 0) {
            return;
        }

        AppCompatEditText timerText = getBinding().etTimer;
        Intrinsics.checkNotNull(timerText);
        Integer num;
        try {
            num = Integer.valueOf(String.valueOf(timerText.getText()));
        } catch (NumberFormatException e) {
            return;
        }

        if (listener != null) {
            listener.onConfirm(num);
        }
        dismiss();
    }

    /**
     * The listener given here is the one told about confirm and cancel. It may be null, in which
     * case the buttons only close the sheet.
     */
    public AppLockTimerFragment(AppLockTimerListener listener) {
        this.listener = listener;
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public Map<Integer, View> viewCache = new LinkedHashMap();
}
