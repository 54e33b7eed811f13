/*
 * Binds fragment_confirm_mobile, a screen rooted in a ConstraintLayout. bind requires twelve
 * children by id, checks them in the listed order, and raises an exception naming the first one
 * missing. On success the constructor stores six of them, plus the root, as public fields. The
 * image, the layer, the two help texts, the not-received text and the warning subtitle are
 * required but not kept. Removing any of them from the layout therefore breaks binding even though
 * no field refers to it.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentConfirmMobileBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * An AppCompatButton found under R.id.btn_resend. Its type differs from sendButton, which is a
   * MaterialButton.
   */
  public final AppCompatButton resendButton;

  public final MaterialButton sendButton;

  /**
   * The edit text under R.id.et_verification_code. The TextInputLayout around it is found
   * separately under text_layout_input_verification_code and stored as verificationCodeLayout.
   */
  public final AppCompatEditText verificationCodeInput;

  public final ProgressBar progressBar;

  public final TextInputLayout verificationCodeLayout;

  public final AppCompatTextView mobileNumberText;

  /**
   * Parameter order must match the argument order of the single call in bind. Several parameters
   * share a type, so a swap would still compile but wire the wrong view to a field.
   */
  private FragmentConfirmMobileBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton resendButton,
      @NonNull MaterialButton sendButton,
      @NonNull AppCompatEditText verificationCodeInput,
      @NonNull ImageView imgMessage,
      @NonNull Layer layer,
      @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout verificationCodeLayout,
      @NonNull TextView helpBody,
      @NonNull TextView helpTitle,
      @NonNull AppCompatTextView mobileNumberText,
      @NonNull AppCompatTextView notReceivedText,
      @NonNull TextView warningSubtitle
  ) {
    this.rootView = rootView;
    this.resendButton = resendButton;
    this.sendButton = sendButton;
    this.verificationCodeInput = verificationCodeInput;
    this.progressBar = progressBar;
    this.verificationCodeLayout = verificationCodeLayout;
    this.mobileNumberText = mobileNumberText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated view itself rather than parent, which bind needs as
    // its root.
    View root = inflater.inflate(R.layout.fragment_confirm_mobile, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmMobileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_resend;
      AppCompatButton resendButton = rootView.findViewById(id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.btn_send;
      MaterialButton sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      AppCompatEditText verificationCodeInput = rootView.findViewById(id);
      if (verificationCodeInput == null) {
        break missingId;
      }

      id = R.id.img_message;
      ImageView imgMessage = rootView.findViewById(id);
      if (imgMessage == null) {
        break missingId;
      }

      // Layer is a ConstraintLayout helper view. It is found by id like any other child and is
      // required here, though no field keeps it.
      id = R.id.layer;
      Layer layer = rootView.findViewById(id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_layout_input_verification_code;
      TextInputLayout verificationCodeLayout = rootView.findViewById(id);
      if (verificationCodeLayout == null) {
        break missingId;
      }

      id = R.id.tv_help_body;
      TextView helpBody = rootView.findViewById(id);
      if (helpBody == null) {
        break missingId;
      }

      id = R.id.tv_help_title;
      TextView helpTitle = rootView.findViewById(id);
      if (helpTitle == null) {
        break missingId;
      }

      id = R.id.tv_mobile_number;
      AppCompatTextView mobileNumberText = rootView.findViewById(id);
      if (mobileNumberText == null) {
        break missingId;
      }

      id = R.id.tv_not_received;
      AppCompatTextView notReceivedText = rootView.findViewById(id);
      if (notReceivedText == null) {
        break missingId;
      }

      id = R.id.tv_warning_subtitle;
      TextView warningSubtitle = rootView.findViewById(id);
      if (warningSubtitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new FragmentConfirmMobileBinding((ConstraintLayout) rootView, resendButton, sendButton,
          verificationCodeInput, imgMessage, layer, progressBar, verificationCodeLayout, helpBody,
          helpTitle, mobileNumberText, notReceivedText, warningSubtitle);
    }
    // Example: if btn_resend, btn_send and et_verification_code are found but img_message is not,
    // id holds img_message here. Only that name is reported, and the eight later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
