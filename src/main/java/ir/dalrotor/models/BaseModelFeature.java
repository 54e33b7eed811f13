/*
 * Fields have getters only, so an instance keeps its status, message and data as they were filled
 * in.
 */
package ir.dalrotor.models;

/**
 * Envelope of the feature-request, serial-number and password-reset replies.
 */
public class BaseModelFeature<T> {

    private String status;
    private String message;
    private T data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
