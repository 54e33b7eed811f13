/*
 * All four values are final and set once by the constructor; data, the only one with a getter, is
 * stored without a null check.
 */
package ir.dalrotor.models;

/**
 * A reply as the wallet screens observe it: whether the request failed in transport, the HTTP
 * status (0 without an answer), the server's status or error text, and the parsed body.
 */
public class BaseModel<T> {

    private final boolean failure;
    private final int code;
    private final String message;
    private final T data;

    public BaseModel(boolean failure, int code, String message, T data) {
        this.failure = failure;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
