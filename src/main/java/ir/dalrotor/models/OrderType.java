/*
 * Immutable id and title with a selected flag that the list flips; the id is the value that
 * Order.getProperExecutionType maps to an execution type.
 */
package ir.dalrotor.models;

/** An entry of the trade screen's order type list: its id (0 limit .. 4 OCO) and label. */
public class OrderType {
    private final int id;
    private final String title;
    private boolean selected;

    public OrderType(int id, String title, boolean selected) {
        this.id = id;
        this.title = title;
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
