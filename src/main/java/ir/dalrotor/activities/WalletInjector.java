/*
 * Hilt_WalletActivity casts its component to this type and passes itself here.
 */
package ir.dalrotor.activities;

public interface WalletInjector {
    void injectWalletActivity(WalletActivity injectedClass);
}
