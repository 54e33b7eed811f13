/*
 * Looks up the views of the activity_analyis layout once and exposes them as typed final fields,
 * so callers do not need repeated findViewById calls. Either inflate overload builds the view tree
 * and hands its root to bind. bind checks every required id in a fixed order and builds the object
 * only when all of them are found. The app bar and the warning label are required but kept in no
 * field. A missing view ends binding with a NullPointerException that names the resource.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dalrotor.R;

import com.google.android.material.appbar.AppBarLayout;

public final class AnalysisActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chartIcon;

  @NonNull
  public final ProgressBar analysisProgressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final WebView analysisWebView;

  @NonNull
  public final WebView chartWebView;

  /**
   * Takes every view that bind found, but keeps only the ones assigned below; appbarAnalyis and
   * lblWarning are dropped after the check.
   */
  private AnalysisActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbarAnalyis, @NonNull ImageView chartIcon,
      @NonNull AppCompatTextView lblWarning, @NonNull ProgressBar pbAnalyis, @NonNull Toolbar toolbar,
      @NonNull TextView tvToolbar, @NonNull WebView wvAnalyic, @NonNull WebView wvChart) {
    this.rootView = rootView;
    this.chartIcon = chartIcon;
    this.analysisProgressBar = pbAnalyis;
    this.toolbar = toolbar;
    this.toolbarTitle = tvToolbar;
    this.analysisWebView = wvAnalyic;
    this.chartWebView = wvChart;
  }

  // Root view of the inflated layout
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalysisActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no parent-specific layout params, and the root is left
    // detached until the caller adds it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalysisActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that suit it, while
    // attaching is left to the step below. Calling with attachToParent true and a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_analyis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view is reported even though the root may
    // already sit in the parent.
    return bind(root);
  }

  @NonNull
  public static AnalysisActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id whose view was not found.
    int id;
    // Any failed lookup breaks out of this labelled block and skips the return, falling through to
    // the throw below. Only the first missing id, in this lookup order, is reported.
    missingId: {
      id = R.id.appbar_analyis;
      AppBarLayout appbarAnalyis = rootView.findViewById(id);
      if (appbarAnalyis == null) {
        break missingId;
      }

      id = R.id.chart_icon;
      ImageView chartIcon = rootView.findViewById(id);
      if (chartIcon == null) {
        break missingId;
      }

      id = R.id.lbl_warning;
      AppCompatTextView lblWarning = rootView.findViewById(id);
      if (lblWarning == null) {
        break missingId;
      }

      id = R.id.pb_analyis;
      ProgressBar pbAnalyis = rootView.findViewById(id);
      if (pbAnalyis == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_toolbar;
      TextView tvToolbar = rootView.findViewById(id);
      if (tvToolbar == null) {
        break missingId;
      }

      id = R.id.wv_analyic;
      WebView wvAnalyic = rootView.findViewById(id);
      if (wvAnalyic == null) {
        break missingId;
      }

      id = R.id.wv_chart;
      WebView wvChart = rootView.findViewById(id);
      if (wvChart == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new AnalysisActivityBinding((ConstraintLayout) rootView, appbarAnalyis, chartIcon,
          lblWarning, pbAnalyis, toolbar, tvToolbar, wvAnalyic, wvChart);
    }
    // getResourceName returns the full package:type/entry name of the id, which makes the failing
    // view easy to find in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
