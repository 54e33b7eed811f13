// MPAndroidChart stand-in (not served by any registry): colour constants.
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    /** Marks "no colour" (e.g. value lines switched off). */
    public static final int COLOR_NONE = 0x00112233;
}
