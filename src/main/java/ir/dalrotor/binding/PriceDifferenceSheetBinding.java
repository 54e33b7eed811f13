/*
 * Binds price_difference_sheet, a ConstraintLayout with a message text and two MaterialButtons.
 * Callers inflate it, or bind an existing root, then set the message and wire the buttons. bind
 * resolves the three children in field order and returns an instance only when all are present.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.price_difference_sheet, looked up by id. Instances come only from inflate or
 * bind.
 */
public final class PriceDifferenceSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnCancel;

  private PriceDifferenceSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMessage, @NonNull MaterialButton btnConfirm,
      @NonNull MaterialButton btnCancel) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceDifferenceSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are applied only once a container
    // adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceDifferenceSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false yields layout params suited to parent and returns the sheet's own
    // root for bind. If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.price_difference_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static PriceDifferenceSheetBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup. If tv_message and btn_confirm exist but btn_cancel does
    // not, id is R.id.btn_cancel when the block is left.
    int id;
    missingId: {
      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      // The generic lookup casts to MaterialButton on assignment, so a view of another class with
      // this id throws ClassCastException rather than breaking out.
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // btnConfirm and btnCancel share a type, so their order must match the constructor's
      // parameters; a swap compiles and inverts the actions. The ConstraintLayout cast runs only
      // after every child is found.
      return new PriceDifferenceSheetBinding((ConstraintLayout) rootView, tvMessage, btnConfirm,
          btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
