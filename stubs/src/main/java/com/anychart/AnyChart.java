// AnyChart stand-in (not served by any registry): chart factory.
package com.anychart;

import com.anychart.charts.TreeMap;

public class AnyChart {
    public static TreeMap treeMap() {
        return new TreeMap();
    }
}
