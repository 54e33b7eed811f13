/*
 * Binds the depth_chart layout to typed references: inflate builds the view tree and hands its
 * root to bind, which looks up the asks and bids LineChart views and fails fast if either is
 * absent. Callers keep the returned instance and read its public fields instead of searching the
 * tree again.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Holds the views of depth_chart. Instances come only from inflate or bind.
 */
public final class DepthChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart asksChart;

  @NonNull
  public final LineChart bidsChart;

  private DepthChartBinding(@NonNull LinearLayout rootView, @NonNull LineChart asksChart,
      @NonNull LineChart bidsChart) {
    this.rootView = rootView;
    this.asksChart = asksChart;
    this.bidsChart = bidsChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepthChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepthChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params, while attaching
    // is done separately and only when asked.
    View root = inflater.inflate(R.layout.depth_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepthChartBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.asks_chart;
      LineChart asksChart = ViewBindings.findChildViewById(rootView, id);
      // A null here skips the return below and jumps to the throw, so asks_chart is reported even
      // when bids_chart is also absent.
      if (asksChart == null) {
        break missingId;
      }

      id = R.id.bids_chart;
      LineChart bidsChart = ViewBindings.findChildViewById(rootView, id);
      if (bidsChart == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DepthChartBinding((LinearLayout) rootView, asksChart, bidsChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
