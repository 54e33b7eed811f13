/*
 * Declares one method that takes an EditFavoriteListActivity to have its dependencies set.
 */
package ir.dalrotor.activities;

public interface EditFavoriteListInjector {
    void injectEditFavoriteListActivity(EditFavoriteListActivity injectedClass);
}
