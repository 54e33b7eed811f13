// AnyChart stand-in (not served by any registry): one data row, a map of named values.
package com.anychart.chart.common.dataentry;

import java.util.LinkedHashMap;
import java.util.Map;

public class DataEntry {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setValue(String key, String value) {
        values.put(key, value);
    }

    public void setValue(String key, Number value) {
        values.put(key, value);
    }

    public void setValue(String key, Boolean value) {
        values.put(key, value);
    }

    public Object getValue(String key) {
        return values.get(key);
    }
}
