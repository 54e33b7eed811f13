/*
 * Declares the injection method that Hilt_RialDepositTypeSheet.inject calls on attach.
 */
package ir.dalrotor.activities.rial_deposit;

public interface RialDepositTypeSheetComponent {
    void injectRialDepositTypeSheet(RialDepositTypeSheet sheet);
}
