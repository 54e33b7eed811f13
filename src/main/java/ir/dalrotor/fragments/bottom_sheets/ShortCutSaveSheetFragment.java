/*
 * Fills the shared confirm layout with the save-shortcuts texts and wires its two buttons. Confirm
 * runs the callback, if set, and then closes; cancel closes without calling it.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.dalrotor.R;
import ir.dalrotor.callbacks.ConfirmCallback;

/**
 * Asks whether to save the edited shortcut grid before leaving the editor; confirming calls the
 * callback, cancelling just closes the sheet.
 */
public final class ShortCutSaveSheetFragment extends BottomSheetDialogFragment {
    private ConfirmCallback callback;

    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shares short_cut_confirm_sheet with ShortCutDefaultSheet, so the ids used here must
        // match that layout.
        View root = inflater.inflate(R.layout.short_cut_confirm_sheet, container, false);
        ((TextView) root.findViewById(R.id.tv_title)).setText(R.string.support_save_shortcuts_title);
        ((TextView) root.findViewById(R.id.tv_message)).setText(R.string.support_save_shortcuts_message);
        TextView confirm = root.findViewById(R.id.btn_confirm);
        confirm.setText(R.string.support_save);
        confirm.setOnClickListener(view -> {
            // Without a callback, confirming behaves like cancel.
            if (callback != null) callback.onConfirm();
            dismiss();
        });
        root.findViewById(R.id.btn_cancel).setOnClickListener(view -> dismiss());
        return root;
    }
}
