/*
 * Declares the one injection method the sheet's base class calls on its component to fill the
 * sheet's fields.
 */
package ir.dalrotor.activities.withdrawal_activity;

public interface WithdrawalSelectNetworkSheetComponent {
    /**
     * Hilt_WithdrawalSelectNetworkSheet casts its generated component to this type before
     * injecting.
     */
    void injectWithdrawalSelectNetworkSheet(WithdrawalSelectNetworkSheet withdrawalSelectNetworkSheet);
}
