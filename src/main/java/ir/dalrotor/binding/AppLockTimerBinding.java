/*
 * Wraps an inflated app_lock_timer layout: a LinearLayout root holding two MaterialButtons and an
 * AppCompatEditText. inflate creates the view tree and passes it to bind. bind looks the three
 * children up by id in a fixed order and builds the binding only when all three are present, so
 * every public field is non-null once an instance exists.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of app_lock_timer. Instances come only from inflate or bind.
 */
public final class AppLockTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final AppCompatEditText etTimer;

  /**
   * Private, so the non-null fields depend on bind having checked every argument before calling
   * this.
   */
  private AppLockTimerBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnConfirm, @NonNull AppCompatEditText etTimer) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etTimer = etTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLockTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into layout params; the
    // caller adds the detached root wherever it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLockTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params for
    // that parent without adding it; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.app_lock_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLockTimerBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    // Lookups run in this order and the first null ends the block, so if both buttons are missing
    // the message names btn_cancel, not btn_confirm.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_timer;
      AppCompatEditText etTimer = ViewBindings.findChildViewById(rootView, id);
      if (etTimer == null) {
        break missingId;
      }

      // The cast runs only after all three children were found; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new AppLockTimerBinding((LinearLayout) rootView, btnCancel, btnConfirm, etTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
