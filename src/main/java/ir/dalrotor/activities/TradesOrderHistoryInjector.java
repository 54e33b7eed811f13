/*
 * Declares one method that takes a TradesOrderHistoryActivity to have its dependencies set.
 */
package ir.dalrotor.activities;

public interface TradesOrderHistoryInjector {
    void injectTradesOrderHistoryActivity(TradesOrderHistoryActivity injectedClass);
}
