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
 * Sheet shown before two-factor setup. Both buttons call w2; only the later button sets the ignore
 * flag, and only the enable button starts TFASettingActivity.
 */
public class PreEnableTFAFragmentFund extends BottomSheetDialogFragment {

    PreEnableTfaFundBinding binding;

    @Override
    public View a1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding=PreEnableTfaFundBinding.inflate(inflater,container,false);

        binding.btnEnable.setOnClickListener(view -> {
            w2();
            q2(new Intent(V() , TFASettingActivity.class));
        });

        binding.btnLater.setOnClickListener(view ->
        {
            App.getInstance().getPreferences().setIgnoreTfa(true);
            w2();
        });

        return binding.a();
    }
}
