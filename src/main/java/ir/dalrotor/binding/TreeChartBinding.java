/*
 * Wraps the tree_chart layout: a LinearLayout root holding a toolbar, a title text, an image view
 * and an AnyChartView. inflate creates the tree and passes it to bind. bind finds the four views
 * in the order toolbar, title_text, currency_toggle, chart_view, and stops at the first one
 * missing, reporting that id by name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.anychart.AnyChartView;

/**
 * Views of R.layout.tree_chart, looked up by id. Instances come only from inflate or bind.
 */
public final class TreeChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView currencyToggle;

  /**
   * The chart view comes from the AnyChart library but is found and cast like any other view, so
   * the layout must declare this class or a subclass for the id chart_view.
   */
  @NonNull
  public final AnyChartView chartView;

  private TreeChartBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView titleText, @NonNull ImageView currencyToggle,
      @NonNull AnyChartView chartView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.currencyToggle = currencyToggle;
    this.chartView = chartView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TreeChartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TreeChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the root rather than the parent. parent only
    // supplies layout params, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.tree_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static TreeChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.currency_toggle;
      ImageView currencyToggle = ViewBindings.findChildViewById(rootView, id);
      if (currencyToggle == null) {
        break missingId;
      }

      id = R.id.chart_view;
      AnyChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups pass, so a root of another
      // type fails here with ClassCastException.
      return new TreeChartBinding((LinearLayout) rootView, toolbar, titleText, currencyToggle,
          chartView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
