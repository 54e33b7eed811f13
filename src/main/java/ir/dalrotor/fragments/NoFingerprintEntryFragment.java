/*
 * Confirmation dialog whose two buttons each report to an optional ActionCallback and then
 * dismiss. Views are bound with ButterKnife in onCreateView before the click handlers are
 * attached.
 */
package ir.dalrotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import app.dalrotor.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.dalrotor.ActionCallback;

/**
 * Asked on the PIN screen's "forgot" link: without the PIN or a fingerprint the only way in is to
 * log out. OK reports onConfirm, cancel reports onCancel, and both close the dialog.
 */
public class NoFingerprintEntryFragment extends DialogFragment {
    @BindView(R.id.ok_btn)
    Button okBTN;
    @BindView(R.id.cancel_btn)
    Button cancelBTN;
    /**
     * Stays null when the no-argument constructor is used; both buttons then only dismiss.
     */
    private ActionCallback listener;

    /**
     * Needed when the fragment manager recreates the dialog; the recreated dialog has no listener.
     */
    public NoFingerprintEntryFragment() {}

    public NoFingerprintEntryFragment(ActionCallback callback) {
        listener = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_no_fingerprint_entry, container, false);
        // Must run before the listeners are set, since okBTN and cancelBTN stay null until bound.
        ButterKnife.bind(this, view);
        okBTN.setOnClickListener(v -> {
            // The callback runs before dismiss(), so it still runs while the dialog is attached.
            if (listener != null) listener.onConfirm();
            dismiss();
        });
        cancelBTN.setOnClickListener(v -> {
            if (listener != null) listener.onCancel();
            dismiss();
        });
        return view;
    }
}
