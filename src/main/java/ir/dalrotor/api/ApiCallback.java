/*
 * The screen gets either onResponse with the answer or onFailure with a text.
 */
package ir.dalrotor.api;

/** Result of a request made for a screen: the server's answer, or why no answer came. */
public interface ApiCallback {
    void onResponse(ApiResponse response);

    void onFailure(String message);
}
