/*
 * Asks whether to enable TFA before going on. Skip records the choice in the app's user
 * preferences and tells an optional listener; enable closes the sheet and opens
 * TFASettingActivity. Both click handlers are set in onCreateView right after inflation.
 */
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

public class PreEnableTFAFragment extends BottomSheetDialogFragment {
    PreEnableTfaSheetBinding binding;
    TfaEnableListener listener;

    /**
     * Used when the system recreates the fragment; listener stays null then, which the skip
     * handler allows for.
     */
    public PreEnableTFAFragment() {
    }

    public PreEnableTFAFragment(TfaEnableListener tfaEnableListener) {
        listener = tfaEnableListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PreEnableTfaSheetBinding.inflate(inflater, container, false);

        binding.btnSkip.setOnClickListener(v -> {
            // Saved before the listener check, so the flag is stored whether or not a listener
            // exists.
            App.getInstance().getUserPreferences().setIgnoreTfa(true);
            if (listener != null) {
                listener.onTfaSkipped();
            }
            dismiss();
        });
        binding.btnEnable.setOnClickListener(v -> {
            dismiss();
            startActivity(new Intent(getContext(), TFASettingActivity.class));
        });
        return binding.getRoot();
    }
}
