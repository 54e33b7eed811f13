/*
 * Single injection method that takes the concrete fragment, so the component can fill that
 * fragment's members.
 */
package ir.dalrotor.fragments.gift;

/**
 * Hilt_SelectGiftCardTypeFragment casts its component to this to inject a SelectGiftCardTypeFragment.
 */
public interface SelectGiftCardTypeFragmentInjector {
    void injectSelectGiftCardTypeFragment(SelectGiftCardTypeFragment selectGiftCardTypeFragment);
}
