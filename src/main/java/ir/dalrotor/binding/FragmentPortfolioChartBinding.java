/*
 * Gives typed access to the fragment_portfolio_chart layout: a NestedScrollView holding three
 * sections of the same shape, daily, accumulative and total. Each section has a date text, an info
 * image, an expand image and a chart, a BarChart for daily and LineCharts for the other two.
 * inflate builds the hierarchy and passes its root to bind. bind looks up the twelve ids section
 * by section and either builds the binding or throws, naming the first absent id.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Views of R.layout.fragment_portfolio_chart, looked up by id. Instances come only from inflate or
 * bind.
 */
public final class FragmentPortfolioChartBinding implements ViewBinding {
  /**
   * The scroll container at the root, obtained by casting the view passed to bind rather than by
   * an id lookup.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvDailyDate;

  @NonNull
  public final ImageView btnDailyInfo;

  @NonNull
  public final ImageView btnDailyExpand;

  /**
   * The daily chart is a BarChart, while the accumulative and total charts are LineCharts; the
   * assignments in bind fix these types.
   */
  @NonNull
  public final BarChart chartDaily;

  @NonNull
  public final TextView tvAccumulativeDate;

  @NonNull
  public final ImageView btnAccumulativeInfo;

  @NonNull
  public final ImageView btnAccumulativeExpand;

  @NonNull
  public final LineChart chartAccumulative;

  @NonNull
  public final TextView tvTotalDate;

  @NonNull
  public final ImageView btnTotalInfo;

  @NonNull
  public final ImageView btnTotalExpand;

  @NonNull
  public final LineChart chartTotal;

  /**
   * Reached only from bind, after all twelve lookups have returned non-null.
   */
  private FragmentPortfolioChartBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvDailyDate, @NonNull ImageView btnDailyInfo,
      @NonNull ImageView btnDailyExpand, @NonNull BarChart chartDaily,
      @NonNull TextView tvAccumulativeDate, @NonNull ImageView btnAccumulativeInfo,
      @NonNull ImageView btnAccumulativeExpand, @NonNull LineChart chartAccumulative,
      @NonNull TextView tvTotalDate, @NonNull ImageView btnTotalInfo,
      @NonNull ImageView btnTotalExpand, @NonNull LineChart chartTotal) {
    this.rootView = rootView;
    this.tvDailyDate = tvDailyDate;
    this.btnDailyInfo = btnDailyInfo;
    this.btnDailyExpand = btnDailyExpand;
    this.chartDaily = chartDaily;
    this.tvAccumulativeDate = tvAccumulativeDate;
    this.btnAccumulativeInfo = btnAccumulativeInfo;
    this.btnAccumulativeExpand = btnAccumulativeExpand;
    this.chartAccumulative = chartAccumulative;
    this.tvTotalDate = tvTotalDate;
    this.btnTotalInfo = btnTotalInfo;
    this.btnTotalExpand = btnTotalExpand;
    this.chartTotal = chartTotal;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left unattached.
   */
  @NonNull
  public static FragmentPortfolioChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortfolioChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the NestedScrollView root instead of parent. Attaching is
    // done below when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_portfolio_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static FragmentPortfolioChartBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.tv_daily_date;
      TextView tvDailyDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyDate == null) {
        break missingId;
      }

      id = R.id.btn_daily_info;
      ImageView btnDailyInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnDailyInfo == null) {
        break missingId;
      }

      id = R.id.btn_daily_expand;
      ImageView btnDailyExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnDailyExpand == null) {
        break missingId;
      }

      id = R.id.chart_daily;
      // The generic lookup is cast to BarChart at this assignment; a view of another type with
      // this id throws ClassCastException rather than being reported missing.
      BarChart chartDaily = ViewBindings.findChildViewById(rootView, id);
      if (chartDaily == null) {
        break missingId;
      }

      id = R.id.tv_accumulative_date;
      TextView tvAccumulativeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAccumulativeDate == null) {
        break missingId;
      }

      id = R.id.btn_accumulative_info;
      ImageView btnAccumulativeInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnAccumulativeInfo == null) {
        break missingId;
      }

      id = R.id.btn_accumulative_expand;
      ImageView btnAccumulativeExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnAccumulativeExpand == null) {
        break missingId;
      }

      id = R.id.chart_accumulative;
      LineChart chartAccumulative = ViewBindings.findChildViewById(rootView, id);
      if (chartAccumulative == null) {
        break missingId;
      }

      id = R.id.tv_total_date;
      TextView tvTotalDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDate == null) {
        break missingId;
      }

      id = R.id.btn_total_info;
      ImageView btnTotalInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnTotalInfo == null) {
        break missingId;
      }

      id = R.id.btn_total_expand;
      ImageView btnTotalExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnTotalExpand == null) {
        break missingId;
      }

      id = R.id.chart_total;
      LineChart chartTotal = ViewBindings.findChildViewById(rootView, id);
      if (chartTotal == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView throws ClassCastException here.
      return new FragmentPortfolioChartBinding((NestedScrollView) rootView, tvDailyDate,
          btnDailyInfo, btnDailyExpand, chartDaily, tvAccumulativeDate, btnAccumulativeInfo,
          btnAccumulativeExpand, chartAccumulative, tvTotalDate, btnTotalInfo, btnTotalExpand,
          chartTotal);
    }
    // Example: if the daily and accumulative sections are complete but tv_total_date is absent,
    // eight lookups succeed, id is R.id.tv_total_date, and btn_total_info, btn_total_expand and
    // chart_total are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
