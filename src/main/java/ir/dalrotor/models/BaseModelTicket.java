/*
 * Fields have getters only; T is the payload type of each call, and a field the reply lacks stays
 * null.
 */
package ir.dalrotor.models;

/**
 * Envelope of the ticketing replies: status is "ok" or "failed", message explains a failure.
 */
public class BaseModelTicket<T> {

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
