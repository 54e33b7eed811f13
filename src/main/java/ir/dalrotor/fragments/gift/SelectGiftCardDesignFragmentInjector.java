/*
 * One injection entry point that takes the concrete fragment type, so the component can fill that
 * fragment's members.
 */
package ir.dalrotor.fragments.gift;

/**
 * Hilt_SelectGiftCardDesignFragment casts its component to this to inject a SelectGiftCardDesignFragment.
 */
public interface SelectGiftCardDesignFragmentInjector {
    void injectSelectGiftCardDesignFragment(SelectGiftCardDesignFragment selectGiftCardDesignFragment);
}
