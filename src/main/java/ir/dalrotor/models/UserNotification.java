/*
 * setRead changes read in place on the item; the other fields have getters only, and createdAt is
 * kept as text.
 */
package ir.dalrotor.models;

/**
 * A notification of the user's list; read turns true once notifications/read names its id.
 */
public class UserNotification {
    private int id;
    private String title;
    private String message;
    private String createdAt;
    private boolean read;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
