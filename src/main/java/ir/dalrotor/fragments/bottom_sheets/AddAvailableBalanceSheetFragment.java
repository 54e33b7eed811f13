/*
 * A bottom sheet with three actions, whose views come from a binding that exists only between
 * onCreateView and onDestroyView. Deposit opens RialDepositTypeSheet. Exchange asks MainActivity
 * to navigate to the exchange screen. Each action then dismisses this sheet.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.dalrotor.UserPreferences;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.rial_deposit.RialDepositTypeSheet;
import ir.dalrotor.binding.AddAvailableBalanceSheetBinding;
import ir.dalrotor.enums.NavigationTarget;

/**
 * Ways to add to the balance an order can use: a deposit, or an exchange from another currency
 * (offered while the session's exchange flags allow it).
 */
public class AddAvailableBalanceSheetFragment extends Hilt_AddAvailableBalanceSheetFragment {
    public UserPreferences sessionManager;
    private AddAvailableBalanceSheetBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AddAvailableBalanceSheetBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Exchange is shown when either flag is true. With both false the row is GONE and takes no
        // space, so its click listener can never fire.
        binding.exchange.setVisibility(sessionManager.isXchange() || sessionManager.isXchangeAll() ? View.VISIBLE : View.GONE);
        binding.deposit.setOnClickListener(v -> {
            // Shown on the parent fragment manager, not this sheet's child manager, so the new
            // sheet outlives the dismiss() on the next line.
            new RialDepositTypeSheet().show(getParentFragmentManager(), null);
            dismiss();
        });
        binding.exchange.setOnClickListener(v -> {
            ((MainActivity) requireActivity()).onNavigation(NavigationTarget.EXCHANGE);
            dismiss();
        });
        binding.close.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not hold the destroyed view tree until a later
        // onCreateView.
        binding = null;
    }
}
