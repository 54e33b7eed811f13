/*
 * Stores one exchange pair as a Room row keyed by src and dest, and also passes it between screens
 * as a Parcelable. Room builds rows through the public constructor, while the Parcel constructor
 * is marked @Ignore so Room does not pick it. writeToParcel and that constructor must handle the
 * fields in the same order. properSrc and properDest turn the sell flag into the currency given
 * and the currency received.
 */
package ir.dalrotor.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;

/**
 * One pair of the exchange (convert) service, e.g. src "btc" and dest "rls", with the precisions
 * and limits from the exchange options. Parcelable, so a sheet can take the current pair as an
 * argument.
 */
@Entity(primaryKeys = {"src", "dest"})
public class ExChange implements Parcelable {

    @NonNull
    public String src;
    @NonNull
    public String dest;
    public String srcPrecision;
    public String dstPrecision;
    public double minSrc;
    public double minDst;
    public double maxSrc;
    public double maxDst;
    public boolean isClosed;
    /**
     * Whether the pair is the one picked in the list; screen state, not stored.
     */
    @Ignore
    public boolean selected;

    // The constructor Room uses; selected is left false because it is not a column.
    public ExChange(@NonNull String src, @NonNull String dest, String srcPrecision, String dstPrecision, double minSrc, double minDst, double maxSrc, double maxDst, boolean isClosed) {
        this.src = src;
        this.dest = dest;
        this.srcPrecision = srcPrecision;
        this.dstPrecision = dstPrecision;
        this.minSrc = minSrc;
        this.minDst = minDst;
        this.maxSrc = maxSrc;
        this.maxDst = maxDst;
        this.isClosed = isClosed;
    }

    // Reads fields in exactly the order writeToParcel writes them; swapping two reads of the same
    // type, such as minSrc and minDst, would mix up their values without any error.
    @Ignore
    protected ExChange(Parcel in) {
        src = in.readString();
        dest = in.readString();
        srcPrecision = in.readString();
        dstPrecision = in.readString();
        minSrc = in.readDouble();
        minDst = in.readDouble();
        maxSrc = in.readDouble();
        maxDst = in.readDouble();
        isClosed = in.readByte() != 0;
        // selected travels through the parcel even though Room ignores it, so a sheet also
        // receives the pair's selection state.
        selected = in.readByte() != 0;
    }

    public static final Creator<ExChange> CREATOR = new Creator<ExChange>() {
        @Override
        public ExChange createFromParcel(Parcel in) {
            return new ExChange(in);
        }

        @Override
        public ExChange[] newArray(int size) {
            return new ExChange[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(src);
        // The parameter named dest hides the field, so the field is reached through this.
        dest.writeString(this.dest);
        dest.writeString(srcPrecision);
        dest.writeString(dstPrecision);
        dest.writeDouble(minSrc);
        dest.writeDouble(minDst);
        dest.writeDouble(maxSrc);
        dest.writeDouble(maxDst);
        dest.writeByte((byte) (isClosed ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    /**
     * The currency the user gives: src when selling, dest when buying.
     */
    public String properSrc(boolean isSell) {
        // Example: for src "btc" and dest "rls", a sell gives "btc" and a buy gives "rls".
        return isSell ? src : dest;
    }

    /**
     * The currency the user gets: dest when selling, src when buying.
     */
    public String properDest(boolean isSell) {
        return isSell ? dest : src;
    }
}
