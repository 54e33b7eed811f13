/*
 * Declares one method that takes a TransactionsActivity to have its dependencies set.
 */
package ir.dalrotor.activities;

public interface TransactionsInjector {
    void injectTransactionsActivity(TransactionsActivity injectedClass);
}
