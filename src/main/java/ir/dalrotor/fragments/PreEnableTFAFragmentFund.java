package ir.dalrotor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.App;
import ir.dalrotor.activities.TFASettingActivity;
import ir.dalrotor.binding.PreEnableTfaFundBinding;

/**
 * Sheet shown before two-factor setup. Both buttons close the sheet; only the later button sets the ignore
 * flag, and only the enable button starts TFASettingActivity.
 */
public class PreEnableTFAFragmentFund extends BottomSheetDialogFragment {

    PreEnableTfaFundBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding=PreEnableTfaFundBinding.inflate(inflater,container,false);

        binding.btnEnable.setOnClickListener(view -> {
            dismiss();
            startActivity(new Intent(getContext(), TFASettingActivity.class));
        });

        binding.btnLater.setOnClickListener(view ->
        {
            App.getInstance().getUserPreferences().setIgnoreTfa(true);
            dismiss();
        });

        return binding.getRoot();
    }
}
