/*
 * Declares the injection method that Hilt_RialDepositWithIdActivity.inject calls once.
 */
package ir.dalrotor.activities.rial_deposit.with_id;

public interface RialDepositWithIdActivityComponent {

    void injectRialDepositWithIdActivity(RialDepositWithIdActivity activity);
}
