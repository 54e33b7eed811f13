/*
 * Two roles share this class: per-instance profile data, and a static notification cache. The
 * profile data has getters only, apart from the public hasTrade flag. fetchNotifications refills
 * the cache and getNotifications exposes it. The cache is one list for the whole process, cleared
 * and refilled inside the response callback, so callers should read it in onSuccess rather than
 * right after starting the fetch. The nested Options class carries the account settings under the
 * profile.
 */
package ir.dalrotor.models;

/**
 * The signed-in user's profile, the "profile" object of /users/profile. It is also stored as JSON
 * by UserPreferences. hasTrade is not sent by the server: the app sets it when this month's trade
 * count is above zero.
 */
public class User {

    private String id;
    private String username;
    private String email;
    private String firstName;
    private String lastName;
    private String phone;
    private String province;
    private String city;
    private String address;
    /**
     * An Integer rather than an int, so a missing level stays null and must be checked before
     * unboxing.
     */
    private Integer level;
    private Verifications verifications;
    private PendingVerifications pendingVerifications;
    private Options options;
    private java.util.List<BankCard> bankCards;
    private java.util.List<BankAccount> bankAccounts;
    /**
     * A public instance field, so unlike the static notifications list it is saved along with the
     * rest of the profile JSON.
     */
    public boolean hasTrade;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * First and last name joined by a space; either alone when the other is missing, null when
     * both are.
     */
    public String getFullName() {
        // Only null counts as missing: an empty firstName with lastName "N" gives " N", with a
        // leading space. When both are null the result is null, which callers must handle.
        if (firstName == null) return lastName;
        if (lastName == null) return firstName;
        return firstName + " " + lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public Integer getLevel() {
        return level;
    }

    public Verifications getVerifications() {
        return verifications;
    }

    public PendingVerifications getPendingVerifications() {
        return pendingVerifications;
    }

    public java.util.List<BankCard> getBankCards() {
        return bankCards;
    }

    public java.util.List<BankAccount> getBankAccounts() {
        return bankAccounts;
    }

    public Options getOptions() {
        return options;
    }

    public boolean hasTrade() {
        return hasTrade;
    }

    /** The last list of /notifications/list, newest first; Gson skips static fields. */
    private static final java.util.ArrayList<UserNotification> notifications = new java.util.ArrayList<>();

    /**
     * Returns the live list, not a copy, so callers see later refills and must not keep indexes
     * across a fetchNotifications call.
     */
    public static java.util.List<UserNotification> getNotifications() {
        return notifications;
    }

    /**
     * Refills getNotifications() from the server, then calls onSuccess (or onFailure) on the main
     * thread.
     */
    public static void fetchNotifications(ir.dalrotor.ActionCallback callback) {
        ir.dalrotor.App.getInstance().getApi().getNotifications().enqueue(new retrofit2.Callback<com.google.gson.JsonObject>() {
            @Override
            public void onResponse(retrofit2.Call<com.google.gson.JsonObject> call, retrofit2.Response<com.google.gson.JsonObject> response) {
                // A failed reply, a missing body, or a body without the notifications key leaves
                // the cached list as it was and reports failure.
                if (!response.isSuccessful() || response.body() == null || !response.body().has("notifications")) {
                    callback.onFailure();
                    return;
                }
                // Parsing happens before clear(), so the old list is replaced only once the whole
                // array has been read.
                UserNotification[] items = ir.dalrotor.App.getInstance().getGson().fromJson(response.body().getAsJsonArray("notifications"), UserNotification[].class);
                notifications.clear();
                notifications.addAll(java.util.Arrays.asList(items));
                callback.onSuccess();
            }

            @Override
            public void onFailure(retrofit2.Call<com.google.gson.JsonObject> call, Throwable t) {
                // A transport error also leaves the cached list untouched.
                callback.onFailure();
            }
        });
    }

    /**
     * The user's account settings.
     */
    public static class Options {

        private boolean tfa;
        /** The user's trading fee in percent, for toman markets and for USDT markets. */
        private String fee;
        /**
         * Text like fee, so it must be parsed before any arithmetic.
         */
        private String feeUsdt;

        public boolean getTfa() {
            return tfa;
        }

        public String getFee() {
            return fee;
        }

        public String getFeeUsdt() {
            return feeUsdt;
        }
    }
}
