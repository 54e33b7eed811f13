/*
 * Wraps an inflated auth_phone_confirm layout: a LinearLayout root with fifteen children. They
 * include three nested LinearLayout sections, buttons, two progress bars, a code entry field with
 * its TextInputLayout, and text views. inflate creates the tree and calls bind. bind resolves the
 * children in the alphabetical order of their ids and throws a NullPointerException naming the
 * first one missing, so each public field is non-null once the binding exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of auth_phone_confirm. Instances come only from inflate or bind.
 */
public final class AuthPhoneConfirmBinding implements ViewBinding {
  /**
   * The object given to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final MaterialButton callRequestButton;

  @NonNull
  public final LinearLayout callRequestLayout;

  @NonNull
  public final ProgressBar callRequestProgress;

  @NonNull
  public final TextInputEditText code;

  @NonNull
  public final TextInputLayout codeInputLayout;

  @NonNull
  public final LinearLayout enterCodeLayout;

  /**
   * Also a LinearLayout, but distinct from the root. findChildViewById checks only the root's
   * descendants, so this id must belong to a view below the root.
   */
  @NonNull
  public final LinearLayout phoneConfirmLayout;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final MaterialButton resendButton;

  @NonNull
  public final MaterialButton sendCodeButton;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final LinearLayout verifiedLayout;

  @NonNull
  public final MaterialButton verifyButton;

  /**
   * The last field filled by bind; its lookup is the final one in the sequence.
   */
  @NonNull
  public final ProgressBar verifyProgress;

  private AuthPhoneConfirmBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull MaterialButton callRequestButton, @NonNull LinearLayout callRequestLayout,
      @NonNull ProgressBar callRequestProgress, @NonNull TextInputEditText code,
      @NonNull TextInputLayout codeInputLayout, @NonNull LinearLayout enterCodeLayout,
      @NonNull LinearLayout phoneConfirmLayout, @NonNull TextView phoneText,
      @NonNull MaterialButton resendButton, @NonNull MaterialButton sendCodeButton,
      @NonNull TextView timerText, @NonNull LinearLayout verifiedLayout,
      @NonNull MaterialButton verifyButton, @NonNull ProgressBar verifyProgress) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.callRequestButton = callRequestButton;
    this.callRequestLayout = callRequestLayout;
    this.callRequestProgress = callRequestProgress;
    this.code = code;
    this.codeInputLayout = codeInputLayout;
    this.enterCodeLayout = enterCodeLayout;
    this.phoneConfirmLayout = phoneConfirmLayout;
    this.phoneText = phoneText;
    this.resendButton = resendButton;
    this.sendCodeButton = sendCodeButton;
    this.timerText = timerText;
    this.verifiedLayout = verifiedLayout;
    this.verifyButton = verifyButton;
    this.verifyProgress = verifyProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthPhoneConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a detached root whose layout_
    // attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthPhoneConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false here.
    View root = inflater.inflate(R.layout.auth_phone_confirm, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent at this point throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthPhoneConfirmBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    missingId: {
      // Each lookup sets id first and breaks on null, so the exception below always names the
      // first id in this sequence that could not be found.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.call_request_button;
      MaterialButton callRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (callRequestButton == null) {
        break missingId;
      }

      id = R.id.call_request_layout;
      LinearLayout callRequestLayout = ViewBindings.findChildViewById(rootView, id);
      if (callRequestLayout == null) {
        break missingId;
      }

      id = R.id.call_request_progress;
      ProgressBar callRequestProgress = ViewBindings.findChildViewById(rootView, id);
      if (callRequestProgress == null) {
        break missingId;
      }

      // The id is simply code; the view found must be a TextInputEditText or a subclass, or this
      // assignment fails with ClassCastException.
      id = R.id.code;
      TextInputEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.code_input_layout;
      TextInputLayout codeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeInputLayout == null) {
        break missingId;
      }

      id = R.id.enter_code_layout;
      LinearLayout enterCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeLayout == null) {
        break missingId;
      }

      id = R.id.phone_confirm_layout;
      LinearLayout phoneConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneConfirmLayout == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      // Three MaterialButtons in a row; if none of them exists, resend_button is reported because
      // it is looked up first.
      id = R.id.resend_button;
      MaterialButton resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.send_code_button;
      MaterialButton sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.verified_layout;
      LinearLayout verifiedLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifiedLayout == null) {
        break missingId;
      }

      id = R.id.verify_button;
      MaterialButton verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      id = R.id.verify_progress;
      ProgressBar verifyProgress = ViewBindings.findChildViewById(rootView, id);
      if (verifyProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a LinearLayout, even
      // after all children were found.
      return new AuthPhoneConfirmBinding((LinearLayout) rootView, backButton, callRequestButton,
          callRequestLayout, callRequestProgress, code, codeInputLayout, enterCodeLayout,
          phoneConfirmLayout, phoneText, resendButton, sendCodeButton, timerText, verifiedLayout,
          verifyButton, verifyProgress);
    }
    // Example: with back_button through code_input_layout present and enter_code_layout absent, id
    // is R.id.enter_code_layout here, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
