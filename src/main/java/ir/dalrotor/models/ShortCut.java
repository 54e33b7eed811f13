/*
 * A mutable tile record. The constructor sets all nine values, and afterwards only empty and
 * selected can change, through their setters. Because the list is saved as JSON, the two
 * @SerializedName fields are written under need_login and is_new. Changing those annotations would
 * make lists saved earlier load with both flags false.
 */
package ir.dalrotor.models;

import com.google.gson.annotations.SerializedName;

/**
 * A tile of the home shortcut grid. name is the action key; name_res and icon are the entry
 * names of its string and drawable. An empty tile is a free slot; is_green marks the tile that
 * restores the defaults. The list is stored as JSON by UserPreferences.
 */
public class ShortCut {

    /**
     * Apart from needLogin and isNew, each field name is itself the JSON key, so renaming a field
     * breaks shortcut lists that were saved before the change.
     */
    private String name;
    private String name_res;
    private String icon;
    private boolean deletable;
    private boolean empty;
    private boolean is_green;
    @SerializedName("need_login")
    private boolean needLogin;
    private boolean selected;
    @SerializedName("is_new")
    private boolean isNew;

    public ShortCut(String name, String name_res, String icon, boolean deletable, boolean empty,
                    boolean is_green, boolean needLogin, boolean selected, boolean isNew) {
        this.name = name;
        this.name_res = name_res;
        this.icon = icon;
        this.deletable = deletable;
        this.empty = empty;
        this.is_green = is_green;
        this.needLogin = needLogin;
        this.selected = selected;
        this.isNew = isNew;
    }

    public String getName() {
        return name;
    }

    public String getName_res() {
        return name_res;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    /**
     * Named after the field rather than isGreen; callers must use this exact name.
     */
    public boolean is_green() {
        return is_green;
    }

    public boolean getNeedLogin() {
        return needLogin;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isNew() {
        return isNew;
    }
}
