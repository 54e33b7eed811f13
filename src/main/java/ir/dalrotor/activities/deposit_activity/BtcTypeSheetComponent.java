/*
 * An interface with one method, which receives the BtcTypeSheet instance to inject.
 */
package ir.dalrotor.activities.deposit_activity;

public interface BtcTypeSheetComponent {
    /**
     * Hilt_BtcTypeSheet casts its generated component to this type before injecting.
     */
    void injectBtcTypeSheet(BtcTypeSheet sheet);
}
