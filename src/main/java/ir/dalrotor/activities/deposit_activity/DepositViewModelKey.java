/*
 * Holds DepositViewModel's lookup key as a literal string, so renaming or moving that class leaves
 * this string out of date.
 */
package ir.dalrotor.activities.deposit_activity;

public final class DepositViewModelKey {
    /**
     * The key the view-model factory finds DepositViewModel under: its class name.
     */
    public static String getViewModelKey() {
        return "ir.dalrotor.activities.deposit_activity.DepositViewModel";
    }
}
