/*
 * Each button's handler passes a different type literal to open, which puts it in the Intent under
 * the key "type", starts the activity and closes the sheet.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dalrotor.R;

import ir.dalrotor.UserPreferences;
import ir.dalrotor.activities.FastConvertActivity;

/**
 * The fast-convert choices of the funds tab: small balances to USDT, everything to USDT, or
 * everything to toman. Each opens FastConvertActivity with its type.
 */
public class FastConvertSheetFragment extends Hilt_FastConvertSheetFragment {
    public UserPreferences sessionManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sheet_fast_convert, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Example: tapping this button starts FastConvertActivity with the extra type =
        // "type_convert_small".
        view.findViewById(R.id.btn_convert_small).setOnClickListener(v -> open("type_convert_small"));
        view.findViewById(R.id.btn_convert_all_usdt).setOnClickListener(v -> open("type_convert_all_usdt"));
        view.findViewById(R.id.btn_convert_all_irr).setOnClickListener(v -> open("type_convert_all_irr"));
    }

    private void open(String type) {
        startActivity(new Intent(requireContext(), FastConvertActivity.class).putExtra("type", type));
        // Dismissing after startActivity means the sheet is already gone when the user returns
        // from the activity.
        dismiss();
    }
}
