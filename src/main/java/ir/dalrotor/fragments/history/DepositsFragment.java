/*
 * Fills each deposits row with the amount, formatted by the currency's precision and fiat rule and
 * followed by its uppercased symbol, the status translated for the locale, and the creation date.
 */
package ir.dalrotor.fragments.history;

import ir.dalrotor.JsonUtils;
import ir.dalrotor.NumberFormatter;
import ir.dalrotor.ValueType;
import ir.dalrotor.models.Deposit;
import ir.dalrotor.utils.CurrencyUtils;
import ir.dalrotor.utils.ViewUtilsKt;

/**
 * The deposits tab of the history screen: amount and currency, status and date of each deposit.
 */
public class DepositsFragment extends HistoryItemsFragment<Deposit> {

    @Override
    protected void bindRow(Deposit deposit, RowHolder row) {
        // A null currency becomes an empty string, so the formatting helpers below receive "" and
        // not null.
        String currency = deposit.getCurrency() == null ? "" : deposit.getCurrency();
        row.amount.setText(NumberFormatter.format(deposit.getAmount(), CurrencyUtils.getPrecision(currency), ValueType.AMOUNT,
                ViewUtilsKt.isFiat(currency)) + " " + NumberFormatter.formatSymbol(ViewUtilsKt.mapRlsToIrt(currency).toUpperCase()));
        row.status.setText(JsonUtils.convertToLocale(requireContext(), deposit.getStatus()));
        row.date.setText(JsonUtils.formatDate(deposit.getCreatedAt(), true, true, false));
    }
}
