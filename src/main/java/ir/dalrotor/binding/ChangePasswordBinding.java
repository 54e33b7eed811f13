/*
 * Binds the change_password layout: a LinearLayout root with a toolbar, a submit button and three
 * password inputs for current, new and repeat, each with its own ImageView toggle. inflate builds
 * the tree and bind resolves all eight ids in a fixed order. It returns a binding only when every
 * view exists and otherwise throws NullPointerException with the first missing id's resource name.
 * The binding only holds references and wires no listeners between inputs and toggles.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of change_password. Instances come only from inflate or bind.
 */
public final class ChangePasswordBinding implements ViewBinding {
  /**
   * bind casts the bound view to LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each input is an AppCompatEditText and each toggle an ImageView, matched only by id; bind
   * enforces nothing about which toggle sits beside which input.
   */
  @NonNull
  public final AppCompatEditText currentPasswordInput;

  @NonNull
  public final ImageView currentPasswordToggle;

  @NonNull
  public final AppCompatEditText newPasswordInput;

  @NonNull
  public final ImageView newPasswordToggle;

  @NonNull
  public final AppCompatEditText repeatPasswordInput;

  @NonNull
  public final ImageView repeatPasswordToggle;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private: every argument has passed bind's null check. The parameter order matches the lookup
   * order in bind.
   */
  private ChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText currentPasswordInput, @NonNull ImageView currentPasswordToggle,
      @NonNull AppCompatEditText newPasswordInput, @NonNull ImageView newPasswordToggle,
      @NonNull AppCompatEditText repeatPasswordInput, @NonNull ImageView repeatPasswordToggle,
      @NonNull MaterialButton submitButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.currentPasswordInput = currentPasswordInput;
    this.currentPasswordToggle = currentPasswordToggle;
    this.newPasswordInput = newPasswordInput;
    this.newPasswordToggle = newPasswordToggle;
    this.repeatPasswordInput = repeatPasswordInput;
    this.repeatPasswordToggle = repeatPasswordToggle;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself; attaching, if asked, follows and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    // Order: current input and toggle, new input and toggle, repeat input and toggle,
    // submit_button, toolbar. Example: if both new_password_toggle and toolbar are absent, the
    // block breaks at new_password_toggle, the toolbar lookup never runs and the message names
    // only the toggle.
    missingId: {
      id = R.id.current_password_input;
      AppCompatEditText currentPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordInput == null) {
        break missingId;
      }

      id = R.id.current_password_toggle;
      ImageView currentPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordToggle == null) {
        break missingId;
      }

      id = R.id.new_password_input;
      AppCompatEditText newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.new_password_toggle;
      ImageView newPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordToggle == null) {
        break missingId;
      }

      id = R.id.repeat_password_input;
      AppCompatEditText repeatPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (repeatPasswordInput == null) {
        break missingId;
      }

      id = R.id.repeat_password_toggle;
      ImageView repeatPasswordToggle = ViewBindings.findChildViewById(rootView, id);
      if (repeatPasswordToggle == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // toolbar is checked last, so a missing toolbar is reported only when the seven views before
      // it exist.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ChangePasswordBinding((LinearLayout) rootView, currentPasswordInput,
          currentPasswordToggle, newPasswordInput, newPasswordToggle, repeatPasswordInput,
          repeatPasswordToggle, submitButton, toolbar);
    }
    // id still holds the id whose lookup returned null, so the message points at that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
