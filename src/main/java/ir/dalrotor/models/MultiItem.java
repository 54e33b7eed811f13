/*
 * Holds a title and a tick flag, and passes through a Parcel by writing the title and then the
 * flag as one byte, which the Parcel constructor reads back in the same order. setSelected is the
 * only way the item changes once it is built.
 */
package ir.dalrotor.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a multi-select sheet: its title and whether it is ticked. Parcelable, so the list
 * travels in the sheet's arguments.
 */
public class MultiItem implements Parcelable {

    private final String title;
    private boolean selected;

    public MultiItem(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    protected MultiItem(Parcel in) {
        title = in.readString();
        // Any nonzero byte reads as ticked; writeToParcel only ever writes 1 or 0.
        selected = in.readByte() != 0;
    }

    public static final Creator<MultiItem> CREATOR = new Creator<MultiItem>() {
        @Override
        public MultiItem createFromParcel(Parcel in) {
            return new MultiItem(in);
        }

        @Override
        public MultiItem[] newArray(int size) {
            return new MultiItem[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeByte((byte) (selected ? 1 : 0));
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
}
