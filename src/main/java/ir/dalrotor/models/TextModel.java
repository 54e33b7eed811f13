/*
 * An immutable pair set once by the constructor; both strings are stored as given, with no null
 * check, and returned unchanged.
 */
package ir.dalrotor.models;

/** A title and the text that explains it (a page of the order-type help sheet). */
public class TextModel {
    private final String title;
    private final String description;

    public TextModel(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
