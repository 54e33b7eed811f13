/*
 * An interface with one method, which receives the DepositActivityNew instance whose fields are
 * injected.
 */
package ir.dalrotor.activities.deposit_activity;

public interface DepositActivityNewComponent {

    /**
     * Hilt_DepositActivityNew casts its generated component to this type to inject.
     */
    void injectDepositActivity(DepositActivityNew activity);
}
