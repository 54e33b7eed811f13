/*
 * A reply holder; transactions is null rather than empty when the reply omits it, so check it
 * before iterating.
 */
package ir.dalrotor.models;

import java.util.List;

/**
 * Reply of /users/wallets/transactions/list.
 */
public class WalletTransactions {

    private String status;
    private List<Transaction> transactions;

    public String getStatus() {
        return status;
    }

    public List<Transaction> getTransactions() {
        return transactions;
    }
}
