/*
 * Bottom sheet whose view is inflated from AutoLockNoticeBinding, with btnOk wired to close it.
 */
package ir.dalrotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.AutoLockNoticeBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bottom sheet with one button. Pressing it closes the sheet and reports nothing back.
 */
public final class AutoLockNoticeFragment extends BottomSheetDialogFragment {

    public AutoLockNoticeBinding binding;

    public AutoLockNoticeFragment() {


    }

    /**
     * Throws UninitializedPropertyAccessException if read before onCreateView has called
     * setBinding.
     */
    public final AutoLockNoticeBinding getBinding() {
        AutoLockNoticeBinding autoLockNoticeBinding = this.binding;
        if (autoLockNoticeBinding != null) {
            return autoLockNoticeBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void setBinding(AutoLockNoticeBinding autoLockNoticeBinding) {
        Intrinsics.checkNotNullParameter(autoLockNoticeBinding, "<set-?>");
        this.binding = autoLockNoticeBinding;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle bundle
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        AutoLockNoticeBinding inflate = AutoLockNoticeBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        setBinding(inflate);
        AutoLockNoticeBinding noticeBinding = getBinding();
        Intrinsics.checkNotNull(noticeBinding);
        noticeBinding.btnOk.setOnClickListener(this::onOkClicked);
        AutoLockNoticeBinding rootBinding = getBinding();
        Intrinsics.checkNotNull(rootBinding);
        return rootBinding.getRoot();
    }

    private final void onOkClicked(View view) {
        dismiss();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * viewCache is emptied after the superclass onDestroyView has run.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public Map<Integer, View> viewCache = new LinkedHashMap();
}
