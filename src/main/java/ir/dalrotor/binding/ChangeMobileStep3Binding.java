/*
 * Binds the change_mobile_step3 layout: a ConstraintLayout root with a code field and a
 * TextInputLayout, confirm and resend buttons and a progress bar. Either inflate overload passes
 * the tree to bind, which resolves code_input, code_layout, confirm_button, progress_bar and
 * resend_button in turn. A returned binding has all five views non-null; the first absent id ends
 * the lookups and is named in a NullPointerException.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of change_mobile_step3. Instances come only from inflate or bind.
 */
public final class ChangeMobileStep3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText codeInput;

  @NonNull
  public final TextInputLayout codeLayout;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton resendButton;

  /**
   * Arguments arrive already null-checked by bind; the constructor only stores them in final
   * fields.
   */
  private ChangeMobileStep3Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText codeInput, @NonNull TextInputLayout codeLayout,
      @NonNull MaterialButton confirmButton, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton resendButton) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.codeLayout = codeLayout;
    this.confirmButton = confirmButton;
    this.progressBar = progressBar;
    this.resendButton = resendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeMobileStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, no parent layout params, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeMobileStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root comes back because attachToRoot is false; parent, if given, only supplies
    // layout params until the optional addView below, which needs it non-null.
    View root = inflater.inflate(R.layout.change_mobile_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeMobileStep3Binding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    // Example: if only resend_button is missing, the first four lookups succeed, id ends as
    // resend_button and the exception names it.
    missingId: {
      id = R.id.code_input;
      TextInputEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.code_layout;
      TextInputLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resend_button;
      MaterialButton resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      return new ChangeMobileStep3Binding((ConstraintLayout) rootView, codeInput, codeLayout,
          confirmButton, progressBar, resendButton);
    }
    // getResourceName maps the int id back to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
