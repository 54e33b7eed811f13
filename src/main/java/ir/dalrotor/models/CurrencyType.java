/*
 * Immutable id, title and icon plus a mutable selected flag, which the spinner changes as the
 * choice moves.
 */
package ir.dalrotor.models;

/**
 * One choice of a small spinner (toman or tether on the funds tab, 7 or 30 days on the landscape
 * charts): its id, title, icon and whether it is the chosen one.
 */
public class CurrencyType {
    private final int id;
    private final String title;
    private final int icon;
    /**
     * The only field that changes after construction; keeping exactly one entry true in a list is
     * up to the caller.
     */
    private boolean selected;

    public CurrencyType(int id, String title, int icon, boolean selected) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
