/*
 * Declares the injection method that Hilt_RialDepositActivity.inject calls once.
 */
package ir.dalrotor.activities.rial_deposit;

public interface RialDepositActivityComponent {

    void injectRialDepositActivity(RialDepositActivity activity);
}
