/*
 * Reads the stored orientation from UserPreferences to check one of two options. A tap goes to
 * select, which writes the new mode back, tells the listener and dismisses. The listener arrives
 * only through the constructor. The no-argument constructor, which the fragment manager uses when
 * recreating, leaves it null, and then only the stored value changes.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.dalrotor.UserPreferences;
import ir.dalrotor.binding.CustomizeTradePageSheetBinding;

/**
 * Lets the user pick the trade page's layout, "vertical" or "horizontal". The choice is stored in
 * UserPreferences (the trade page reads it when built) and handed to the listener at once.
 */
public class CustomizeTradePageSheetFragment extends Hilt_CustomizeTradePageSheetFragment {

    /** Told the layout mode the user picked. */
    public interface OnLayoutModeSelected {
        void onLayoutModeSelected(String layoutMode);
    }

    public UserPreferences sessionManager;
    private final OnLayoutModeSelected listener;
    private CustomizeTradePageSheetBinding binding;

    public CustomizeTradePageSheetFragment(OnLayoutModeSelected listener) {
        this.listener = listener;
    }

    public CustomizeTradePageSheetFragment() {
        this(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CustomizeTradePageSheetBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any stored value other than vertical, in any letter case, checks the horizontal option.
        boolean vertical = sessionManager.getOrientation().equalsIgnoreCase("vertical");
        binding.optionVertical.setChecked(vertical);
        // Set as opposites, so exactly one option shows checked.
        binding.optionHorizontal.setChecked(!vertical);
        binding.optionVertical.setOnClickListener(v -> select("vertical"));
        binding.optionHorizontal.setOnClickListener(v -> select("horizontal"));
        binding.btnClose.setOnClickListener(v -> dismiss());
    }

    private void select(String layoutMode) {
        // Saved before the listener runs, so a listener that rebuilds the trade page already reads
        // the new mode.
        sessionManager.setOrientation(layoutMode);
        if (listener != null) {
            listener.onLayoutModeSelected(layoutMode);
        }
        // Tapping the option that is already checked still saves, notifies and closes.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
