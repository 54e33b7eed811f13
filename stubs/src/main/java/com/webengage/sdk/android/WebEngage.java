// Stand-in for the WebEngage SDK (not served to this build): nothing leaves the device; the one
// user's opt-ins, attributes and login are kept in memory for the running process.
package com.webengage.sdk.android;

public final class WebEngage {
    private static final WebEngage INSTANCE = new WebEngage();

    private final User user = new User();

    private WebEngage() {
    }

    public static WebEngage get() {
        return INSTANCE;
    }

    public User user() {
        return user;
    }
}
