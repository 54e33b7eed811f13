package ir.dalrotor.activities;

/**
 * Implemented elsewhere. ProfileBaseActivity calls it once, after casting generatedComponent() to this type.
 */
public interface ProfileActivityComponent {
    void injectProfileActivity(ProfileActivity profileActivity);
}
