/*
 * Binds portfolio_land, a LinearLayout screen with a close image, title and date texts, a Spinner
 * for choosing among entries, start and end texts, and a tab strip with a pager. inflate builds
 * the tree and passes the root to bind. bind checks all eight children in field order and
 * constructs the binding only when none is missing. getRoot then returns the root for the caller
 * to display.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.dalrotor.R;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of R.layout.portfolio_land, looked up by id. Instances come only from inflate or bind.
 */
public final class PortfolioLandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Spinner spinnerPortfolio;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewpager;

  private PortfolioLandBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView tvTitle, @NonNull Spinner spinnerPortfolio, @NonNull TextView tvDate,
      @NonNull TextView tvStart, @NonNull TextView tvEnd, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvTitle = tvTitle;
    this.spinnerPortfolio = spinnerPortfolio;
    this.tvDate = tvDate;
    this.tvStart = tvStart;
    this.tvEnd = tvEnd;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioLandBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not applied until it is attached
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfolioLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives layout params that match parent and returns
    // this layout's root for bind. The later addView requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.portfolio_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static PortfolioLandBinding bind(@NonNull View rootView) {
    // id follows the lookup in progress. For example, a layout holding everything except tv_end
    // breaks at the sixth check with id equal to R.id.tv_end, and tab_layout and viewpager are
    // never searched.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.spinner_portfolio;
      // The lookup result is cast to Spinner on assignment. Any other view class holding
      // spinner_portfolio throws ClassCastException here.
      Spinner spinnerPortfolio = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPortfolio == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The pager's id here is viewpager, unlike the view_pager id used by
      // OrderTypeInfoSheetBinding and PortfolioBinding. A layout that uses view_pager would
      // therefore fail this check and report viewpager as missing.
      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // tvTitle, tvDate, tvStart and tvEnd all share TextView, so their argument positions must
      // match the constructor's parameters exactly. A swap still compiles.
      return new PortfolioLandBinding((LinearLayout) rootView, btnClose, tvTitle, spinnerPortfolio,
          tvDate, tvStart, tvEnd, tabLayout, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
