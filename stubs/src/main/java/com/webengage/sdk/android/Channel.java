// Stand-in for the WebEngage SDK's message channels (not served to this build).
package com.webengage.sdk.android;

public enum Channel {
    PUSH, IN_APP, EMAIL, SMS, WHATSAPP
}
