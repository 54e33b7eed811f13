package ir.dalrotor.activities;

/**
 * Implemented elsewhere. RegisterGiftCardBaseActivity calls it once, after casting k() to this
 * type.
 */
public interface RegisterGiftCardActivityComponent {
    void inject(RegisterGiftCardActivity registerGiftCardActivity);
}
