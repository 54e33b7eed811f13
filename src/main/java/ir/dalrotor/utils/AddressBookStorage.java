/*
 * Static helpers over one SharedPreferences file that store the session token, the app PIN and the
 * address book JSON as plain strings under fixed keys. Every getter returns null when nothing is
 * stored, and every setter writes synchronously with commit.
 */
package ir.dalrotor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import ir.dalrotor.App;

/**
 * The device store for the session token, the app PIN and the address book, kept in the same
 * "NBXPref" preferences that UserPreferences reads (the token under "token").
 */
public class AddressBookStorage {

    /**
     * The preferences are looked up again on each call rather than cached in a field.
     */
    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("NBXPref", Context.MODE_PRIVATE);
    }

    public static void setToken(String token) {
        // commit writes to disk before returning; the result flag is ignored. apply would return
        // before the write finished.
        prefs().edit().putString("token", token).commit();
    }

    public static String getToken() {
        // Returns null when no token is stored.
        return prefs().getString("token", null);
    }

    public static void setPin(String pin) {
        prefs().edit().putString("pin", pin).commit();
    }

    public static String getPin() {
        // Returns null when no PIN has been set.
        return prefs().getString("pin", null);
    }

    /** The address book as the JSON array the screens write with save. */
    public static String load() {
        // Returns null until save has been called at least once.
        return prefs().getString("address_book", null);
    }

    /**
     * Overwrites the whole book; no merge with the stored value happens here.
     */
    public static void save(String json) {
        prefs().edit().putString("address_book", json).commit();
    }
}
