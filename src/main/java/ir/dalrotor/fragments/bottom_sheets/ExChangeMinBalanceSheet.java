/*
 * Builds a sheet from an available amount and a currency, then fills its title, message and
 * buttons from those arguments once the view exists. The message shows the amount and currency as
 * returned by CreateExChangeSheetFragment.shown and code. Only a currency for which isRial holds
 * gets the deposit button, which opens RialDepositTypeSheet and then closes this sheet; the close
 * button only dismisses.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dalrotor.R;

import ir.dalrotor.activities.rial_deposit.RialDepositTypeSheet;
import ir.dalrotor.utils.ViewUtilsKt;

/**
 * The balance of the currency paid does not cover an instant exchange: shows the available amount;
 * for rial it offers a deposit.
 */
public class ExChangeMinBalanceSheet extends Hilt_ExChangeMinBalanceSheet {

    /**
     * Build the sheet here, not with the bare constructor: onViewCreated calls requireArguments,
     * which throws when no arguments were set, and Bundle values come back when the framework
     * recreates the fragment.
     */
    public static ExChangeMinBalanceSheet newInstance(double available, String currency) {
        ExChangeMinBalanceSheet sheet = new ExChangeMinBalanceSheet();
        Bundle args = new Bundle();
        args.putDouble("available", available);
        args.putString("currency", currency);
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sheet_exchange_min_balance, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        String currency = args.getString("currency");
        ((TextView) view.findViewById(R.id.tv_min_balance_title)).setText(R.string.exchange_min_balance_title);
        ((TextView) view.findViewById(R.id.tv_min_balance_text)).setText(getString(R.string.exchange_min_balance_text,
                CreateExChangeSheetFragment.shown(args.getDouble("available"), currency), CreateExChangeSheetFragment.code(currency)));
        View deposit = view.findViewById(R.id.btn_min_balance_deposit);
        deposit.setVisibility(ViewUtilsKt.isRial(currency) ? View.VISIBLE : View.GONE);
        deposit.setOnClickListener(v -> {
            // Shown on the parent fragment manager, the one hosting this sheet, so the new sheet
            // is not torn down when this one is dismissed on the next line.
            new RialDepositTypeSheet().show(getParentFragmentManager(), null);
            dismiss();
        });
        view.findViewById(R.id.btn_min_balance_close).setOnClickListener(v -> dismiss());
    }
}
