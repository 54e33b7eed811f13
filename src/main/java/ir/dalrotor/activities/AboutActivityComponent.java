package ir.dalrotor.activities;

/**
 * Implemented elsewhere. AboutBaseActivity calls it once, after casting generatedComponent() to this type.
 */
public interface AboutActivityComponent {
    void injectAboutActivity(AboutActivity aboutActivity);
}
