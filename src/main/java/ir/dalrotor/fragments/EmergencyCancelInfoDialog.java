/*
 * newInstance stores the mode string in the arguments. onViewCreated reads it once to pick the
 * question text, which of the view model's two LiveData results to observe and which request OK
 * fires. Every emission of the chosen result passes through showResult, which switches the
 * progress bar, status text and the binding's groups. The binding exists only between onCreateView
 * and onDestroyView.
 */
package ir.dalrotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.dalrotor.R;

import ir.dalrotor.binding.EmergencyCancelInfoDialogBinding;
import ir.dalrotor.data.Resource;
import ir.dalrotor.models.emergencycancel.EmergencyCancelResponse;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.EmergencyCancelViewModel;

/**
 * Asks before one emergency-cancel action (MODE_CODE: get the link; MODE_ACTIVATE: cancel the
 * pending withdrawals), runs it on OK and shows the answer: the link with a copy button, or how
 * many withdrawals were cancelled.
 */
public class EmergencyCancelInfoDialog extends Hilt_EmergencyCancelInfoDialog {
    public static final String MODE_CODE = "code";
    public static final String MODE_ACTIVATE = "activate";

    private EmergencyCancelInfoDialogBinding binding;

    public static EmergencyCancelInfoDialog newInstance(String mode) {
        EmergencyCancelInfoDialog dialog = new EmergencyCancelInfoDialog();
        Bundle args = new Bundle();
        args.putString("mode", mode);
        dialog.setArguments(args);
        return dialog;
    }

    private boolean isActivate() {
        // Missing arguments, or any mode other than MODE_ACTIVATE (MODE_CODE included), are
        // treated as the link request.
        return getArguments() != null && MODE_ACTIVATE.equals(getArguments().getString("mode"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EmergencyCancelInfoDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this dialog, so the view model and its results last as long as the dialog
        // does.
        EmergencyCancelViewModel viewModel = new ViewModelProvider(this).get(EmergencyCancelViewModel.class);
        boolean activate = isActivate();
        binding.progressBar.setVisibility(View.GONE);
        binding.textStatus.setText(activate ? R.string.trading_emergency_activate_question : R.string.trading_emergency_get_link_question);
        LiveData<Resource<EmergencyCancelResponse>> result = activate ? viewModel.getActivateResult() : viewModel.getCodeResult();
        // Registered before OK can be pressed, so every state of the request reaches showResult;
        // only the chosen mode's result is watched.
        result.observe(getViewLifecycleOwner(), this::showResult);
        binding.btnOk.setOnClickListener(v -> {
            if (activate) {
                viewModel.activate();
            } else {
                viewModel.getCode();
            }
        });
        binding.btnCancel.setOnClickListener(v -> dismiss());
        // Copies whatever the link view shows; before a code result, that is the layout's own
        // text.
        binding.imgCopy.setOnClickListener(v -> ViewUtilsKt.copyToClipboard(requireContext(), binding.link.getText().toString()));
    }

    private void showResult(Resource<EmergencyCancelResponse> resource) {
        // Loading shows the spinner, hides group2 and returns without changing the status text.
        if (resource instanceof Resource.Loading) {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.group2.setVisibility(View.GONE);
            return;
        }
        binding.progressBar.setVisibility(View.GONE);
        if (resource instanceof Resource.Success) {
            EmergencyCancelResponse response = ((Resource.Success<EmergencyCancelResponse>) resource).getData();
            if (isActivate()) {
                // The cancelled count fills the string's format argument, so a count of 3 is
                // formatted into trading_emergency_withdrawals_canceled.
                binding.textStatus.setText(getString(R.string.trading_emergency_withdrawals_canceled, response.getCanceledWithdraws()));
            } else {
                binding.textStatus.setText(R.string.trading_emergency_link_issued);
                binding.link.setText(response.getLink());
                binding.groupResult.setVisibility(View.VISIBLE);
            }
        } else if (resource instanceof Resource.Error) {
            binding.textStatus.setText(((Resource.Error<EmergencyCancelResponse>) resource).getMessage());
            // group2 is shown again after a failure; a later Success leaves it hidden, as Loading
            // set it.
            binding.group2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // showResult still reads binding, but its observer uses the view lifecycle owner, so it
        // stops receiving results once the view is destroyed.
        binding = null;
    }
}
