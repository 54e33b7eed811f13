package ir.dalrotor.activities.deposit_activity;

public interface DepositSelectNetworkSheetComponent {
    /**
     * Hilt_DepositSelectNetworkSheet casts its generated component to this type before injecting.
     */
    void injectDepositSelectNetworkSheet(DepositSelectNetworkSheet sheet);
}
