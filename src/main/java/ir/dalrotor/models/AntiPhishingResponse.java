/*
 * Gson fills antiPhishingCode from the reply's anti_phishing_code key; it stays null if the key is
 * absent.
 */
package ir.dalrotor.models;

import com.google.gson.annotations.SerializedName;

public class AntiPhishingResponse {

    @SerializedName("anti_phishing_code")
    private String antiPhishingCode;

    public String getAntiPhishingCode() {
        return antiPhishingCode;
    }
}
