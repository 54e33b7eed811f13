/*
 * Holds each day's figures twice: as the server's decimal strings and as doubles that stay 0 until
 * their setters are called. Nothing here parses the strings, so code that loads them must also
 * call the three setters. Room builds rows through the no-argument constructor, filling the public
 * fields directly and the private _d fields through their getters and setters. The Parcel
 * constructor is marked @Ignore so Room does not use it. writeToParcel and that constructor must
 * handle fields in the same order.
 */
package ir.dalrotor.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Ignore;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The user's profit on one day, as the daily-profit endpoint returns it (decimal strings) and as
 * the ProfitsData table of MIGRATION_8_9 keeps it, with the strings parsed into the _d columns.
 * Parcelable, so the chart screens can take the series as an extra.
 */
@Entity
public class ProfitsData implements Parcelable {

    /**
     * Room generates the id on insert when it is left at 0. It is also carried through the parcel,
     * so an item read back keeps its row id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    @NonNull
    public String report_date = "";
    @NonNull
    public String total_profit = "";
    @NonNull
    public String total_profit_percentage = "";
    @NonNull
    public String total_balance = "";
    /**
     * These are stored as columns of their own, so if a string changes without its setter being
     * called, the stale double is kept and persisted.
     */
    private double total_profit_d;
    private double total_profit_percentage_d;
    private double total_balance_d;

    public ProfitsData() {
    }

    @Ignore
    protected ProfitsData(Parcel in) {
        id = in.readInt();
        report_date = in.readString();
        total_profit = in.readString();
        total_profit_percentage = in.readString();
        total_balance = in.readString();
        total_profit_d = in.readDouble();
        total_profit_percentage_d = in.readDouble();
        total_balance_d = in.readDouble();
    }

    /**
     * The platform uses this to rebuild a single item, or an array of them, when one is read back
     * from an Intent or Bundle.
     */
    public static final Creator<ProfitsData> CREATOR = new Creator<ProfitsData>() {
        @Override
        public ProfitsData createFromParcel(Parcel in) {
            return new ProfitsData(in);
        }

        @Override
        public ProfitsData[] newArray(int size) {
            return new ProfitsData[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor exactly: one int, four strings, then three
        // doubles.
        dest.writeInt(id);
        dest.writeString(report_date);
        dest.writeString(total_profit);
        dest.writeString(total_profit_percentage);
        dest.writeString(total_balance);
        dest.writeDouble(total_profit_d);
        dest.writeDouble(total_profit_percentage_d);
        dest.writeDouble(total_balance_d);
    }

    @NonNull
    public String getReport_date() {
        return report_date;
    }

    @NonNull
    public String getTotal_profit() {
        return total_profit;
    }

    @NonNull
    public String getTotal_profit_percentage() {
        return total_profit_percentage;
    }

    @NonNull
    public String getTotal_balance() {
        return total_balance;
    }

    public double getTotal_profit_d() {
        return total_profit_d;
    }

    public void setTotal_profit_d(double total_profit_d) {
        this.total_profit_d = total_profit_d;
    }

    public double getTotal_profit_percentage_d() {
        return total_profit_percentage_d;
    }

    public void setTotal_profit_percentage_d(double total_profit_percentage_d) {
        this.total_profit_percentage_d = total_profit_percentage_d;
    }

    public double getTotal_balance_d() {
        return total_balance_d;
    }

    public void setTotal_balance_d(double total_balance_d) {
        this.total_balance_d = total_balance_d;
    }
}
