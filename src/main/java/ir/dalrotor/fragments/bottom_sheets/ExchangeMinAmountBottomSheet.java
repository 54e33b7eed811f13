/*
 * newInstance stores the minimum and the currency in the arguments and keeps the caller's Runnable
 * in a field, and onViewCreated builds the message from the arguments alone. The use button runs
 * that Runnable and then dismisses; the close button only dismisses.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dalrotor.R;

/**
 * The amount of an instant exchange is below the pair's minimum: shows the minimum and offers to
 * put it in the amount field.
 */
public class ExchangeMinAmountBottomSheet extends Hilt_ExchangeMinAmountBottomSheet {
    /**
     * Kept in a field, not the Bundle, so it is lost when the framework recreates the sheet from
     * its arguments and is then null.
     */
    private Runnable onUseMinimum;

    public static ExchangeMinAmountBottomSheet newInstance(double minimum, String currency, Runnable onUseMinimum) {
        ExchangeMinAmountBottomSheet sheet = new ExchangeMinAmountBottomSheet();
        Bundle args = new Bundle();
        args.putDouble("minimum", minimum);
        args.putString("currency", currency);
        sheet.setArguments(args);
        sheet.onUseMinimum = onUseMinimum;
        return sheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sheet_exchange_min_amount, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws unless the sheet came from newInstance; a missing minimum would
        // read as 0.0.
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.tv_min_amount_title)).setText(R.string.exchange_min_amount_title);
        ((TextView) view.findViewById(R.id.tv_min_amount_text)).setText(getString(R.string.exchange_min_amount_text,
                CreateExChangeSheetFragment.shown(args.getDouble("minimum"), args.getString("currency")), CreateExChangeSheetFragment.code(args.getString("currency"))));
        view.findViewById(R.id.btn_min_amount_use).setOnClickListener(v -> {
            // Null after recreation or when newInstance was given null; the button then only
            // closes the sheet.
            if (onUseMinimum != null) {
                onUseMinimum.run();
            }
            dismiss();
        });
        view.findViewById(R.id.btn_min_amount_close).setOnClickListener(v -> dismiss());
    }
}
