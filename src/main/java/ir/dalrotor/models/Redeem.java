/*
 * A read-only value. It has no setters, so outside a parcel its fields can only be set by
 * reflection. writeToParcel and the Parcel constructor go through the same seven fields in the
 * same order: five strings, then two booleans stored as one byte each. A new field must therefore
 * be added at the same position in both methods.
 */
package ir.dalrotor.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A gift card looked up by its redeem code (GET /gift/{redeem-code}): what it holds, its design and
 * sentence, whether it is redeemed inside the exchange (internal) or over Lightning, and whether a
 * mobile number was given for it (then an SMS code is asked when redeeming). Passed to the receive
 * screen as the "redeem" extra.
 */
public class Redeem implements Parcelable {
    private String redeem_code;
    /**
     * Kept as the server's text, so any arithmetic or formatting needs the caller to parse it
     * first.
     */
    private String amount;
    private String currency;
    private String card_design;
    private String sentence;
    private boolean internal;
    private boolean mobile_provided;

    public Redeem() {
    }

    /**
     * Protected, so instances are rebuilt from a parcel only through CREATOR or a subclass.
     */
    protected Redeem(Parcel in) {
        redeem_code = in.readString();
        amount = in.readString();
        currency = in.readString();
        card_design = in.readString();
        sentence = in.readString();
        // Any non-zero byte reads as true, which matches the 1 that writeToParcel writes for true.
        internal = in.readByte() != 0;
        mobile_provided = in.readByte() != 0;
    }

    public static final Creator<Redeem> CREATOR = new Creator<Redeem>() {
        @Override
        public Redeem createFromParcel(Parcel in) {
            return new Redeem(in);
        }

        @Override
        public Redeem[] newArray(int size) {
            return new Redeem[size];
        }
    };

    public String getRedeem_code() {
        return redeem_code;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCard_design() {
        return card_design;
    }

    public String getSentence() {
        return sentence;
    }

    public boolean isInternal() {
        return internal;
    }

    /**
     * Named with get rather than is, unlike isInternal; callers must use this exact name.
     */
    public boolean getMobile_provided() {
        return mobile_provided;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(redeem_code);
        dest.writeString(amount);
        dest.writeString(currency);
        dest.writeString(card_design);
        dest.writeString(sentence);
        dest.writeByte((byte) (internal ? 1 : 0));
        dest.writeByte((byte) (mobile_provided ? 1 : 0));
    }
}
