/*
 * Binds receive_gift_card, a ConstraintLayout with a help-link text, a redeem MaterialButton and a
 * ProgressBar. Callers inflate it, or bind an existing root. bind resolves the three children in
 * order and builds an instance only when all exist. The fields are final, so the same three views
 * stay bound for the binding's lifetime.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.receive_gift_card, looked up by id. Instances come only from inflate or bind.
 */
public final class ReceiveGiftCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView helpLink;

  @NonNull
  public final MaterialButton btnRedeem;

  @NonNull
  public final ProgressBar pbLoading;

  private ReceiveGiftCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView helpLink,
      @NonNull MaterialButton btnRedeem, @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.helpLink = helpLink;
    this.btnRedeem = btnRedeem;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiveGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params take effect only after a container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiveGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching fits the layout params to parent and returns the
    // card's root for bind. addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.receive_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static ReceiveGiftCardBinding bind(@NonNull View rootView) {
    // id is set before each lookup. If help_link and btn_redeem are found but pb_loading is not,
    // the break leaves id as R.id.pb_loading.
    int id;
    missingId: {
      id = R.id.help_link;
      TextView helpLink = ViewBindings.findChildViewById(rootView, id);
      if (helpLink == null) {
        break missingId;
      }

      id = R.id.btn_redeem;
      MaterialButton btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      // The lookup result is cast to ProgressBar, so a view of another class carrying pb_loading
      // throws ClassCastException instead of the missing-id error.
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // Reached only when all three views were found. Only here is the root cast to
      // ConstraintLayout.
      return new ReceiveGiftCardBinding((ConstraintLayout) rootView, helpLink, btnRedeem,
          pbLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
