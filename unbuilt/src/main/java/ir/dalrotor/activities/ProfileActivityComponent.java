package ir.dalrotor.activities;

/**
 * Implemented elsewhere. ProfileBaseActivity calls it once, after casting k() to this type.
 */
public interface ProfileActivityComponent {
    void inject(ProfileActivity profileActivity);
}
