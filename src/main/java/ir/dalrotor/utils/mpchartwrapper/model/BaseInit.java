/*
 * The item list is final and is returned as itself, so callers change it in place, and every
 * holder of this object sees those changes. Precision starts at 2 until it is set.
 */
package ir.dalrotor.utils.mpchartwrapper.model;

import java.util.ArrayList;
import java.util.List;

/** What a chart view shows: its items (one per x position) and the decimals of its price labels. */
public class BaseInit {
    private int precision = 2;
    private final List<InitItem> initItems = new ArrayList<>();

    public int getPrecision() {
        return precision;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public List<InitItem> getInitItems() {
        return initItems;
    }
}
