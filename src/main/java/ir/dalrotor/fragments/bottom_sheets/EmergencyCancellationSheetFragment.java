/*
 * Both action buttons call open with the mode constant for their action. open shows a new
 * EmergencyCancelInfoDialog on the parent fragment manager and then dismisses this sheet. The
 * binding is held only while the view exists.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.dalrotor.binding.EmergencyCancellationSheetBinding;
import ir.dalrotor.fragments.EmergencyCancelInfoDialog;

/**
 * Explains the emergency cancel of withdrawals and offers its two actions: getting the link, and
 * cancelling the pending withdrawals now. Each opens EmergencyCancelInfoDialog, which asks, runs
 * the request and shows the answer.
 */
public class EmergencyCancellationSheetFragment extends Hilt_EmergencyCancellationSheetFragment {
    private EmergencyCancellationSheetBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EmergencyCancellationSheetBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnGetLink.setOnClickListener(v -> open(EmergencyCancelInfoDialog.MODE_CODE));
        binding.btnActivate.setOnClickListener(v -> open(EmergencyCancelInfoDialog.MODE_ACTIVATE));
        binding.btnClose.setOnClickListener(v -> dismiss());
    }

    private void open(String mode) {
        EmergencyCancelInfoDialog dialog = EmergencyCancelInfoDialog.newInstance(mode);
        // The parent manager keeps the dialog alive after this sheet is dismissed on the next
        // line; the tag names the dialog within that manager.
        dialog.show(getParentFragmentManager(), "emergencyCancelInfoDialog");
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not keep the destroyed view tree alive.
        binding = null;
    }
}
