/*
 * Binds the activity_chart_view layout to typed view references. inflate builds the view tree and
 * hands its root to bind. bind looks up three text views and one linear layout by id under that
 * root and stores them next to the root ConstraintLayout. A binding is built only when every
 * lookup succeeds; otherwise bind throws, so callers get either a complete binding or an
 * exception.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.dalrotor.R;

public final class ActivityChartViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout, so the layout's top-level
   * element must be one.
   */
  private final ConstraintLayout rootView;

  public final AppCompatTextView changeChart;

  public final AppCompatTextView close;

  public final AppCompatTextView goingMarket;

  public final LinearLayout marketPageLayout;

  private ActivityChartViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView changeChart, @NonNull AppCompatTextView close,
      @NonNull AppCompatTextView goingMarket, @NonNull LinearLayout marketPageLayout) {
    this.rootView = rootView;
    this.changeChart = changeChart;
    this.close = close;
    this.goingMarket = goingMarket;
    this.marketPageLayout = marketPageLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChartViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached, and its layout_ attributes have no container
    // to produce layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent but
    // return the inflated root, not the parent, so bind always receives the layout's own root.
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_chart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChartViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.change_chart;
      AppCompatTextView changeChart = rootView.findViewById(id);
      if (changeChart == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatTextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.going_market;
      AppCompatTextView goingMarket = rootView.findViewById(id);
      if (goingMarket == null) {
        break missingId;
      }

      id = R.id.market_page_layout;
      LinearLayout marketPageLayout = rootView.findViewById(id);
      if (marketPageLayout == null) {
        break missingId;
      }

      return new ActivityChartViewBinding((ConstraintLayout) rootView, changeChart, close,
          goingMarket, marketPageLayout);
    }
    // Reached only through a break, so id still holds the id that was not found; getResourceName
    // turns it into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
