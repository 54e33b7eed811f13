/*
 * A row value that can be parcelled: title and icon are fixed, while selected changes through
 * setSelected. The parcel holds the title, then a byte for selected, then a presence byte for
 * icon, followed by the int only when an icon is present. The Parcel constructor reads these back
 * in the same order.
 */
package ir.dalrotor.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of a single-choice sheet: its title, whether it is the chosen one, and an optional icon
 * (a drawable id, or null for none). Parcelable so the list can travel in the sheet's arguments.
 */
public class SingleItem implements Parcelable {
    private final String title;
    private boolean selected;
    private final Integer icon;

    public SingleItem(String title, boolean selected, Integer icon) {
        this.title = title;
        this.selected = selected;
        this.icon = icon;
    }

    protected SingleItem(Parcel in) {
        title = in.readString();
        selected = in.readByte() != 0;
        // The presence byte tells a null icon apart from a real id: 0 means no int follows, so
        // reading an int without checking this byte would misread the parcel.
        icon = in.readByte() == 0 ? null : in.readInt();
    }

    public String getTitle() {
        return title;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Integer getIcon() {
        return icon;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeByte((byte) (selected ? 1 : 0));
        // Unboxing a null Integer for writeInt would throw, so a flag byte is written first and
        // the int only when there is one.
        if (icon == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(icon);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SingleItem> CREATOR = new Creator<SingleItem>() {
        @Override
        public SingleItem createFromParcel(Parcel in) {
            return new SingleItem(in);
        }

        @Override
        public SingleItem[] newArray(int size) {
            return new SingleItem[size];
        }
    };
}
