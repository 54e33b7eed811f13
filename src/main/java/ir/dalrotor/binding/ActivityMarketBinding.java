/*
 * Binds the activity_market tree to a holder of its LinearLayout root and twenty-eight child
 * views. Among them are a KChartView, a ViewPager2 with a TabLayout, a NestedScrollView, two
 * FrameLayouts, a nested ConstraintLayout and LinearLayout, a Group, a CheckBox, a ProgressBar and
 * many TextViews. inflate creates the tree and calls bind, which checks the ids one by one in
 * alphabetical order of their names. It builds the holder only when all are present; otherwise it
 * throws for the first absent id. The fields are public and final, so callers read them directly
 * and the holder stays tied to one tree.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.dalrotor.R;

import com.google.android.material.tabs.TabLayout;
import ir.dalrotor.utils.mpchartwrapper.view.KChartView;

/**
 * Holds the views of activity_market. Instances come only from inflate or bind.
 */
public final class ActivityMarketBinding implements ViewBinding {
  /**
   * The root this holder was bound to. bind stores the passed view here after casting it, and
   * getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * KChartView comes from ir.dalrotor.utils.mpchartwrapper.view. Like the platform widgets, it is
   * found by id and null-checked, so the view under bfc_kv_kview must be a KChartView or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final KChartView bfcKvKview;

  @NonNull
  public final TextView bfcTvChange;

  @NonNull
  public final ImageView btnAlert;

  @NonNull
  public final TextView btnIndicator;

  @NonNull
  public final TextView btnMinor;

  @NonNull
  public final FrameLayout chartContainer;

  @NonNull
  public final ViewPager2 chartPager;

  @NonNull
  public final NestedScrollView chartScroll;

  @NonNull
  public final TextView chartTab;

  @NonNull
  public final TabLayout chartTabs;

  @NonNull
  public final CheckBox checkboxStar;

  @NonNull
  public final ConstraintLayout constChange;

  @NonNull
  public final Group gpArrow;

  @NonNull
  public final ImageView imgChangeStatus;

  @NonNull
  public final FrameLayout kChartContainer;

  @NonNull
  public final LinearLayout kChartToolbar;

  @NonNull
  public final ProgressBar progressChart;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBuyLabel;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvKType;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvPairName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSellLabel;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvVolume;

  @NonNull
  public final TextView tvVolumeLabel;

  /**
   * Takes the twenty-eight views in the same order bind looks them up. With fourteen TextView
   * parameters, a swapped pair in the call from bind would compile and quietly bind, for example,
   * tvHigh to the tv_low view.
   */
  private ActivityMarketBinding(@NonNull LinearLayout rootView, @NonNull KChartView bfcKvKview,
      @NonNull TextView bfcTvChange, @NonNull ImageView btnAlert, @NonNull TextView btnIndicator,
      @NonNull TextView btnMinor, @NonNull FrameLayout chartContainer,
      @NonNull ViewPager2 chartPager, @NonNull NestedScrollView chartScroll,
      @NonNull TextView chartTab, @NonNull TabLayout chartTabs, @NonNull CheckBox checkboxStar,
      @NonNull ConstraintLayout constChange, @NonNull Group gpArrow,
      @NonNull ImageView imgChangeStatus, @NonNull FrameLayout kChartContainer,
      @NonNull LinearLayout kChartToolbar, @NonNull ProgressBar progressChart,
      @NonNull Toolbar toolbar, @NonNull TextView tvBuyLabel, @NonNull TextView tvHigh,
      @NonNull TextView tvKType, @NonNull TextView tvLow, @NonNull TextView tvPairName,
      @NonNull TextView tvPrice, @NonNull TextView tvSellLabel, @NonNull TextView tvUnit,
      @NonNull TextView tvVolume, @NonNull TextView tvVolumeLabel) {
    this.rootView = rootView;
    this.bfcKvKview = bfcKvKview;
    this.bfcTvChange = bfcTvChange;
    this.btnAlert = btnAlert;
    this.btnIndicator = btnIndicator;
    this.btnMinor = btnMinor;
    this.chartContainer = chartContainer;
    this.chartPager = chartPager;
    this.chartScroll = chartScroll;
    this.chartTab = chartTab;
    this.chartTabs = chartTabs;
    this.checkboxStar = checkboxStar;
    this.constChange = constChange;
    this.gpArrow = gpArrow;
    this.imgChangeStatus = imgChangeStatus;
    this.kChartContainer = kChartContainer;
    this.kChartToolbar = kChartToolbar;
    this.progressChart = progressChart;
    this.toolbar = toolbar;
    this.tvBuyLabel = tvBuyLabel;
    this.tvHigh = tvHigh;
    this.tvKType = tvKType;
    this.tvLow = tvLow;
    this.tvPairName = tvPairName;
    this.tvPrice = tvPrice;
    this.tvSellLabel = tvSellLabel;
    this.tvUnit = tvUnit;
    this.tvVolume = tvVolume;
    this.tvVolumeLabel = tvVolumeLabel;
  }

  /**
   * Returns LinearLayout rather than View, so the root needs no cast. This is the same object bind
   * received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no LayoutParams from its layout_ attributes
    // until a caller places it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root instead of parent, which bind needs.
    // parent still supplies LayoutParams, and when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.activity_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    // Each break skips every later lookup, so only the first absent id in this order is reported.
    // For example, a tree lacking both chart_pager and tv_price reports chart_pager.
    missingId: {
      id = R.id.bfc_kv_kview;
      // The generic result is cast to the variable's type at this assignment. A view with this id
      // but of another class therefore throws ClassCastException instead of reaching the null
      // check; the same holds for every lookup below.
      KChartView bfcKvKview = ViewBindings.findChildViewById(rootView, id);
      if (bfcKvKview == null) {
        break missingId;
      }

      id = R.id.bfc_tv_change;
      TextView bfcTvChange = ViewBindings.findChildViewById(rootView, id);
      if (bfcTvChange == null) {
        break missingId;
      }

      id = R.id.btn_alert;
      ImageView btnAlert = ViewBindings.findChildViewById(rootView, id);
      if (btnAlert == null) {
        break missingId;
      }

      id = R.id.btn_indicator;
      TextView btnIndicator = ViewBindings.findChildViewById(rootView, id);
      if (btnIndicator == null) {
        break missingId;
      }

      id = R.id.btn_minor;
      TextView btnMinor = ViewBindings.findChildViewById(rootView, id);
      if (btnMinor == null) {
        break missingId;
      }

      id = R.id.chart_container;
      FrameLayout chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.chart_pager;
      ViewPager2 chartPager = ViewBindings.findChildViewById(rootView, id);
      if (chartPager == null) {
        break missingId;
      }

      id = R.id.chart_scroll;
      NestedScrollView chartScroll = ViewBindings.findChildViewById(rootView, id);
      if (chartScroll == null) {
        break missingId;
      }

      id = R.id.chart_tab;
      TextView chartTab = ViewBindings.findChildViewById(rootView, id);
      if (chartTab == null) {
        break missingId;
      }

      id = R.id.chart_tabs;
      TabLayout chartTabs = ViewBindings.findChildViewById(rootView, id);
      if (chartTabs == null) {
        break missingId;
      }

      id = R.id.checkbox_star;
      CheckBox checkboxStar = ViewBindings.findChildViewById(rootView, id);
      if (checkboxStar == null) {
        break missingId;
      }

      id = R.id.const_change;
      // This ConstraintLayout child sits inside the LinearLayout root. findChildViewById searches
      // the tree below the root, so nesting depth does not matter.
      ConstraintLayout constChange = ViewBindings.findChildViewById(rootView, id);
      if (constChange == null) {
        break missingId;
      }

      id = R.id.gp_arrow;
      // Group is a ConstraintLayout helper but still a View, so it is looked up and null-checked
      // like any widget.
      Group gpArrow = ViewBindings.findChildViewById(rootView, id);
      if (gpArrow == null) {
        break missingId;
      }

      id = R.id.img_change_status;
      ImageView imgChangeStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgChangeStatus == null) {
        break missingId;
      }

      id = R.id.k_chart_container;
      FrameLayout kChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (kChartContainer == null) {
        break missingId;
      }

      id = R.id.k_chart_toolbar;
      LinearLayout kChartToolbar = ViewBindings.findChildViewById(rootView, id);
      if (kChartToolbar == null) {
        break missingId;
      }

      id = R.id.progress_chart;
      ProgressBar progressChart = ViewBindings.findChildViewById(rootView, id);
      if (progressChart == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // R.id.toolbar is a single constant shared by every layout that uses the id toolbar, so this
      // finds whichever view carries it under this root.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_buy_label;
      TextView tvBuyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyLabel == null) {
        break missingId;
      }

      id = R.id.tv_high;
      TextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      // The id keeps its mixed case. The R.id field name must match the resource name exactly, so
      // renaming it in the layout requires changing this line.
      id = R.id.tv_kType;
      TextView tvKType = ViewBindings.findChildViewById(rootView, id);
      if (tvKType == null) {
        break missingId;
      }

      id = R.id.tv_low;
      TextView tvLow = ViewBindings.findChildViewById(rootView, id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tv_pair_name;
      TextView tvPairName = ViewBindings.findChildViewById(rootView, id);
      if (tvPairName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sell_label;
      TextView tvSellLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSellLabel == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      id = R.id.tv_volume_label;
      // This is the last check. The order only decides which absent id is reported, not which
      // views are required, since all of them are.
      TextView tvVolumeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeLabel == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups succeed. The cast then requires the bound view
      // itself to be a LinearLayout; otherwise ClassCastException is thrown even though every
      // child was found.
      return new ActivityMarketBinding((LinearLayout) rootView, bfcKvKview, bfcTvChange, btnAlert,
          btnIndicator, btnMinor, chartContainer, chartPager, chartScroll, chartTab, chartTabs,
          checkboxStar, constChange, gpArrow, imgChangeStatus, kChartContainer, kChartToolbar,
          progressChart, toolbar, tvBuyLabel, tvHigh, tvKType, tvLow, tvPairName, tvPrice,
          tvSellLabel, tvUnit, tvVolume, tvVolumeLabel);
    }
    // getResourceName maps the failed numeric id to its package:id/name string, for example one
    // ending in id/tv_price when that lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
