// AnyChart stand-in (not served by any registry): a View that draws its tree map plainly (strip layout, each tile in its "fill" colour with its "product" or id).
package com.anychart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.charts.TreeMap;
import com.anychart.core.Chart;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AnyChartView extends View {
    private Chart chart;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AnyChartView(Context context) {
        super(context);
        init();
    }

    public AnyChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.WHITE);
        border.setStrokeWidth(2f);
        text.setTextAlign(Paint.Align.CENTER);
        APIlib.getInstance().setActiveAnyChartView(this);
    }

    public void setChart(Chart chart) {
        this.chart = chart;
        if (chart != null) chart.attach(this);
        invalidate();
    }

    public Chart getChart() {
        return chart;
    }

    private static float size(DataEntry e) {
        Object size = e.getValue("size");
        if (!(size instanceof Number)) size = e.getValue("value");
        return size instanceof Number ? Math.max(0f, ((Number) size).floatValue()) : 0f;
    }

    /** The rows that are no other row's parent, largest first. */
    static List<DataEntry> leaves(List<DataEntry> rows) {
        Set<Object> parents = new HashSet<>();
        for (DataEntry e : rows) parents.add(e.getValue("parent"));
        List<DataEntry> leaves = new ArrayList<>();
        for (DataEntry e : rows) {
            if (e.getValue("parent") != null && !parents.contains(e.getValue("id")) && size(e) > 0f) leaves.add(e);
        }
        leaves.sort((a, b) -> Float.compare(size(b), size(a)));
        return leaves;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!(chart instanceof TreeMap)) return;
        TreeMap treeMap = (TreeMap) chart;
        float[] pad = treeMap.getPadding();
        RectF area = new RectF(pad[3], pad[0], getWidth() - pad[1], getHeight() - pad[2]);
        List<DataEntry> leaves = leaves(treeMap.getData());
        float total = 0f;
        for (DataEntry e : leaves) total += size(e);
        text.setTextSize(treeMap.labels().getFontSize().floatValue() * getResources().getDisplayMetrics().scaledDensity);
        try {
            text.setColor(Color.parseColor(treeMap.labels().getFontColor()));
        } catch (IllegalArgumentException ignored) {
            text.setColor(Color.BLACK);
        }
        // AnyChart renders charts with script in a WebView, but this view paints tiles on the
        // Canvas itself, cutting strips along the longer side. For example, sizes 3 and 1 in a
        // 400x100 area give a 300-wide tile, and then a 100-wide one fills the 100x100 that is
        // left.
        boolean horizontal = area.width() >= area.height();
        for (DataEntry e : leaves) {
            if (total <= 0f || area.width() <= 0f || area.height() <= 0f) break;
            float share = size(e) / total;
            RectF tile;
            if (horizontal) {
                tile = new RectF(area.left, area.top, area.left + area.width() * share, area.bottom);
                area.left = tile.right;
            } else {
                tile = new RectF(area.left, area.top, area.right, area.top + area.height() * share);
                area.top = tile.bottom;
            }
            total -= size(e);
            horizontal = area.width() >= area.height();
            Object color = e.getValue("fill");
            try {
                fill.setColor(color == null ? Color.LTGRAY : Color.parseColor(color.toString()));
            } catch (IllegalArgumentException ignored) {
                fill.setColor(Color.LTGRAY);
            }
            canvas.drawRect(tile, fill);
            canvas.drawRect(tile, border);
            // Any labels format script is ignored here, though AnyChart would apply it; the tile
            // shows only the raw product or id.
            Object label = e.getValue("product") != null ? e.getValue("product") : e.getValue("id");
            if (label != null && tile.width() > text.getTextSize() && tile.height() > text.getTextSize()) {
                canvas.drawText(label.toString(), tile.centerX(), tile.centerY(), text);
            }
        }
    }
}
