/*
 * Maps a Throwable to user text from the application's string resources; the four other public
 * methods only forward to getErrorMessage.
 */
package ir.dalrotor.utils;

import java.io.IOException;
import java.net.SocketTimeoutException;

import app.dalrotor.R;
import ir.dalrotor.App;

/**
 * Turns the failure of a request (no answer at all, as opposed to an error answer) into the text
 * shown to the user.
 */
public final class ErrorHelper {

    private ErrorHelper() {
    }

    /**
     * A timeout and a connection failure get their own texts; any other failure shows its own
     * message, or the generic error text when it has none.
     */
    public static String getErrorMessage(Throwable t) {
        App app = App.getInstance();
        // Checked before IOException because SocketTimeoutException is a subclass of it; in the
        // other order, a timeout would show the network error text.
        if (t instanceof SocketTimeoutException) {
            return app.getString(R.string.request_timed_out);
        }
        if (t instanceof IOException) {
            return app.getString(R.string.network_error);
        }
        String message = t.getMessage();
        // Every other IOException already got the network text above, so only a non-IO Throwable
        // reaches this line, and it gets error_occurred when its message is null.
        return message != null ? message : app.getString(R.string.error_occurred);
    }

    /** Same as {@link #getErrorMessage}. */
    public static String getThrowableMessage(Throwable t) {
        return getErrorMessage(t);
    }

    /** Same as {@link #getErrorMessage}. */
    public static String getFailureMessage(Throwable t) {
        return getErrorMessage(t);
    }

    /** Same as {@link #getErrorMessage}. */
    public static String errorMessageOf(Throwable t) {
        return getErrorMessage(t);
    }

    /** Same as {@link #getErrorMessage}. */
    public static String messageOf(Throwable t) {
        return getErrorMessage(t);
    }
}
