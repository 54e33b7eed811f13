/*
 * Returns the fully qualified name of WithdrawalViewModel as a constant string; renaming or moving
 * that class means changing this string too.
 */
package ir.dalrotor.activities.withdrawal_activity;

public final class WithdrawalViewModelClassProvider {
    /**
     * The key the view-model factory finds WithdrawalViewModel under: its class name.
     */
    public static String getViewModelClass() {
        return "ir.dalrotor.activities.withdrawal_activity.WithdrawalViewModel";
    }
}
