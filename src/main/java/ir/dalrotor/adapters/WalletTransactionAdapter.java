/*
 * Adds nothing to TransactionAdapter: the constructor passes the context and the caller's list
 * straight up, so the rows bind the same way.
 */
package ir.dalrotor.adapters;

import android.content.Context;

import ir.dalrotor.models.Transaction;

import java.util.List;

/**
 * The latest transactions of one wallet, on the wallet screen; the rows are those of
 * TransactionAdapter.
 */
public class WalletTransactionAdapter extends TransactionAdapter {

    public WalletTransactionAdapter(Context context, List<Transaction> transactions) {
        super(context, transactions);
    }
}
