/*
 * Has one abstract method, so a lambda can implement it.
 */
package ir.dalrotor.utils.showcaseview.library;

/**
 * Told the index of the onboarding step that is now to be shown.
 */
public interface OnIndexChangedListener {
    void onIndexChanged(int currentIndex);
}
