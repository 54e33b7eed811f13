/*
 * Gives typed access to the portfolio layout: a toolbar, total-value and date texts, two image
 * views, a PieChart from MPAndroidChart, three RecyclerViews, and a tab strip paired with a pager.
 * inflate creates the tree and hands its root to bind. bind resolves all twelve children in field
 * order before building the instance, so holders of a PortfolioBinding can touch any field without
 * null checks. getRoot exposes the LinearLayout root, which callers attach to the screen. No field
 * is ever reassigned after construction.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.dalrotor.R;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of R.layout.portfolio, looked up by id. Instances come only from inflate or bind.
 */
public final class PortfolioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTotalValue;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvCalculatedDate;

  @NonNull
  public final ImageView btnTrialInfo;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final RecyclerView rvChartItems;

  @NonNull
  public final RecyclerView rvProfitsHorizontal;

  @NonNull
  public final RecyclerView rvProfitsVertical;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private PortfolioBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView tvTotalValue, @NonNull ImageView ivEye, @NonNull TextView tvDate,
      @NonNull TextView tvCalculatedDate, @NonNull ImageView btnTrialInfo,
      @NonNull PieChart pieChart, @NonNull RecyclerView rvChartItems,
      @NonNull RecyclerView rvProfitsHorizontal, @NonNull RecyclerView rvProfitsVertical,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvTotalValue = tvTotalValue;
    this.ivEye = ivEye;
    this.tvDate = tvDate;
    this.tvCalculatedDate = tvCalculatedDate;
    this.btnTrialInfo = btnTrialInfo;
    this.pieChart = pieChart;
    this.rvChartItems = rvChartItems;
    this.rvProfitsHorizontal = rvProfitsHorizontal;
    this.rvProfitsVertical = rvProfitsVertical;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout params wait until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfolioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false yields layout params fitted to parent's type and returns
    // the layout root itself, which bind requires. Returning parent instead would make every
    // lookup search the wrong tree. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.portfolio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static PortfolioBinding bind(@NonNull View rootView) {
    // id is updated before each of the twelve lookups, so whichever check breaks leaves id naming
    // that view. Lookups after the failing one are skipped.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_total_value;
      TextView tvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalValue == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_calculated_date;
      TextView tvCalculatedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCalculatedDate == null) {
        break missingId;
      }

      id = R.id.btn_trial_info;
      ImageView btnTrialInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnTrialInfo == null) {
        break missingId;
      }

      id = R.id.pie_chart;
      // The generic result is cast to PieChart on assignment. A view with this id that is not a
      // PieChart throws ClassCastException rather than reaching the missing-id path.
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.rv_chart_items;
      // The three RecyclerViews are told apart only by id, not by type. Exchanging ids here or in
      // the layout compiles silently and would put the wrong adapter on the wrong list.
      RecyclerView rvChartItems = ViewBindings.findChildViewById(rootView, id);
      if (rvChartItems == null) {
        break missingId;
      }

      id = R.id.rv_profits_horizontal;
      RecyclerView rvProfitsHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (rvProfitsHorizontal == null) {
        break missingId;
      }

      id = R.id.rv_profits_vertical;
      RecyclerView rvProfitsVertical = ViewBindings.findChildViewById(rootView, id);
      if (rvProfitsVertical == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Argument order must match the constructor's. Several arguments share TextView, ImageView
      // or RecyclerView types, so a swap would compile. The cast to LinearLayout is attempted only
      // after all twelve lookups have succeeded.
      return new PortfolioBinding((LinearLayout) rootView, toolbar, tvTotalValue, ivEye, tvDate,
          tvCalculatedDate, btnTrialInfo, pieChart, rvChartItems, rvProfitsHorizontal,
          rvProfitsVertical, tabLayout, viewPager);
    }
    // Reached only through a break, with id set to the view that was absent. getResourceName
    // yields its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
