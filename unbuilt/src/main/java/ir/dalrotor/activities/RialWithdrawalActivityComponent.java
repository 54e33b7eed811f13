package ir.dalrotor.activities;

/**
 * Implemented elsewhere. RialWithdrawalBaseActivity calls it once, after casting k() to this type.
 */
public interface RialWithdrawalActivityComponent {
    void inject(RialWithdrawalActivity rialWithdrawalActivity);
}
