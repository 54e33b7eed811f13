package ir.dalrotor.activities;

/**
 * Declares one method that injects dependencies into a TransactionsActivity.
 */
public interface TransactionsInjector {
    void inject(TransactionsActivity injectedClass);
}
