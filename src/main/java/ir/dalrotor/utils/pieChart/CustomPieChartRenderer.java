package ir.dalrotor.utils.pieChart;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.PieChartRenderer;

/**
 * The portfolio pie's renderer: draws the chart as usual and keeps which slice the user picked
 * (its index in the data set, -1 for none), highlighting only that one.
 */
public class CustomPieChartRenderer extends PieChartRenderer {
    private int selectedIndex = -1;

    /**
     * selectedOffset is how far, in dp, the picked slice stands out; here the data set's selection
     * shift sets that.
     */
    public CustomPieChartRenderer(PieChart chart, float selectedOffset) {
        super(chart, chart.getAnimator(), chart.getViewPortHandler());
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        if (selectedIndex < 0) return;
        super.drawHighlighted(c, indices);
    }
}
