/*
 * Fills each withdrawals row the same way deposits are shown: the formatted amount with its
 * uppercased currency symbol, the translated status and the withdrawal's date.
 */
package ir.dalrotor.fragments.history;

import ir.dalrotor.JsonUtils;
import ir.dalrotor.NumberFormatter;
import ir.dalrotor.ValueType;
import ir.dalrotor.models.Withdrawal;
import ir.dalrotor.utils.CurrencyUtils;
import ir.dalrotor.utils.ViewUtilsKt;

/**
 * The withdrawals tab of the history screen: amount and currency, status and date of each
 * withdrawal.
 */
public class WithdrawalsFragment extends HistoryItemsFragment<Withdrawal> {

    @Override
    protected void bindRow(Withdrawal withdrawal, RowHolder row) {
        // A null currency becomes an empty string for the formatting helpers.
        String currency = withdrawal.getCurrency() == null ? "" : withdrawal.getCurrency();
        // getAmount may be null; such a withdrawal shows an amount of 0 instead of failing on
        // unboxing.
        double amount = withdrawal.getAmount() == null ? 0 : withdrawal.getAmount();
        row.amount.setText(NumberFormatter.format(amount, CurrencyUtils.getPrecision(currency), ValueType.AMOUNT,
                ViewUtilsKt.isFiat(currency)) + " " + NumberFormatter.formatSymbol(ViewUtilsKt.mapRlsToIrt(currency).toUpperCase()));
        row.status.setText(JsonUtils.convertToLocale(requireContext(), withdrawal.getStatus()));
        row.date.setText(JsonUtils.formatDate(withdrawal.getDate(), true, true, false));
    }
}
