/*
 * Converts dp to pixels using the view's display density: 10 dp at density 3 gives 30 px.
 */
package ir.dalrotor.utils.mpchartwrapper.ext;

import android.view.View;

/** Sizes for the chart views. */
public final class DimensionExt {
    private DimensionExt() {
    }

    public static float dp2px(View view, float dp) {
        return dp * view.getResources().getDisplayMetrics().density;
    }
}
