// Stand-in for the WebEngage SDK's user (not served to this build): kept in memory only.
package com.webengage.sdk.android;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class User {
    private final Map<Channel, Boolean> optIns = new ConcurrentHashMap<>();
    private final Map<String, Object> attributes = new ConcurrentHashMap<>();
    private volatile String userId;

    User() {
    }

    public void setOptIn(Channel channel, boolean optIn) {
        optIns.put(channel, optIn);
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public void login(String id) {
        userId = id;
    }

    public void logout() {
        userId = null;
    }
}
