package ir.dalrotor.activities;

/**
 * Implemented elsewhere. ReferralBaseActivity calls it once, after casting generatedComponent() to this type.
 */
public interface ReferralActivityComponent {
    void injectReferralActivity(ReferralActivity referralActivity);
}
