/*
 * A line data set styled by the shared styler and then set to straight segments of width 1.5, with
 * no point circles.
 */
package ir.dalrotor.utils.mpchartwrapper.view.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

import ir.dalrotor.utils.mpchartwrapper.view.style.DataSetStyler;

public final class LineDataSetWrapper extends LineDataSet {
  public LineDataSetWrapper(List<? extends Entry> yValue, String label) {
    super((List<Entry>) yValue, label);
    applyStyle();
  }

  private void applyStyle() {
    new DataSetStyler().styleDataSet(this);
    setDrawCircles(false);
    setDrawCircleHole(false);
    setMode(Mode.LINEAR);
    // These radii only matter if circles are switched on later, since circle drawing is turned off
    // above.
    setCircleRadius(4.0f);
    setCircleHoleRadius(2.0f);
    setLineWidth(1.5f);
  }
  }
