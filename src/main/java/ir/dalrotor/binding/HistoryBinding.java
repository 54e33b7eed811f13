/*
 * Binds the history layout's toolbar, title text, tab layout, shimmer container, swipe-refresh
 * layout and view pager to typed fields. inflate creates the tree from R.layout.history and
 * delegates to bind. bind checks six ids in order with ViewBindings.findChildViewById and builds
 * the holder only when all are present. Nothing here connects the pager to the tab layout or sets
 * a refresh listener; the holder stores references only.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.dalrotor.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of R.layout.history, looked up by id. Instances come only from inflate or bind.
 */
public final class HistoryBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout, narrowing the View return type that ViewBinding
   * declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView currencyTitle;

  @NonNull
  public final TabLayout historyTabLayout;

  /**
   * A view of another class under R.id.shimer_history fails with ClassCastException at its
   * assignment in bind, not with the NullPointerException, because findChildViewById's result is
   * cast to the declared type.
   */
  @NonNull
  public final ShimmerFrameLayout shimerHistory;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ViewPager historyViewPager;

  private HistoryBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView currencyTitle, @NonNull TabLayout historyTabLayout,
      @NonNull ShimmerFrameLayout shimerHistory, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ViewPager historyViewPager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.currencyTitle = currencyTitle;
    this.historyTabLayout = historyTabLayout;
    this.shimerHistory = shimerHistory;
    this.refreshLayout = refreshLayout;
    this.historyViewPager = historyViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only its layout params here. The addView below does the attaching and needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static HistoryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first miss, with id already pointing at it. For
    // example, if toolbar, currency_title and history_tab_layout resolve but shimer_history does
    // not, the exception names shimer_history and the last two ids are never searched.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.currency_title;
      TextView currencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (currencyTitle == null) {
        break missingId;
      }

      id = R.id.history_tab_layout;
      TabLayout historyTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyTabLayout == null) {
        break missingId;
      }

      id = R.id.shimer_history;
      ShimmerFrameLayout shimerHistory = ViewBindings.findChildViewById(rootView, id);
      if (shimerHistory == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.history_view_pager;
      ViewPager historyViewPager = ViewBindings.findChildViewById(rootView, id);
      if (historyViewPager == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. A root other than LinearLayout fails here with
      // ClassCastException.
      return new HistoryBinding((LinearLayout) rootView, toolbar, currencyTitle, historyTabLayout,
          shimerHistory, refreshLayout, historyViewPager);
    }
    // The numeric id left by the break is turned into its resource name so the message says which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
