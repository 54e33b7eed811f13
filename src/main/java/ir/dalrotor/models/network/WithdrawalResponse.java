/*
 * Wraps the Withdrawal found under the answer's "withdraw" key; getWithdraw returns null when that
 * key is absent.
 */
package ir.dalrotor.models.network;

import ir.dalrotor.models.Withdrawal;

/**
 * Answer of /users/wallets/withdraw: the withdrawal the request made (its id, amount, address or
 * invoice, tag and status).
 */
public class WithdrawalResponse {

    private Withdrawal withdraw;

    public Withdrawal getWithdraw() {
        return withdraw;
    }
}
