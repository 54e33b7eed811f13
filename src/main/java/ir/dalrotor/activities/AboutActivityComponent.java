package ir.dalrotor.activities;

/**
 * Implemented elsewhere. AboutBaseActivity calls it once, after casting k() to this type.
 */
public interface AboutActivityComponent {
    void injectAboutActivity(AboutActivity aboutActivity);
}
