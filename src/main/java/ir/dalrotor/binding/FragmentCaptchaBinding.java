/*
 * Wraps the fragment_captcha layout: a LinearLayout root holding a captcha image block, a code
 * entry field, a reset icon, a progress bar and two buttons. inflate builds the tree from the
 * resource and passes its root to bind. bind resolves the seven children by id in alphabetical
 * order and returns them in one immutable binding, or throws naming the first absent id.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of fragment_captcha. Instances come only from inflate or bind.
 */
public final class FragmentCaptchaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * Found among the root's descendants, so it is a nested container, not the root itself.
   */
  @NonNull
  public final ConstraintLayout clCaptcha;

  @NonNull
  public final TextInputEditText etCaptchaCode;

  @NonNull
  public final ImageView ivCaptcha;

  @NonNull
  public final ImageView ivResetCode;

  @NonNull
  public final ProgressBar pbCaptcha;

  private FragmentCaptchaBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnSubmit, @NonNull ConstraintLayout clCaptcha,
      @NonNull TextInputEditText etCaptchaCode, @NonNull ImageView ivCaptcha,
      @NonNull ImageView ivResetCode, @NonNull ProgressBar pbCaptcha) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.clCaptcha = clCaptcha;
    this.etCaptchaCode = etCaptchaCode;
    this.ivCaptcha = ivCaptcha;
    this.ivResetCode = ivResetCode;
    this.pbCaptcha = pbCaptcha;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-generated layout params during inflation.
   */
  @NonNull
  public static FragmentCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so its return value is always the layout root that bind
   * casts to LinearLayout. Adding to parent afterwards requires a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaptchaBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    // Example: if iv_captcha is absent, the checks for btn_cancel through et_captcha_code pass and
    // id is set to R.id.iv_captcha. The null check then breaks out, so the later iv_reset_code and
    // pb_captcha lookups never run.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cl_captcha;
      ConstraintLayout clCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (clCaptcha == null) {
        break missingId;
      }

      id = R.id.et_captcha_code;
      TextInputEditText etCaptchaCode = ViewBindings.findChildViewById(rootView, id);
      if (etCaptchaCode == null) {
        break missingId;
      }

      id = R.id.iv_captcha;
      ImageView ivCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptcha == null) {
        break missingId;
      }

      id = R.id.iv_reset_code;
      ImageView ivResetCode = ViewBindings.findChildViewById(rootView, id);
      if (ivResetCode == null) {
        break missingId;
      }

      id = R.id.pb_captcha;
      ProgressBar pbCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (pbCaptcha == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout, even after all seven
      // lookups succeeded.
      return new FragmentCaptchaBinding((LinearLayout) rootView, btnCancel, btnSubmit, clCaptcha,
          etCaptchaCode, ivCaptcha, ivResetCode, pbCaptcha);
    }
    // getResourceName turns the int id into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
