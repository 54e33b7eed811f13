/*
 * An interface with one method, which receives the SelectWalletActivity whose fields are injected.
 */
package ir.dalrotor.activities;

/**
 * SelectWalletBaseActivity casts its component to this.
 */
public interface SelectWalletComponent {
    void injectSelectWalletActivity(SelectWalletActivity selectWalletActivity);
}
