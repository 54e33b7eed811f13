/*
 * Wraps an inflated auth_one_mobile layout: a NestedScrollView root with fifteen children. They
 * include two TextInputEditText fields, two MaterialButtons that each have a ProgressBar, a
 * ConstraintLayout, an ImageView and several TextViews. Both inflate overloads end in bind, which
 * resolves the children in the alphabetical order of their ids. bind throws on the first one that
 * is missing, so an instance exists only when all fifteen were found.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of auth_one_mobile. Instances come only from inflate or bind.
 */
public final class AuthOneMobileBinding implements ViewBinding {
  /**
   * The tree's root as a NestedScrollView; getRoot returns this same reference.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText codeInput;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final ProgressBar confirmProgress;

  /**
   * Bound like any other child, so bind fails unless a view with R.id.constraint_layout5 exists
   * beneath the root.
   */
  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final TextView editNumber;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextInputEditText mobileInput;

  @NonNull
  public final TextInputLayout mobileInputLayout;

  /**
   * Typed as TextView, unlike the MaterialButton fields. findChildViewById returns its result
   * through an unchecked generic cast, so the view under this id must be a TextView or a subclass,
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final TextView resendButton;

  @NonNull
  public final TextView resendText;

  @NonNull
  public final MaterialButton sendCodeButton;

  @NonNull
  public final ProgressBar sendCodeProgress;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  private AuthOneMobileBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText codeInput, @NonNull LinearLayout codeLayout,
      @NonNull MaterialButton confirmButton, @NonNull ProgressBar confirmProgress,
      @NonNull ConstraintLayout constraintLayout5, @NonNull TextView editNumber,
      @NonNull ImageView imageView5, @NonNull TextInputEditText mobileInput,
      @NonNull TextInputLayout mobileInputLayout, @NonNull TextView resendButton,
      @NonNull TextView resendText, @NonNull MaterialButton sendCodeButton,
      @NonNull ProgressBar sendCodeProgress, @NonNull TextView textView10,
      @NonNull TextView textView11) {
    this.rootView = rootView;
    this.codeInput = codeInput;
    this.codeLayout = codeLayout;
    this.confirmButton = confirmButton;
    this.confirmProgress = confirmProgress;
    this.constraintLayout5 = constraintLayout5;
    this.editNumber = editNumber;
    this.imageView5 = imageView5;
    this.mobileInput = mobileInput;
    this.mobileInputLayout = mobileInputLayout;
    this.resendButton = resendButton;
    this.resendText = resendText;
    this.sendCodeButton = sendCodeButton;
    this.sendCodeProgress = sendCodeProgress;
    this.textView10 = textView10;
    this.textView11 = textView11;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthOneMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, and its layout_ attributes are not turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthOneMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given; the parent only shapes layout params, and
    // attaching is a separate step.
    View root = inflater.inflate(R.layout.auth_one_mobile, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthOneMobileBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    missingId: {
      // Lookups follow id order and stop at the first null, so if both code_input and mobile_input
      // are missing, code_input is the one reported.
      id = R.id.code_input;
      TextInputEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.code_layout;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirm_progress;
      ProgressBar confirmProgress = ViewBindings.findChildViewById(rootView, id);
      if (confirmProgress == null) {
        break missingId;
      }

      // Like every lookup, this searches all descendants of rootView, not only its direct
      // children.
      id = R.id.constraint_layout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.edit_number;
      TextView editNumber = ViewBindings.findChildViewById(rootView, id);
      if (editNumber == null) {
        break missingId;
      }

      id = R.id.image_view5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.mobile_input;
      TextInputEditText mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.mobile_input_layout;
      TextInputLayout mobileInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileInputLayout == null) {
        break missingId;
      }

      id = R.id.resend_button;
      TextView resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.resend_text;
      TextView resendText = ViewBindings.findChildViewById(rootView, id);
      if (resendText == null) {
        break missingId;
      }

      id = R.id.send_code_button;
      MaterialButton sendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.send_code_progress;
      ProgressBar sendCodeProgress = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeProgress == null) {
        break missingId;
      }

      id = R.id.text_view10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      // This is the final check; after it all fifteen locals are non-null.
      id = R.id.text_view11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a NestedScrollView;
      // the arguments follow the constructor's parameter order.
      return new AuthOneMobileBinding((NestedScrollView) rootView, codeInput, codeLayout,
          confirmButton, confirmProgress, constraintLayout5, editNumber, imageView5, mobileInput,
          mobileInputLayout, resendButton, resendText, sendCodeButton, sendCodeProgress, textView10,
          textView11);
    }
    // Example: with every view present except send_code_progress, the break leaves id at
    // R.id.send_code_progress, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
