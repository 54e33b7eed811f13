/*
 * Binds an alert_item layout, a LinearLayout root, to ten views in final fields: a LinearLayout,
 * three ImageViews, a ProgressBar, a plain View and four TextViews. inflate funnels into bind,
 * which looks them up in a fixed order and throws naming the first absent id, so a returned
 * instance holds no null views.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

/**
 * Holds the views of alert_item. Instances come only from inflate or bind.
 */
public final class AlertItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout directionBadge;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivDirection;

  @NonNull
  public final ProgressBar pbDelete;

  /**
   * Declared as plain View, so any view class under the space id satisfies the lookup; no narrower
   * type is assumed.
   */
  @NonNull
  public final View space;

  /**
   * Typed as ImageView even though the tv prefix marks TextViews elsewhere in this class; code
   * using it must treat it as an image view, and bind's assignment cast throws ClassCastException
   * for anything else under tv_cancel_alert.
   */
  @NonNull
  public final ImageView tvCancelAlert;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvPrice;

  /**
   * Only bind calls this, after all ten lookups returned non-null; the fields are final, so an
   * instance stays bound to one inflated tree.
   */
  private AlertItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout directionBadge,
      @NonNull ImageView ivArrow, @NonNull ImageView ivDirection, @NonNull ProgressBar pbDelete,
      @NonNull View space, @NonNull ImageView tvCancelAlert, @NonNull TextView tvDescription,
      @NonNull TextView tvDirection, @NonNull TextView tvMarket, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.directionBadge = directionBadge;
    this.ivArrow = ivArrow;
    this.ivDirection = ivDirection;
    this.pbDelete = pbDelete;
    this.space = space;
    this.tvCancelAlert = tvCancelAlert;
    this.tvDescription = tvDescription;
    this.tvDirection = tvDirection;
    this.tvMarket = tvMarket;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachRoot false so bind gets the item root, not the parent; attaching is done
    // by addView, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.alert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertItemBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.direction_badge;
      LinearLayout directionBadge = ViewBindings.findChildViewById(rootView, id);
      if (directionBadge == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_direction;
      ImageView ivDirection = ViewBindings.findChildViewById(rootView, id);
      if (ivDirection == null) {
        break missingId;
      }

      id = R.id.pb_delete;
      ProgressBar pbDelete = ViewBindings.findChildViewById(rootView, id);
      if (pbDelete == null) {
        break missingId;
      }

      // The View type means the generic lookup's cast is to View and never fails; only a missing
      // id stops the binding here.
      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_cancel_alert;
      ImageView tvCancelAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAlert == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_direction;
      TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root; any other root type throws ClassCastException here.
      return new AlertItemBinding((LinearLayout) rootView, directionBadge, ivArrow, ivDirection,
          pbDelete, space, tvCancelAlert, tvDescription, tvDirection, tvMarket, tvPrice);
    }
    // E.g. with tv_market absent, the eight earlier views were found, id holds R.id.tv_market,
    // tv_price is never checked, and the message names tv_market.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
