// MPAndroidChart stand-in (not served by any registry): point-like data sets of a combined chart (drawn as dots).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;

/**
 * Takes any point-like set type, while the library's BubbleData takes only IBubbleDataSet.
 */
public class BubbleData extends BarLineScatterCandleBubbleData<IBarLineScatterCandleBubbleDataSet<? extends Entry>> {
}
