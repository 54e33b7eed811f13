/*
 * The confirmation text is built from four arguments: the pay and get amounts and their
 * currencies. Amounts are formatted by shown and codes by code. The trade itself is a Runnable
 * kept in a field, not in the arguments, so only the text survives recreation. Confirm runs the
 * trade if present and then dismisses; cancel only dismisses.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dalrotor.R;

import ir.dalrotor.NumberFormatter;
import ir.dalrotor.ValueType;
import ir.dalrotor.utils.CurrencyUtils;
import ir.dalrotor.utils.ViewUtilsKt;

import java.util.Locale;

/**
 * Confirms an instant exchange: what the user pays and what the user gets. Confirm runs the trade
 * the exchange screen handed in; cancel only closes the sheet.
 */
public class CreateExChangeSheetFragment extends Hilt_CreateExChangeSheetFragment {
    /**
     * Held only in memory, so it is null after recreation, and confirm then just closes.
     */
    private Runnable onConfirm;

    public static CreateExChangeSheetFragment newInstance(double pay, String payCurrency, double get, String getCurrency, Runnable onConfirm) {
        CreateExChangeSheetFragment sheet = new CreateExChangeSheetFragment();
        Bundle args = new Bundle();
        args.putDouble("pay", pay);
        args.putString("payCurrency", payCurrency);
        args.putDouble("get", get);
        args.putString("getCurrency", getCurrency);
        sheet.setArguments(args);
        sheet.onConfirm = onConfirm;
        return sheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sheet_create_exchange, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws if the sheet was not created through newInstance, because only newInstance sets
        // arguments.
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.tv_create_exchange_title)).setText(R.string.exchange_confirm_title);
        ((TextView) view.findViewById(R.id.tv_create_exchange_text)).setText(getString(R.string.exchange_confirm_text,
                shown(args.getDouble("pay"), args.getString("payCurrency")), code(args.getString("payCurrency")),
                shown(args.getDouble("get"), args.getString("getCurrency")), code(args.getString("getCurrency"))));
        view.findViewById(R.id.btn_create_exchange_confirm).setOnClickListener(v -> {
            if (onConfirm != null) {
                // Runs before dismiss, so the trade starts while this sheet is still attached.
                onConfirm.run();
            }
            dismiss();
        });
        view.findViewById(R.id.btn_create_exchange_cancel).setOnClickListener(v -> dismiss());
    }

    /** An amount of {@code currency} as the trades tab shows it: a rial amount in tomans, the IRT of its label. */
    public static String shown(double value, String currency) {
        // Precision comes from the currency code, and isRialCode turns on the formatter's rial
        // handling.
        return NumberFormatter.format(value, CurrencyUtils.getPrecision(currency), ValueType.AMOUNT, ViewUtilsKt.isRialCode(currency));
    }

    static String code(String currency) {
        // Locale.ROOT keeps upper-casing independent of the device language, so the code matches
        // the amount formatted by shown.
        return ViewUtilsKt.mapRlsToIrt(currency).toUpperCase(Locale.ROOT);
    }
}
