/*
 * Declares the single injection method through which the activity's base class hands
 * WithdrawalActivityNew to its component.
 */
package ir.dalrotor.activities.withdrawal_activity;

public interface WithdrawalActivityNewComponent {
    /**
     * Hilt_WithdrawalActivityNew casts its generated component to this type before injecting.
     */
    void injectWithdrawalActivity(WithdrawalActivityNew withdrawalActivityNew);
}
