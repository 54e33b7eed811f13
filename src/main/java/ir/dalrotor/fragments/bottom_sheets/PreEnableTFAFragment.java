package ir.dalrotor.fragments.bottom_sheets;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.App;
import ir.dalrotor.activities.TFASettingActivity;
import ir.dalrotor.binding.PreEnableTfaSheetBinding;
import ir.dalrotor.callbacks.TfaEnableListener;

/**
 * Bottom sheet asking whether to set up two-factor authentication. The listener is optional and is
 * null-checked before use.
 */
public class PreEnableTFAFragment extends BottomSheetDialogFragment {
    PreEnableTfaSheetBinding binding;
    TfaEnableListener listener;

    public PreEnableTFAFragment(TfaEnableListener tfaEnableListener) {
        listener = tfaEnableListener;
    }

    @Override
    public View a1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PreEnableTfaSheetBinding.inflate(inflater, container, false);

        binding.btnSkip.setOnClickListener(v -> {
            // The ignore flag is stored before the listener is told, so onTfaSkipped already sees
            // it set.
            App.getInstance().getSessionManager().setIgnoreTfa(true);
            if (listener != null) {
                listener.onTfaSkipped();
            }
            w2();
        });
        binding.btnEnable.setOnClickListener(v -> {
            w2();
            q2(new Intent(V(), TFASettingActivity.class));
        });
        return binding.getRoot();
    }
}
