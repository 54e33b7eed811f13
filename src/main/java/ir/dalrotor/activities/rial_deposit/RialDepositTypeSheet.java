/*
 * Bottom sheet that lets the user choose between the regular rial deposit screen and the
 * deposit-with-id screen. Each choice starts the matching activity and then dismisses the sheet.
 * When the session manager reports the PIP option as off, onCreate skips the choice and opens
 * RialDepositActivity right away. The fee label set in onViewCreated is built from the fee string
 * kept in the session manager.
 */
package ir.dalrotor.activities.rial_deposit;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import app.dalrotor.R;

import ir.dalrotor.activities.rial_deposit.with_id.RialDepositWithIdActivity;
import ir.dalrotor.binding.RialDepositTypeSheetBinding;
import ir.dalrotor.UserPreferences;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RialDepositTypeSheet extends Hilt_RialDepositTypeSheet {

    /**
     * Read through getSessionManager, which throws an uninitialized-property exception while this
     * is still null.
     */
    public UserPreferences sessionManager;

    private RialDepositTypeSheetBinding binding;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public final UserPreferences getSessionManager() {
        UserPreferences userPreferences = sessionManager;
        if (userPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
            throw null;
        }
        return userPreferences;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without the PIP option there is nothing to choose, so open the regular deposit screen
        if (!getSessionManager().isJibitPip()) {
            // The sheet dismisses itself during onCreate, so the choice is never shown.
            navigateToRialDeposit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment adds the returned root to the container
        // itself.
        binding = RialDepositTypeSheetBinding.inflate(inflater, container, false);
        NestedScrollView nestedScrollView = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(nestedScrollView, "binding.root");
        return nestedScrollView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        binding.btnDeposit.setOnClickListener(v -> onDepositClick(this, v));
        binding.btnDepositWithId.setOnClickListener(v -> onDepositWithIdClick(this, v));

        // The fee string is parsed as a double, so "0" and "0.00" both count as no fee; a
        // non-numeric string makes parseDouble throw.
        boolean byPass = Double.parseDouble(getSessionManager().getJibitPipFee()) == 0;
        if (byPass) {
            binding.tvFee.setText(getString(R.string.no_fee));
        } else {
            // Otherwise the raw fee string gets a percent sign appended, e.g. "0.5" becomes
            // "0.5%", and that fills the fee_pip_percent text.
            binding.tvFee.setText(getString(R.string.fee_pip_percent, Intrinsics.stringPlus(getSessionManager().getJibitPipFee(), "%")));
        }
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Same effect as tapping the regular deposit button: start RialDepositActivity from the
     * sheet's context, then dismiss.
     */
    private void navigateToRialDeposit() {
        Intent intent = new Intent(requireContext(), RialDepositActivity.class);
        startActivity(intent);
        dismiss();
    }

    private static void onDepositClick(RialDepositTypeSheet sheet, View view) {
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        Intent intent = new Intent(sheet.requireContext(), RialDepositActivity.class);
        sheet.startActivity(intent);
        sheet.dismiss();
    }


    /**
     * Opens RialDepositWithIdActivity, where a payment id is viewed or created, then dismisses the
     * sheet.
     */
    private static void onDepositWithIdClick(RialDepositTypeSheet sheet, View view) {
        Intrinsics.checkNotNullParameter(sheet, "this$0");
        Intent intent = new Intent(sheet.requireContext(), RialDepositWithIdActivity.class);
        sheet.startActivity(intent);
        sheet.dismiss();
    }


}
