/*
 * Each default passes on to the next, from onTabReselected to scrollToTop to refresh to onRefresh,
 * which does nothing. Overriding any one of them also catches the calls above it.
 */
package ir.dalrotor.interfaces;

/**
 * A fragment shown as a tab of MainActivity's bottom navigation. When its tab is tapped again the
 * fragment goes back to its top; a fragment overrides whichever of these names it uses.
 */
public interface MainFragment {

    default void onTabReselected() {
        scrollToTop();
    }

    default void scrollToTop() {
        refresh();
    }

    default void refresh() {
        onRefresh();
    }

    default void onRefresh() {
    }
}
