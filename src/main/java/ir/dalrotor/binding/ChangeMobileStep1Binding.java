/*
 * Binds the change_mobile_step1 layout: a ConstraintLayout root with a continue button, a
 * TextInputEditText and a TextInputLayout for the mobile number, a notice text and a progress bar.
 * inflate creates the tree and bind resolves the five ids in a fixed order. It returns a binding
 * with every view set, or throws NullPointerException naming the first missing id. The binding
 * holds references only and sets no text, error or visibility itself.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of change_mobile_step1. Instances come only from inflate or bind.
 */
public final class ChangeMobileStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton continueButton;

  /**
   * Separate field from mobileInputLayout: each is found by its own id, mobile_input and
   * mobile_input_layout, and both must exist for bind to succeed.
   */
  @NonNull
  public final TextInputEditText mobileInput;

  @NonNull
  public final TextInputLayout mobileInputLayout;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private so that an instance only exists after bind has checked all five views for null.
   */
  private ChangeMobileStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton continueButton, @NonNull TextInputEditText mobileInput,
      @NonNull TextInputLayout mobileInputLayout, @NonNull TextView noticeText,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.mobileInput = mobileInput;
    this.mobileInputLayout = mobileInputLayout;
    this.noticeText = noticeText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeMobileStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeMobileStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind needs to cast to
    // ConstraintLayout; attaching is done after, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.change_mobile_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeMobileStep1Binding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    // Lookup order: continue_button, mobile_input, mobile_input_layout, notice_text, progress_bar.
    // If mobile_input and progress_bar were both missing, the block breaks at mobile_input, so the
    // message names only that one.
    missingId: {
      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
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

      id = R.id.notice_text;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ChangeMobileStep1Binding((ConstraintLayout) rootView, continueButton, mobileInput,
          mobileInputLayout, noticeText, progressBar);
    }
    // id holds the last id tried, which is the missing one, since it is assigned just before each
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
