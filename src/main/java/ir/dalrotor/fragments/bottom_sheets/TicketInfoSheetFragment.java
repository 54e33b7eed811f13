/*
 * Shows a bottom sheet inflated from TicketInfoSheetBinding whose close button dismisses it.
 * onCreateView creates and stores the binding, then onViewCreated wires the close button.
 * getBinding therefore works only after onCreateView and throws
 * UninitializedPropertyAccessException before that. onDestroyView empties the view cache but keeps
 * the binding reference.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.TicketInfoSheetBinding;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class TicketInfoSheetFragment extends BottomSheetDialogFragment {
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public TicketInfoSheetBinding binding;

    public final TicketInfoSheetBinding getBinding() {
        TicketInfoSheetBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return binding;
    }

    public final void setBinding(TicketInfoSheetBinding binding) {
        this.binding = binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TicketInfoSheetBinding binding = TicketInfoSheetBinding.inflate(inflater, container, false);
        this.setBinding(binding);
        View root = this.getBinding().getRoot();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final TicketInfoSheetFragment fragment = this;
        // Dismissing closes the dialog and removes the fragment; nothing is reported to a caller.
        this.getBinding().closeButton.setOnClickListener(clicked -> fragment.dismiss());
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view cache is cleared; the binding field still refers to the destroyed view
        // hierarchy.
        this.clearViewCache();
    }
}
