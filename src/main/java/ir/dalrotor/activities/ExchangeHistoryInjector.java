/*
 * Hilt_ExchangeHistoryActivity casts its component to this type and passes itself here.
 */
package ir.dalrotor.activities;

public interface ExchangeHistoryInjector {
    void injectExchangeHistoryActivity(ExchangeHistoryActivity injectedClass);
}
