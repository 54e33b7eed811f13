/*
 * Binds the pie_chart_item row, a LinearLayout holding an icon and five text views, so that a list
 * or chart legend can fill one row per entry. Callers either inflate the row or pass bind a view
 * inflated elsewhere. bind resolves all six children in field order and stops at the first one
 * absent, so every instance carries six non-null views. The fields are final and are set only by
 * the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

/**
 * Views of R.layout.pie_chart_item, looked up by id. Instances come only from inflate or bind.
 */
public final class PieChartItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBalance;

  private PieChartItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvName, @NonNull TextView tvCurrency, @NonNull TextView tvPercent,
      @NonNull TextView tvAmount, @NonNull TextView tvBalance) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvCurrency = tvCurrency;
    this.tvPercent = tvPercent;
    this.tvAmount = tvAmount;
    this.tvBalance = tvBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PieChartItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the row's layout params are applied only
    // once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PieChartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the inflater returns the row itself, which bind needs, while
    // still building layout params from parent. The optional addView then attaches it, and that
    // call requires a non-null parent.
    View root = inflater.inflate(R.layout.pie_chart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static PieChartItemBinding bind(@NonNull View rootView) {
    // Each step stores its id before the lookup. If iv_icon and tv_name exist but tv_currency does
    // not, the third check breaks with id equal to R.id.tv_currency, and the last three lookups
    // never run.
    int id;
    missingId: {
      id = R.id.iv_icon;
      // findChildViewById is generic, so the result is cast to ImageView on assignment. A view of
      // another class carrying iv_icon throws ClassCastException here instead of breaking out.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Five of them share the
      // TextView type, so swapping two would still compile and would bind the wrong texts.
      return new PieChartItemBinding((LinearLayout) rootView, ivIcon, tvName, tvCurrency, tvPercent,
          tvAmount, tvBalance);
    }
    // getResourceName turns the numeric id into the package:id/name form, so the message names the
    // view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
