/*
 * Fetches a version JSON from a fixed absolute address through the app's API, delivering the
 * result to the caller's callback.
 */
package ir.dalrotor.api;

import com.google.gson.JsonObject;

import ir.dalrotor.App;

public class VersionChecker {
    public static void fetchVersion(retrofit2.Callback<JsonObject> callback) {
        App.getInstance().getApi().fetchAbsoluteUrl("https://exchange.example/api/version.json").enqueue(callback);
    }
}
