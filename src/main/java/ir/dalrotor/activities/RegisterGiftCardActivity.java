/*
 * An activity whose view binding is inflated from its own layout inflater. getToolbar hands the
 * binding's toolbar view to whatever in the base class asks for it.
 */
package ir.dalrotor.activities;

import androidx.appcompat.widget.Toolbar;

import ir.dalrotor.binding.ActivityRegisterGiftCardBinding;

/**
 * Hosts the steps of sending a gift card (gift_graph); its GiftViewModel is shared by them.
 */
public final class RegisterGiftCardActivity extends RegisterGiftCardBaseActivity<ActivityRegisterGiftCardBinding> {

    @Override
    protected ActivityRegisterGiftCardBinding createBinding() {
        return ActivityRegisterGiftCardBinding.inflate(getLayoutInflater());
    }

    @Override
    public Toolbar getToolbar() {
        return getBinding().toolbar;
    }
}
