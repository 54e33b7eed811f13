/*
 * Builds one deposit Intent while the view is created and shares it between both button listeners;
 * the Intent's Context is whatever getActivity() returns at that moment.
 */
package ir.dalrotor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.AdapterMode;
import ir.dalrotor.activities.SelectWalletActivity;
import ir.dalrotor.binding.FragmentPreChargeNoticeBinding;

/**
 * Bottom sheet whose two buttons run the same action: dismiss() and then open SelectWalletActivity in
 * deposit mode.
 */
public class PreChargeNoticeFragment extends BottomSheetDialogFragment {
    FragmentPreChargeNoticeBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentPreChargeNoticeBinding.inflate(inflater, container, false);

        Intent intent = new Intent(getActivity(), SelectWalletActivity.class);
        intent.putExtra("type", AdapterMode.DEPOSIT);

        // The sheet closes first and then the activity is started from this fragment; a change to
        // the Intent's extras above changes what both buttons send.
        binding.depositButton.setOnClickListener(v -> {
            dismiss();
            startActivity(intent);
        });

        binding.continueButton.setOnClickListener(v -> {
            dismiss();
            startActivity(intent);
        });

        return binding.getRoot();
    }
}
