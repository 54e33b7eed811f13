package ir.dalrotor.activities;

/**
 * Implemented elsewhere. RialWithdrawalBaseActivity calls it once, after casting
 * generatedComponent() to this type.
 */
public interface RialWithdrawalActivityComponent {
    void injectRialWithdrawalActivity(RialWithdrawalActivity rialWithdrawalActivity);
}
