/*
 * Reads JSON arrays from the app assets and turns them into names for the address and date
 * pickers. It can also map a shown name back to its Persian form for sending. Every public method
 * reopens and re-parses its file through read, with no cache. The language is checked again for
 * each item, through UserPreferences.
 */
package ir.dalrotor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ir.dalrotor.App;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Reads the address and date lists shipped as assets. provinces.json is an array of
 * {"id", "name", "name_en"}, cities.json an array of {"province_id", "name", "name_en"}, and
 * day.json, month.json and year.json arrays of {"name", "name_en"}. Names are shown in Persian when
 * the app's language is "fa", in English otherwise.
 */
public final class AddressJsonUtils {
    /**
     * A private constructor so the class is only used through its static methods.
     */
    private AddressJsonUtils() {
    }

    /**
     * A missing or unreadable asset gives an empty array, so callers get an empty map or list.
     * Malformed JSON is not caught here.
     */
    private static JsonArray read(Context context, String file) {
        try (InputStream in = context.getAssets().open(file)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException e) {
            return new JsonArray();
        }
    }

    private static boolean isFarsi() {
        // Only the exact code "fa" counts as Persian. Any other value, including null, picks
        // English.
        return "fa".equals(App.getInstance().getUserPreferences().getLanguage());
    }

    private static String shownName(JsonObject item) {
        // The Persian "name" is used when the language is fa or when the item has no "name_en".
        // For example, {"name":X,"name_en":"Tehran"} shows "Tehran" in English and X in Persian.
        return item.get(isFarsi() || !item.has("name_en") ? "name" : "name_en").getAsString();
    }

    /** Province id to the province's shown name, in the file's order. */
    public static HashMap<String, String> loadAddressMap(Context context, String file) {
        // A LinkedHashMap behind the HashMap return type keeps the file's order for callers that
        // iterate it.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        for (JsonElement element : read(context, file)) {
            JsonObject item = element.getAsJsonObject();
            // If an id appears twice, the later name replaces the earlier one but keeps the first
            // one's position.
            map.put(item.get("id").getAsString(), shownName(item));
        }
        return map;
    }

    public static HashMap<String, String> getProvinces(Context context, String file) {
        return loadAddressMap(context, file);
    }

    /** The shown names of the cities of the province with the given id. */
    public static List<String> getCities(Context context, String file, String provinceId) {
        List<String> cities = new ArrayList<>();
        for (JsonElement element : read(context, file)) {
            JsonObject item = element.getAsJsonObject();
            // getAsString turns both 7 and "7" into "7", so province ids match whether they are
            // stored as numbers or as strings.
            if (item.get("province_id").getAsString().equals(provinceId)) {
                cities.add(shownName(item));
            }
        }
        return cities;
    }

    /**
     * Returns the shown names in file order, for the day, month or year lists.
     */
    public static List<String> getDate(Context context, String file) {
        List<String> items = new ArrayList<>();
        for (JsonElement element : read(context, file)) {
            items.add(shownName(element.getAsJsonObject()));
        }
        return items;
    }

    /** The Persian name of the item whose shown name is given, or the name itself if none. */
    private static String farsiName(Context context, String file, String shown) {
        for (JsonElement element : read(context, file)) {
            JsonObject item = element.getAsJsonObject();
            // Matches either the Persian or the English name, and the first match in file order
            // wins. For example, "Tehran" finds the item whose name_en is "Tehran" and returns its
            // "name".
            if (shown.equals(item.get("name").getAsString())
                    || (item.has("name_en") && shown.equals(item.get("name_en").getAsString()))) {
                return item.get("name").getAsString();
            }
        }
        // If nothing matches, the input comes back unchanged.
        return shown;
    }

    public static String getFarsiProvince(Context context, String file, String shown) {
        // Same lookup as getFarsiCity; the file passed in decides what is searched.
        return farsiName(context, file, shown);
    }

    public static String getFarsiCity(Context context, String file, String shown) {
        return farsiName(context, file, shown);
    }

    /** The string resource resId as it reads in the given language. */
    public static String getStringByLocal(Activity activity, int resId, String language) {
        // Works on a copy so the activity's own configuration is not changed.
        Configuration configuration = new Configuration(activity.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        // createConfigurationContext makes a separate context whose resources resolve in the
        // chosen language.
        return activity.createConfigurationContext(configuration).getResources().getString(resId);
    }
}
