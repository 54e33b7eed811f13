/*
 * Contract through which the activity's injection component supplies AuthorizeActivity's
 * dependencies.
 */
package ir.dalrotor.authorize.ui;

public interface AuthorizeActivityInjector {
    void injectAuthorizeActivity(AuthorizeActivity authorizeActivity);
}
