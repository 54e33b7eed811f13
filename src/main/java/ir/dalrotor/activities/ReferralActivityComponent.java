package ir.dalrotor.activities;

/**
 * Implemented elsewhere. ReferralBaseActivity calls it once, after casting k() to this type.
 */
public interface ReferralActivityComponent {
    void injectReferralActivity(ReferralActivity referralActivity);
}
