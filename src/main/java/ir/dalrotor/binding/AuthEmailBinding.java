/*
 * Wraps an inflated auth_email layout: a ConstraintLayout root with fourteen children, among them
 * text views, buttons, an OTP text field, a progress bar and two LinearLayout containers. Both
 * inflate overloads create the view tree and return bind(root). bind finds the children by id in
 * the alphabetical order of their ids and constructs the binding only when all fourteen exist. The
 * first missing child ends the lookup with a NullPointerException naming it, so an instance never
 * holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of auth_email. Instances come only from inflate or bind.
 */
public final class AuthEmailBinding implements ViewBinding {
  /**
   * The same object that was given to bind, cast to ConstraintLayout; getRoot returns this exact
   * reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView codeSentView;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final MaterialButton logoutButton;

  @NonNull
  public final TextInputEditText otpInput;

  @NonNull
  public final MaterialButton resendButton;

  @NonNull
  public final TextView resendHint;

  @NonNull
  public final TextView resendTitle;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ProgressBar submitProgress;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout timerLayout;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final LinearLayout verifyLayout;

  private AuthEmailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView codeSentView, @NonNull TextView emailText,
      @NonNull MaterialButton logoutButton, @NonNull TextInputEditText otpInput,
      @NonNull MaterialButton resendButton, @NonNull TextView resendHint,
      @NonNull TextView resendTitle, @NonNull MaterialButton submitButton,
      @NonNull ProgressBar submitProgress, @NonNull TextView subtitleText,
      @NonNull LinearLayout timerLayout, @NonNull TextView timerText,
      @NonNull LinearLayout verifyLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.codeSentView = codeSentView;
    this.emailText = emailText;
    this.logoutButton = logoutButton;
    this.otpInput = otpInput;
    this.resendButton = resendButton;
    this.resendHint = resendHint;
    this.resendTitle = resendTitle;
    this.submitButton = submitButton;
    this.submitProgress = submitProgress;
    this.subtitleText = subtitleText;
    this.timerLayout = timerLayout;
    this.timerText = timerText;
    this.verifyLayout = verifyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; with no parent the root's layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a given parent only shapes the root's layout params, and
    // attaching, if requested, is a separate addView.
    View root = inflater.inflate(R.layout.auth_email, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent then throws NullPointerException
      // before bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthEmailBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    missingId: {
      // findChildViewById searches anywhere beneath rootView. The first null wins, so a missing
      // back_button is reported even when later views are missing too.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.code_sent_view;
      TextView codeSentView = ViewBindings.findChildViewById(rootView, id);
      if (codeSentView == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.logout_button;
      MaterialButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.otp_input;
      TextInputEditText otpInput = ViewBindings.findChildViewById(rootView, id);
      if (otpInput == null) {
        break missingId;
      }

      id = R.id.resend_button;
      MaterialButton resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.resend_hint;
      TextView resendHint = ViewBindings.findChildViewById(rootView, id);
      if (resendHint == null) {
        break missingId;
      }

      id = R.id.resend_title;
      TextView resendTitle = ViewBindings.findChildViewById(rootView, id);
      if (resendTitle == null) {
        break missingId;
      }

      id = R.id.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.submit_progress;
      ProgressBar submitProgress = ViewBindings.findChildViewById(rootView, id);
      if (submitProgress == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.timer_layout;
      LinearLayout timerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timerLayout == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      // This is the last check; getting past it means all fourteen children were found.
      id = R.id.verify_layout;
      LinearLayout verifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of auth_email is not a ConstraintLayout;
      // the arguments must stay in the constructor's parameter order.
      return new AuthEmailBinding((ConstraintLayout) rootView, backButton, codeSentView, emailText,
          logoutButton, otpInput, resendButton, resendHint, resendTitle, submitButton,
          submitProgress, subtitleText, timerLayout, timerText, verifyLayout);
    }
    // Example: if back_button and code_sent_view are present but email_text is absent, the block
    // breaks with id set to R.id.email_text, and the message ends with that id's full resource
    // name, ending in id/email_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
