package ir.dalrotor.activities;

/**
 * Implemented elsewhere. RegisterGiftCardBaseActivity calls it once, after casting generatedComponent() to this
 * type.
 */
public interface RegisterGiftCardActivityComponent {
    void injectRegisterGiftCardActivity(RegisterGiftCardActivity registerGiftCardActivity);
}
