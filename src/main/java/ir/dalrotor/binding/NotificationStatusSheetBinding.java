/*
 * Gives typed access to the two buttons of notification_status_sheet. inflate builds the views and
 * hands the root to bind, which resolves btn_open_settings and then btn_disable and either creates
 * the holder over the ConstraintLayout root or throws naming the first missing id. Callers attach
 * click handling to btnOpenSettings and btnDisable.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.notification_status_sheet, looked up by id. Instances come only from inflate
 * or bind.
 */
public final class NotificationStatusSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOpenSettings;

  @NonNull
  public final MaterialButton btnDisable;

  private NotificationStatusSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOpenSettings, @NonNull MaterialButton btnDisable) {
    this.rootView = rootView;
    this.btnOpenSettings = btnOpenSettings;
    this.btnDisable = btnDisable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationStatusSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationStatusSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterward keeps layout params from the parent
    // while deferring attachment; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.notification_status_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static NotificationStatusSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_open_settings is checked first, so it is the one reported when both buttons are
      // absent.
      id = R.id.btn_open_settings;
      MaterialButton btnOpenSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenSettings == null) {
        break missingId;
      }

      id = R.id.btn_disable;
      MaterialButton btnDisable = ViewBindings.findChildViewById(rootView, id);
      if (btnDisable == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws before a holder is returned.
      return new NotificationStatusSheetBinding((ConstraintLayout) rootView, btnOpenSettings,
          btnDisable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a sheet with btn_open_settings but no btn_disable breaks at the second check,
    // and the message names btn_disable.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
