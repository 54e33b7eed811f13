/*
 * The market, price and direction travel as arguments, so they survive recreation, and
 * onCreateView builds the question from them. Both buttons go through answer, which reports to
 * sheetResult when it is set and then dismisses. sheetResult is a plain field that the caller sets
 * after newInstance.
 */
package ir.dalrotor.fragments.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.dalrotor.R;

import ir.dalrotor.NumberFormatter;
import ir.dalrotor.ValueType;
import ir.dalrotor.callbacks.SheetResult;
import ir.dalrotor.utils.CurrencyUtils;

/**
 * Asks whether to delete one price alert. Reports true (delete) or false (keep) through sheetResult
 * and closes.
 */
public final class DeletePriceAlertSheetFragment extends BottomSheetDialogFragment {
    private static final String ARG_MARKET = "market";
    private static final String ARG_PRICE = "price";
    private static final String ARG_DIRECTION = "direction";

    private SheetResult sheetResult;

    public static DeletePriceAlertSheetFragment newInstance(String market, double price, String direction) {
        Bundle args = new Bundle();
        args.putString(ARG_MARKET, market);
        args.putDouble(ARG_PRICE, price);
        args.putString(ARG_DIRECTION, direction);
        DeletePriceAlertSheetFragment fragment = new DeletePriceAlertSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public SheetResult getSheetResult() {
        return sheetResult;
    }

    public void setSheetResult(SheetResult sheetResult) {
        this.sheetResult = sheetResult;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.delete_price_alert_sheet, container, false);
        Bundle args = requireArguments();
        // Only a direction of exactly "+" reads as higher; any other value, null included, reads
        // as lower.
        String direction = getString("+".equals(args.getString(ARG_DIRECTION)) ? R.string.higher_from : R.string.lower_from);
        // As the alert list shows it: an IRT market's rial price in tomans.
        String market = args.getString(ARG_MARKET);
        // The market argument must be non-null, since endsWith is called on it. Example: BTCIRT
        // gets rial handling, while BTCUSDT does not.
        String price = NumberFormatter.format(args.getDouble(ARG_PRICE), CurrencyUtils.formatter.getMarketPriceFormat(market), ValueType.PRICE, market.endsWith("IRT"));
        ((TextView) root.findViewById(R.id.tv_alert)).setText(getString(R.string.delete_price_alert_message,
                market, direction, price));
        root.findViewById(R.id.btn_delete).setOnClickListener(v -> answer(true));
        root.findViewById(R.id.btn_keep).setOnClickListener(v -> answer(false));
        return root;
    }

    private void answer(boolean delete) {
        // Without a listener the answer is dropped and the sheet just closes. Closing by swipe or
        // back reports nothing.
        if (sheetResult != null) {
            sheetResult.onResult(delete);
        }
        dismiss();
    }
}
