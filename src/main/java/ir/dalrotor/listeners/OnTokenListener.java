/*
 * onError carries no cause, so a listener learns only that the request failed.
 */
package ir.dalrotor.listeners;

/** Result of asking Firebase for this device's push token. */
public interface OnTokenListener {
    void onToken(String token);

    void onError();
}
