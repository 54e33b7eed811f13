/*
 * Binds the updating_status layout: a LinearLayout root with two text views and an inner
 * LinearLayout, which bind finds in the order retry_tv, update_failed_tv, updating_lay. inflate
 * creates the tree and calls bind, and bind either returns a binding holding those views or throws
 * naming the first id it could not find.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

/**
 * Holds the views of updating_status, the update bar that fragment_market_list includes
 * (updatingLayout). The root is rootLayout. Instances come only from inflate or bind.
 */
public final class UpdatingStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView retryTv;

  /**
   * Not looked up: bind passes the root cast to LinearLayout for this field, so rootLayout and
   * getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView updateFailedTv;

  @NonNull
  public final LinearLayout updatingLay;

  private UpdatingStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView retryTv,
      @NonNull LinearLayout rootLayout, @NonNull TextView updateFailedTv,
      @NonNull LinearLayout updatingLay) {
    this.rootView = rootView;
    this.retryTv = retryTv;
    this.rootLayout = rootLayout;
    this.updateFailedTv = updateFailedTv;
    this.updatingLay = updatingLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatingStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdatingStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.updating_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatingStatusBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    // The labelled block's only normal exit is the return; any break skips it and falls through to
    // the exception.
    missingId: {
      id = R.id.retry_tv;
      TextView retryTv = ViewBindings.findChildViewById(rootView, id);
      if (retryTv == null) {
        break missingId;
      }

      id = R.id.update_failed_tv;
      TextView updateFailedTv = ViewBindings.findChildViewById(rootView, id);
      if (updateFailedTv == null) {
        break missingId;
      }

      id = R.id.updating_lay;
      LinearLayout updatingLay = ViewBindings.findChildViewById(rootView, id);
      if (updatingLay == null) {
        break missingId;
      }

      // rootView appears twice because ViewBindings.findChildViewById searches only below the root
      // and could never find rootLayout. Both casts fail together with ClassCastException if the
      // root is not a LinearLayout.
      return new UpdatingStatusBinding((LinearLayout) rootView, retryTv, (LinearLayout) rootView,
          updateFailedTv, updatingLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
