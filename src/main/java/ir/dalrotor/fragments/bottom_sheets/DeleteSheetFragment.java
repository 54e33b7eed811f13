/*
 * A generic confirmation whose resource ids and name reach it as arguments through
 * Companion.newInstance, so they survive recreation. onCreateView reads them back, hides the icon
 * when its id is 0, and wires both buttons to report. report passes the answer to sheetResult when
 * one is set and then dismisses.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

import ir.dalrotor.UserPreferences;
import ir.dalrotor.callbacks.SheetResult;

/**
 * Asks to confirm a removal: an icon (none when 0), a title, a body and two buttons. The positive
 * button reports true, the negative one false; either closes the sheet.
 */
public final class DeleteSheetFragment extends Hilt_DeleteSheetFragment {
    /**
     * A static holder, so Java callers write DeleteSheetFragment.Companion.newInstance.
     */
    public static final Companion Companion = new Companion();

    public UserPreferences sessionManager;
    private SheetResult sheetResult;

    public void setSheetResult(SheetResult sheetResult) {
        this.sheetResult = sheetResult;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.delete_sheet, container, false);
        Bundle args = requireArguments();

        ImageView icon = root.findViewById(R.id.iv_delete_sheet_icon);
        // getInt returns 0 for a missing key, which also hides the icon.
        int iconRes = args.getInt("icon");
        if (iconRes == 0) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageResource(iconRes);
        }
        ((TextView) root.findViewById(R.id.tv_delete_sheet_title)).setText(args.getInt("title"));
        ((TextView) root.findViewById(R.id.tv_delete_sheet_body)).setText(args.getInt("body"));

        MaterialButton positive = root.findViewById(R.id.btn_delete_sheet_positive);
        // title, body, positive and negative have to be real string ids, since setText with 0
        // throws Resources.NotFoundException.
        positive.setText(args.getInt("positive"));
        positive.setOnClickListener(v -> report(true));

        MaterialButton negative = root.findViewById(R.id.btn_delete_sheet_negative);
        negative.setText(args.getInt("negative"));
        negative.setOnClickListener(v -> report(false));
        return root;
    }

    private void report(boolean confirmed) {
        // Only the two buttons report, so dismissing by swipe or back leaves the listener unaware.
        if (sheetResult != null) {
            sheetResult.onResult(confirmed);
        }
        dismiss();
    }

    public static final class Companion {
        /**
         * Private, so the static field holds the only instance.
         */
        private Companion() {
        }

        /**
         * name tells the screens' sheets apart (e.g. "EditFavoriteList"); the rest are resource ids.
         */
        public DeleteSheetFragment newInstance(String name, int icon, int title, int body, int positive, int negative) {
            DeleteSheetFragment fragment = new DeleteSheetFragment();
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            bundle.putInt("icon", icon);
            bundle.putInt("title", title);
            bundle.putInt("body", body);
            bundle.putInt("positive", positive);
            bundle.putInt("negative", negative);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
