/*
 * Shows a low-balance bottom sheet with three ways out: open a deposit-type sheet, go to the
 * exchange screen of the main activity, or close. The binding is created in onCreateView, used to
 * wire the listeners in onViewCreated, and set back to null in onDestroyView. sessionManager must
 * hold a UserPreferences before onViewCreated runs, because the exchange button's visibility is
 * read from it there.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import ir.dalrotor.UserPreferences;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.rial_deposit.RialDepositTypeSheet;
import ir.dalrotor.binding.LowBalanceSheetBinding;
import ir.dalrotor.enums.NavigationTarget;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LowBalanceSheetFragment extends Hilt_LowBalanceSheetFragment {
    public Map<Integer, View> viewCache = new LinkedHashMap();
    private LowBalanceSheetBinding binding;
    /**
     * Read through getSessionManager with no null check; nothing in this class assigns it.
     */
    public UserPreferences sessionManager;


    private final LowBalanceSheetBinding getBinding() {
        return binding;
    }

    public final UserPreferences getSessionManager() {
        return sessionManager;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Kept in a field so that onViewCreated and the click handlers reach the same views.
        binding = LowBalanceSheetBinding.inflate(layoutInflater, viewGroup, false);
        ConstraintLayout root = getBinding().getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, getBinding returns null, so nothing past onDestroyView may touch the binding.
        binding = null;
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Exchange is shown when either flag is true. For example, isXchange false and
        // isXchangeAll true still gives VISIBLE; only both false gives GONE, which also removes
        // the button's space from the layout.
        binding.exchange.setVisibility(getSessionManager().isXchange() || getSessionManager().isXchangeAll() ? View.VISIBLE : View.GONE);

        binding.deposit.setOnClickListener(view1 -> onDepositClick(LowBalanceSheetFragment.this, view1));
        binding.exchange.setOnClickListener(view1 -> onExchangeClick(LowBalanceSheetFragment.this, view1));
        binding.close.setOnClickListener(view1 -> onCloseClick(LowBalanceSheetFragment.this, view1));
    }

    private static final void onDepositClick(LowBalanceSheetFragment lowBalanceSheetFragment, View view) {
        // The new deposit sheet is shown before dismiss runs on this one.
        new RialDepositTypeSheet().show(lowBalanceSheetFragment.getParentFragmentManager(), null);
        lowBalanceSheetFragment.dismiss();
    }

    /**
     * requireActivity() is cast to MainActivity; any other type throws ClassCastException.
     */
    private static final void onExchangeClick(LowBalanceSheetFragment lowBalanceSheetFragment, View view) {
        ((MainActivity) lowBalanceSheetFragment.requireActivity()).onNavigation(NavigationTarget.EXCHANGE);
        // Navigation is requested first, so the sheet closes only after onNavigation has returned
        // for the EXCHANGE target.
        lowBalanceSheetFragment.dismiss();
    }

    private static final void onCloseClick(LowBalanceSheetFragment lowBalanceSheetFragment, View view) {
        lowBalanceSheetFragment.dismiss();
    }

    public void clearViewCache() {
        viewCache.clear();
    }
}
