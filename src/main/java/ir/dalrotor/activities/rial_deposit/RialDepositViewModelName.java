/*
 * Supplies the fully qualified RialDepositViewModel class name as a string.
 */
package ir.dalrotor.activities.rial_deposit;

public final class RialDepositViewModelName {
    public static String getViewModelClassName() {
        return "ir.dalrotor.activities.rial_deposit.RialDepositViewModel";
    }
}
