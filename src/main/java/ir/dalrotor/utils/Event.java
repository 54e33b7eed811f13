/*
 * Wraps one value with a handled flag that getContentIfNotHandled sets on the first read;
 * getContent and hasBeenHandled never change it.
 */
package ir.dalrotor.utils;

/**
 * A value meant to be acted on once, such as a message or a navigation, carried through LiveData
 * so that it is not acted on again when an observer re-subscribes.
 */
public class Event<T> {
    private final T content;
    private boolean handled;

    public Event(T content) {
        this.content = content;
    }

    /** The value the first time it is asked for; null after that. */
    public T getContentIfNotHandled() {
        // A null content also returns null on the first read, so a caller cannot tell it apart
        // from an event already handled.
        if (handled) {
            return null;
        }
        handled = true;
        return content;
    }

    /** The value whether or not it was handled already. */
    public T getContent() {
        return content;
    }

    public boolean hasBeenHandled() {
        return handled;
    }
}
