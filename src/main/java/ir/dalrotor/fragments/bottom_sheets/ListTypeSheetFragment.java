/*
 * Builds the three-way choice from one id table, checks the current type and reports the tapped
 * type through SheetResult.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.dalrotor.R;

import ir.dalrotor.callbacks.SheetResult;

/**
 * Chooses how the funds tab lists the wallets: 1 simple list, 2 detailed list, 3 pie chart. The
 * "type" argument is the current choice; picking one hands it to the listener and closes the
 * sheet.
 */
public class ListTypeSheetFragment extends BottomSheetDialogFragment {
    /**
     * Order matters: the index plus one is the reported type, so rb_pie_chart at index 2 gives 3.
     */
    private static final int[] OPTIONS = {R.id.rb_simple_list, R.id.rb_detailed_list, R.id.rb_pie_chart};

    private SheetResult listener;

    public void setOnResultListener(SheetResult listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_type_sheet, container, false);
        // Without arguments, or without the key, the simple list is checked.
        int current = getArguments() == null ? 1 : getArguments().getInt("type", 1);
        for (int i = 0; i < OPTIONS.length; i++) {
            int type = i + 1;
            RadioButton option = view.findViewById(OPTIONS[i]);
            option.setChecked(type == current);
            // Tapping the option that is already checked still reports its type and closes.
            option.setOnClickListener(v -> {
                // With no listener set, the tap only closes the sheet.
                if (listener != null) listener.onResult(type);
                dismiss();
            });
        }
        return view;
    }
}
