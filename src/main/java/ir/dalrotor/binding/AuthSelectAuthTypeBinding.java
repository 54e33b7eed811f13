/*
 * Wraps the auth_select_auth_type layout: a LinearLayout root holding eight required descendants,
 * made up of a notice text, a nested scroll view, and for each of rules and selfie a row, a radio
 * button and a continue button. inflate builds the view tree and passes its root to bind. bind
 * resolves all eight children in a single pass and builds the instance only when every one is
 * found. Callers get typed fields instead of repeating findViewById, and the fields never change
 * after construction.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of auth_select_auth_type. Instances come only from inflate or bind.
 */
public final class AuthSelectAuthTypeBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; all eight public fields are descendants found
   * beneath this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noticeView;

  @NonNull
  public final MaterialButton rulesContinueButton;

  @NonNull
  public final LinearLayout rulesOption;

  @NonNull
  public final RadioButton rulesRadioButton;

  /**
   * Found as a child under the root, so it is a different view from rootView, which is a
   * LinearLayout rather than a scroll container.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialButton selfieContinueButton;

  @NonNull
  public final LinearLayout selfieOption;

  @NonNull
  public final RadioButton selfieRadioButton;

  /**
   * Private, so bind is the only caller; the argument order matches the order in which bind
   * resolves the views.
   */
  private AuthSelectAuthTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView noticeView,
      @NonNull MaterialButton rulesContinueButton, @NonNull LinearLayout rulesOption,
      @NonNull RadioButton rulesRadioButton, @NonNull NestedScrollView scrollView,
      @NonNull MaterialButton selfieContinueButton, @NonNull LinearLayout selfieOption,
      @NonNull RadioButton selfieRadioButton) {
    this.rootView = rootView;
    this.noticeView = noticeView;
    this.rulesContinueButton = rulesContinueButton;
    this.rulesOption = rulesOption;
    this.rulesRadioButton = rulesRadioButton;
    this.scrollView = scrollView;
    this.selfieContinueButton = selfieContinueButton;
    this.selfieOption = selfieOption;
    this.selfieRadioButton = selfieRadioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthSelectAuthTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthSelectAuthTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false returns the inflated root itself and lets parent set its layout
    // params; the manual addView needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.auth_select_auth_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthSelectAuthTypeBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    // Lookups run in a fixed order, from notice_view to selfie_radio_button, and stop at the first
    // miss. For example, if rules_option and selfie_option were both absent, the block is left at
    // rules_option, so only that name appears in the exception.
    missingId: {
      id = R.id.notice_view;
      TextView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.rules_continue_button;
      MaterialButton rulesContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (rulesContinueButton == null) {
        break missingId;
      }

      id = R.id.rules_option;
      LinearLayout rulesOption = ViewBindings.findChildViewById(rootView, id);
      if (rulesOption == null) {
        break missingId;
      }

      id = R.id.rules_radio_button;
      RadioButton rulesRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (rulesRadioButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selfie_continue_button;
      MaterialButton selfieContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (selfieContinueButton == null) {
        break missingId;
      }

      id = R.id.selfie_option;
      LinearLayout selfieOption = ViewBindings.findChildViewById(rootView, id);
      if (selfieOption == null) {
        break missingId;
      }

      id = R.id.selfie_radio_button;
      RadioButton selfieRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (selfieRadioButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // bound root is not a LinearLayout.
      return new AuthSelectAuthTypeBinding((LinearLayout) rootView, noticeView, rulesContinueButton,
          rulesOption, rulesRadioButton, scrollView, selfieContinueButton, selfieOption,
          selfieRadioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
