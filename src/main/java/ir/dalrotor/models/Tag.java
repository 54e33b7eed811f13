/*
 * An immutable pair fixed at construction. Nothing here keeps ids unique, so two tags can share an
 * id.
 */
package ir.dalrotor.models;

/**
 * One entry of the support tag cloud: an id the tag listener routes on and the text shown.
 */
public class Tag {
    private final int id;
    private final String text;

    public Tag(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
