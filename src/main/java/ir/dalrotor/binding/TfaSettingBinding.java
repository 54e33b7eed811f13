/*
 * Binds the two-factor setup screen: a toolbar, a secret text with copy and QR buttons, two
 * EditTexts and a submit button. Inflate builds the views from R.layout.tfa_setting and passes the
 * root to bind. Bind finds the seven children in order and constructs the binding only if all are
 * present. The fields are final and non-null, so one binding serves for the life of its view tree.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.tfa_setting, looked up by id. Instances come only from inflate or bind.
 */
public final class TfaSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView secretText;

  @NonNull
  public final MaterialButton copyButton;

  @NonNull
  public final MaterialButton qrButton;

  /**
   * otpInput and confirmInput are both EditTexts, told apart only by the ids otp_input and
   * confirm_input.
   */
  @NonNull
  public final EditText otpInput;

  @NonNull
  public final EditText confirmInput;

  @NonNull
  public final MaterialButton submitButton;

  private TfaSettingBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView secretText, @NonNull MaterialButton copyButton,
      @NonNull MaterialButton qrButton, @NonNull EditText otpInput, @NonNull EditText confirmInput,
      @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.secretText = secretText;
    this.copyButton = copyButton;
    this.qrButton = qrButton;
    this.otpInput = otpInput;
    this.confirmInput = confirmInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TfaSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment. The caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TfaSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than parent. The
    // caller's flag is applied by the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.tfa_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static TfaSettingBinding bind(@NonNull View rootView) {
    // Id tracks the lookup in progress. For a layout lacking both copy_button and submit_button,
    // the break happens at copy_button and only that id is reported.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.secret_text;
      TextView secretText = ViewBindings.findChildViewById(rootView, id);
      if (secretText == null) {
        break missingId;
      }

      id = R.id.copy_button;
      MaterialButton copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.qr_button;
      MaterialButton qrButton = ViewBindings.findChildViewById(rootView, id);
      if (qrButton == null) {
        break missingId;
      }

      id = R.id.otp_input;
      EditText otpInput = ViewBindings.findChildViewById(rootView, id);
      if (otpInput == null) {
        break missingId;
      }

      id = R.id.confirm_input;
      EditText confirmInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmInput == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Three MaterialButtons and two EditTexts share types, so the argument order must follow the
      // constructor or fields would point at the wrong views.
      return new TfaSettingBinding((LinearLayout) rootView, toolbar, secretText, copyButton,
          qrButton, otpInput, confirmInput, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
