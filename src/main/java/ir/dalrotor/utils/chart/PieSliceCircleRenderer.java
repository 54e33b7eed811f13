/*
 * Draws the value text, entry label, value line and icon of the pie chart for one selected slice,
 * then marks that slice with a shadowed circle where its value line starts. drawValues is the
 * entry point of the chart's render pass. It returns at once while the selection is negative.
 * Otherwise it lays out text with the library's angle and radius geometry and ends by calling
 * drawSliceCircles. Both drawing methods read one mutable selection field that setSelectedIndex
 * changes, so a non-negative selection must be a valid slice index.
 */
package ir.dalrotor.utils.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Pie renderer that draws values only for the selected slice and marks it with a shadowed circle.
 */
public final class PieSliceCircleRenderer extends PieChartRenderer {

    /**
     * Radius of the marker circle in canvas units, passed straight to Canvas.drawCircle.
     */
    private final float circleRadius;
    /**
     * Index of the slice to highlight. Any negative value, including the initial -1, suppresses
     * both value drawing and the circle.
     */
    private int selectedIndex;

    /**
     * Uses the chart's own animator and viewport handler so that animation phases and bounds match
     * the chart. Nothing is highlighted until setSelectedIndex gets a non-negative index.
     */
    public PieSliceCircleRenderer(PieChart pieChart, float circleRadius) {
        super(pieChart, pieChart.getAnimator(), pieChart.getViewPortHandler());
        this.circleRadius = circleRadius;
        this.selectedIndex = -1;
    }

    /**
     * Draws the marker circle for the selected slice by recomputing the same geometry as
     * drawValues. It expects selectedIndex to be a valid slice index: it indexes drawAngles
     * directly and reads absoluteAngles[selectedIndex - 1], so -1 would fail. drawValues calls it
     * only after its negative check.
     */
    public final void drawSliceCircles(Canvas canvas) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(canvas, "c");
        int angleIndex;
        float innerRadius;
        float sliceOffsetAngle;
        int currentIndex;
        MPPointF centerCircleBox = this.mChart.getCenterCircleBox();
        float radius = this.mChart.getRadius();
        float rotationAngle = this.mChart.getRotationAngle();
        float[] drawAngles = this.mChart.getDrawAngles();
        float[] absoluteAngles = this.mChart.getAbsoluteAngles();
        float phaseX = this.mAnimator.getPhaseX();
        float phaseY = this.mAnimator.getPhaseY();
        // Half the ring's thickness. With radius 100 and a 50 percent hole this is (100 - 50) / 2
        // = 25.
        float halfRingWidth = (radius - ((this.mChart.getHoleRadius() * radius) / 100.0f)) / 2.0f;
        float holeRadius = this.mChart.getHoleRadius() / 100.0f;
        // By default the label radius sits 36 percent in from the rim, leaving 64 of 100. With a
        // hole it sits half a ring in, so it lands mid-ring at 75 in the example above.
        float labelOffset = (radius / 10.0f) * 3.6f;
        if (this.mChart.isDrawHoleEnabled()) {
            labelOffset = (radius - (radius * holeRadius)) / 2.0f;
            if (!this.mChart.isDrawSlicesUnderHoleEnabled() && this.mChart.isDrawRoundedSlicesEnabled()) {
                // For rounded slice ends, the start angle shifts by the half ring width taken as
                // an arc length and turned into degrees via 360 / circumference: 25 * 360 / 628.3
                // is about 14.3 degrees.
                rotationAngle += (halfRingWidth * 360) / ((float) (radius * 6.283185307179586d));
            }
        }
        float labelRadius = radius - labelOffset;
        List<IPieDataSet> dataSets = ((PieData) this.mChart.getData()).getDataSets();
        // Starts at the selection and grows by one per data set at the end of the loop, so only
        // the first data set uses the selected index itself.
        int sliceIndex = this.selectedIndex;
        canvas.save();
        int size = dataSets.size();
        int setIndex = 0;
        while (setIndex < size) {
            int nextSetIndex = setIndex + 1;
            IPieDataSet iPieDataSet = dataSets.get(setIndex);
            float sliceSpace = getSliceSpace(iPieDataSet);
            // The first slice starts at angle zero. Later slices start where the cumulative angle
            // of the previous slice ended, scaled by the X animation phase.
            if (sliceIndex == 0) {
                angleIndex = sliceIndex;
                sliceOffsetAngle = 0.0f;
            } else {
                angleIndex = sliceIndex;
                sliceOffsetAngle = absoluteAngles[sliceIndex - 1] * phaseX;
            }
            // Mid-angle of the slice: half its drawn sweep, minus half the slice gap turned from
            // length into degrees at the label radius. A 90 degree slice at offset 0 with no gap
            // gives 45.
            float sliceAngle = sliceOffsetAngle + ((drawAngles[angleIndex] - ((sliceSpace / (0.017453292f * labelRadius)) / 2.0f)) / 2.0f);
            // The circle is drawn only when the data set has a value line color, because the
            // circle stands at the start of that line.
            if (iPieDataSet.getValueLineColor() != ColorTemplate.COLOR_NONE) {
                double angleRadians = (rotationAngle + (sliceAngle * phaseY)) * 0.01745329238474369d;
                float cos = (float) Math.cos(angleRadians);
                float sin = (float) Math.sin(angleRadians);
                // The part-1 offset is a percentage across the ring from the hole edge, or from
                // the center when there is no hole. Radius 100, a 50 percent hole and offset 75
                // give 50 + 50 * 0.75 = 87.5.
                float valueLinePart1OffsetPercentage = iPieDataSet.getValueLinePart1OffsetPercentage() / 100.0f;
                if (this.mChart.isDrawHoleEnabled()) {
                    float holeEdge = radius * holeRadius;
                    innerRadius = ((radius - holeEdge) * valueLinePart1OffsetPercentage) + holeEdge;
                } else {
                    innerRadius = radius * valueLinePart1OffsetPercentage;
                }
                float circleX = centerCircleBox.x + (cos * innerRadius);
                float circleY = (innerRadius * sin) + centerCircleBox.y;
                // Otherwise the render paint keeps whatever color it last had.
                if (iPieDataSet.isUsingSliceColorAsValueLineColor()) {
                    this.mRenderPaint.setColor(iPieDataSet.getColor(this.selectedIndex));
                }
                currentIndex = sliceIndex;
                // The shadow is turned on for this circle only and cleared right after with a zero
                // blur radius. mRenderPaint is shared, so anything drawn later with it would
                // otherwise carry the shadow.
                this.mRenderPaint.setShadowLayer(20.0f, 0.0f, 0.0f, -16777216);
                canvas.drawCircle(circleX, circleY, this.circleRadius, this.mRenderPaint);
                this.mRenderPaint.setShadowLayer(0.0f, 0.0f, 0.0f, -256);
            } else {
                currentIndex = sliceIndex;
            }
            setIndex = nextSetIndex;
            sliceIndex = currentIndex + 1;
        }
        // The center point comes from a pool and goes back here once every set is done.
        MPPointF.recycleInstance(centerCircleBox);
        canvas.restore();
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Draws only the selected entry of each data set, then the marker circle. The geometry up to
     * labelRadius matches drawSliceCircles, so the circle sits where the value line of the text
     * begins.
     */
    @Override
    public void drawValues(Canvas canvas) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(canvas, "c");
        // With no selection, no text, lines, icons or circle are drawn at all.
        if (this.selectedIndex < 0) {
            return;
        }
        MPPointF centerCircleBox = this.mChart.getCenterCircleBox();
        float radius = this.mChart.getRadius();
        float rotationAngle = this.mChart.getRotationAngle();
        float[] drawAngles = this.mChart.getDrawAngles();
        float[] absoluteAngles = this.mChart.getAbsoluteAngles();
        float phaseX = this.mAnimator.getPhaseX();
        float phaseY = this.mAnimator.getPhaseY();
        float halfRingWidth = (radius - ((this.mChart.getHoleRadius() * radius) / 100.0f)) / 2.0f;
        float holeRadius = this.mChart.getHoleRadius() / 100.0f;
        float labelOffset = (radius / 10.0f) * 3.6f;
        if (this.mChart.isDrawHoleEnabled()) {
            labelOffset = (radius - (radius * holeRadius)) / 2.0f;
            if (!this.mChart.isDrawSlicesUnderHoleEnabled() && this.mChart.isDrawRoundedSlicesEnabled()) {
                rotationAngle += (halfRingWidth * 360) / ((float) (radius * 6.283185307179586d));
            }
        }
        float labelRadius = radius - labelOffset;
        PieData pieData = (PieData) this.mChart.getData();
        List<IPieDataSet> dataSets = pieData.getDataSets();
        float yValueSum = pieData.getYValueSum();
        boolean isDrawEntryLabelsEnabled = this.mChart.isDrawEntryLabelsEnabled();
        int sliceIndex = this.selectedIndex;
        canvas.save();
        // Gap between the end of a value line and its text.
        float convertDpToPixel = Utils.convertDpToPixel(5.0f);
        int size = dataSets.size();
        int setIndex = 0;
        while (setIndex < size) {
            IPieDataSet iPieDataSet = dataSets.get(setIndex);
            boolean isDrawValuesEnabled = iPieDataSet.isDrawValuesEnabled();
            if (isDrawValuesEnabled || isDrawEntryLabelsEnabled) {
                PieDataSet.ValuePosition xValuePosition = iPieDataSet.getXValuePosition();
                PieDataSet.ValuePosition yValuePosition = iPieDataSet.getYValuePosition();
                applyValueTextStyle(iPieDataSet);
                // One line of text: the height of "Q" plus 4dp. It is used to stack the label
                // under the value, or to shift a single item by half a line.
                float calcTextHeight = Utils.calcTextHeight(this.mValuePaint, "Q") + Utils.convertDpToPixel(4.0f);
                ValueFormatter valueFormatter = iPieDataSet.getValueFormatter();
                iPieDataSet.getEntryCount();
                this.mValueLinePaint.setColor(iPieDataSet.getValueLineColor());
                this.mValueLinePaint.setStrokeWidth(Utils.convertDpToPixel(iPieDataSet.getValueLineWidth()));
                float sliceSpace = getSliceSpace(iPieDataSet);
                // Pooled copy of the icon offset, converted from dp to pixels and released at the
                // end of this set's block.
                MPPointF iconsOffset = MPPointF.getInstance(iPieDataSet.getIconsOffset());
                iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x);
                iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y);
                // Each data set supplies its entry at the selected index, so that index must exist
                // in every set.
                PieEntry entryForIndex = iPieDataSet.getEntryForIndex(this.selectedIndex);
                float previousAngle = sliceIndex == 0 ? 0.0f : absoluteAngles[sliceIndex - 1] * phaseX;
                float sliceAngle = ((drawAngles[sliceIndex] - ((sliceSpace / (0.017453292f * labelRadius)) / 2.0f)) / 2.0f) + previousAngle;
                float angle = ((sliceAngle * phaseY) + rotationAngle) * 1.0f;
                // With percent values on, the entry shows as a share of the total: a y of 25 out
                // of a sum of 200 gives 12.5.
                float percentValuesEnabled = this.mChart.isUsePercentValuesEnabled() ? (entryForIndex.getY() / yValueSum) * 100.0f : entryForIndex.getY();
                String pieLabel = valueFormatter.getPieLabel(percentValuesEnabled, entryForIndex);
                String label = entryForIndex.getLabel();
                double radians = angle * 0.01745329238474369d;
                float cos = (float) Math.cos(radians);
                float sin = (float) Math.sin(radians);
                // Entry labels follow the X value position and values follow the Y value position,
                // so each can be outside or inside the slice on its own.
                boolean drawLabelOutside = isDrawEntryLabelsEnabled && xValuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                boolean drawValueOutside = isDrawValuesEnabled && yValuePosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                boolean drawLabelInside = isDrawEntryLabelsEnabled && xValuePosition == PieDataSet.ValuePosition.INSIDE_SLICE;
                boolean drawValueInside = isDrawValuesEnabled && yValuePosition == PieDataSet.ValuePosition.INSIDE_SLICE;
                if (drawLabelOutside || drawValueOutside) {
                    float valueLinePart1Length = iPieDataSet.getValueLinePart1Length();
                    float valueLinePart2Length = iPieDataSet.getValueLinePart2Length();
                    float valueLinePart1OffsetPercentage = iPieDataSet.getValueLinePart1OffsetPercentage() / 100.0f;
                    if (this.mChart.isDrawHoleEnabled()) {
                        float holeEdge = radius * holeRadius;
                        // From here on this holds the absolute radius where the value line starts,
                        // worked out as in drawSliceCircles.
                        valueLinePart1OffsetPercentage = ((radius - holeEdge) * valueLinePart1OffsetPercentage) + holeEdge;
                    } else {
                        valueLinePart1OffsetPercentage *= radius;
                    }
                    // Length of the horizontal segment. With variable length it scales by the
                    // absolute sine, so it shrinks to zero at the left and right and is full
                    // length at the top and bottom.
                    float lineExtension = iPieDataSet.isValueLineVariableLength() ? valueLinePart2Length * labelRadius * ((float) Math.abs(Math.sin(radians))) : valueLinePart2Length * labelRadius;
                    float lineStartX = (cos * valueLinePart1OffsetPercentage) + centerCircleBox.x;
                    float lineStartY = (valueLinePart1OffsetPercentage * sin) + centerCircleBox.y;
                    // The elbow lies past the label radius by the part-1 length taken as a
                    // fraction of that radius: a label radius of 75 and length 0.3 give 97.5.
                    float elbowRadius = labelRadius * (valueLinePart1Length + 1.0f);
                    float elbowX = (elbowRadius * cos) + centerCircleBox.x;
                    float elbowY = (elbowRadius * sin) + centerCircleBox.y;
                    double normalizedAngle = angle % 360.0d;
                    float lineEndX;
                    float labelX;
                    // Slices on the left half get right-aligned text
                    if (normalizedAngle >= 90.0d && normalizedAngle <= 270.0d) {
                        lineEndX = elbowX - lineExtension;
                        this.mValuePaint.setTextAlign(Paint.Align.RIGHT);
                        labelX = lineEndX - convertDpToPixel;
                    } else {
                        lineEndX = lineExtension + elbowX;
                        this.mValuePaint.setTextAlign(Paint.Align.LEFT);
                        labelX = lineEndX + convertDpToPixel;
                    }
                    if (iPieDataSet.getValueLineColor() != ColorTemplate.COLOR_NONE) {
                        if (iPieDataSet.isUsingSliceColorAsValueLineColor()) {
                            this.mValueLinePaint.setColor(iPieDataSet.getColor(this.selectedIndex));
                        }
                        // A radial segment runs from the line start to the elbow, then a
                        // horizontal one at the elbow's height toward the text.
                        canvas.drawLine(lineStartX, lineStartY, elbowX, elbowY, this.mValueLinePaint);
                        canvas.drawLine(elbowX, elbowY, lineEndX, elbowY, this.mValueLinePaint);
                    }
                    // When both are outside, the value sits on the elbow line and the label one
                    // line of text below. A single item is moved down half a line instead.
                    if (drawLabelOutside && drawValueOutside) {
                        drawValue(canvas, pieLabel, labelX, elbowY, iPieDataSet.getValueTextColor(this.selectedIndex));
                        // The label is drawn only for an index below the chart's entry count and
                        // only when the entry has one.
                        if (this.selectedIndex < pieData.getEntryCount() && label != null) {
                            drawEntryLabel(canvas, label, labelX, elbowY + calcTextHeight);
                        }
                    } else if (drawLabelOutside) {
                        if (this.selectedIndex < pieData.getEntryCount() && label != null) {
                            drawEntryLabel(canvas, label, labelX, elbowY + (calcTextHeight / 2.0f));
                        }
                    } else if (drawValueOutside) {
                        drawValue(canvas, pieLabel, labelX, elbowY + (calcTextHeight / 2.0f), iPieDataSet.getValueTextColor(this.selectedIndex));
                    }
                }
                if (drawLabelInside || drawValueInside) {
                    // Inside text is centered on the point at the label radius and stacked the
                    // same way as outside text.
                    float insideX = (labelRadius * cos) + centerCircleBox.x;
                    float insideY = (labelRadius * sin) + centerCircleBox.y;
                    this.mValuePaint.setTextAlign(Paint.Align.CENTER);
                    if (drawLabelInside && drawValueInside) {
                        drawValue(canvas, pieLabel, insideX, insideY, iPieDataSet.getValueTextColor(this.selectedIndex));
                        if (this.selectedIndex < pieData.getEntryCount() && label != null) {
                            drawEntryLabel(canvas, label, insideX, insideY + calcTextHeight);
                        }
                    } else if (drawLabelInside) {
                        if (this.selectedIndex < pieData.getEntryCount() && label != null) {
                            drawEntryLabel(canvas, label, insideX, insideY + (calcTextHeight / 2.0f));
                        }
                    } else if (drawValueInside) {
                        drawValue(canvas, pieLabel, insideX, insideY + (calcTextHeight / 2.0f), iPieDataSet.getValueTextColor(this.selectedIndex));
                    }
                }
                if (entryForIndex.getIcon() != null && iPieDataSet.isDrawIconsEnabled()) {
                    Drawable icon = entryForIndex.getIcon();
                    float iconOffsetY = iconsOffset.y;
                    // The y of the icon offset lengthens the radius, and its x moves the icon
                    // down; both are in pixels.
                    Utils.drawImage(canvas, icon, (int) (((labelRadius + iconOffsetY) * cos) + centerCircleBox.x), (int) (((labelRadius + iconOffsetY) * sin) + centerCircleBox.y + iconsOffset.x), icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                }
                MPPointF.recycleInstance(iconsOffset);
            }
            setIndex++;
        }
        MPPointF.recycleInstance(centerCircleBox);
        canvas.restore();
        // Called after the restore, so the circle is painted last. It fetches its own pooled
        // center point.
        drawSliceCircles(canvas);
    }
}
