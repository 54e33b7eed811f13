/*
 * Binds the purchasing power notice layout, a LinearLayout root with one close button. inflate
 * creates the views and passes the root to bind. bind finds close_button by id and either returns
 * the binding or throws NullPointerException carrying the id's resource name.
 */
package ir.dalrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.purchasing_power_notice, looked up by id. Instances come only from inflate or
 * bind.
 */
public final class PurchasingPowerNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  private PurchasingPowerNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchasingPowerNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchasingPowerNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent but not attached, so it gets layout params from parent. The
    // add is done separately, only when attachToParent is true.
    View root = inflater.inflate(R.layout.purchasing_power_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static PurchasingPowerNoticeBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup the block has one exit: a missing close_button breaks out with id still
    // R.id.close_button.
    missingId: {
      id = R.id.close_button;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new PurchasingPowerNoticeBinding((LinearLayout) rootView, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
