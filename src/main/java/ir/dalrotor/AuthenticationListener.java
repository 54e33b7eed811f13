/*
 * It has one abstract method, so Java and Kotlin callers can pass a lambda.
 */
package ir.dalrotor;

/** Told when the user accepts the authentication-hours notice. */
public interface AuthenticationListener {
    void onConfirmed();
}
