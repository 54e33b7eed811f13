/*
 * A bottom sheet that takes its title, text and ConfirmListener through the constructor and binds
 * them in onCreateView; cancel closes the sheet without calling the listener.
 */
package ir.dalrotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.dalrotor.binding.ConfirmBinding;
import ir.dalrotor.callbacks.ConfirmListener;

/**
 * Asks the user to confirm: a title, a text, and ok / cancel. Ok tells the listener and closes.
 */
public class ConfirmFragment extends BottomSheetDialogFragment {
    private final String title;
    private final String text;
    private final ConfirmListener listener;

    /**
     * Used when the framework rebuilds the fragment. Title and text are then null, so the labels
     * come up empty and ok only closes the sheet.
     */
    public ConfirmFragment() {
        this(null, null, null);
    }

    public ConfirmFragment(String title, String text, ConfirmListener listener) {
        this.title = title;
        this.text = text;
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ConfirmBinding binding = ConfirmBinding.inflate(inflater, container, false);
        binding.title1.setText(title);
        binding.title2.setText(text);
        binding.okBtn.setOnClickListener(v -> {
            // dismiss is requested before onConfirm, so the listener runs with the sheet already
            // closing; a null listener means ok only closes.
            dismiss();
            if (listener != null) listener.onConfirm();
        });
        binding.cancelBtn.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }
}
