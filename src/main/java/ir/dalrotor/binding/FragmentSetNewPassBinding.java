/*
 * Binds fragment_set_new_pass, a ConstraintLayout form with four edit texts, each inside its
 * TextInputLayout. It also holds a MaterialButton with a separate progress bar, a ConstraintLayout
 * Group and three helper texts. bind looks up fourteen children in a fixed order and throws on the
 * first one absent. It passes all of them to the constructor, which keeps every one as a public
 * field, so each required view is also reachable by callers.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentSetNewPassBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton changePasswordButton;

  public final AppCompatEditText confirmCodeInput;

  public final AppCompatEditText confirmNewPasswordInput;

  public final AppCompatEditText mobileNumberInput;

  public final AppCompatEditText newPasswordInput;

  /**
   * A ConstraintLayout Group from R.id.group_helper_text_password. Setting its visibility changes
   * every view it references, and the layout decides which views those are.
   */
  public final Group groupHelperTextPassword;

  /**
   * A ProgressBar found under R.id.progress_button. It is a separate view from
   * changePasswordButton.
   */
  public final ProgressBar progressButton;

  public final TextInputLayout confirmCodeLayout;

  public final TextInputLayout confirmNewPasswordLayout;

  public final TextInputLayout mobileNumberLayout;

  public final TextInputLayout newPasswordLayout;

  /**
   * The three helper texts come from tv_helper_password1, tv_helper_password2 and
   * tv_helper_password3, matching the field numbers.
   */
  public final AppCompatTextView tvHelperPassword1;

  public final AppCompatTextView tvHelperPassword2;

  public final AppCompatTextView tvHelperPassword3;

  /**
   * Fifteen parameters, many sharing a type: four AppCompatEditText, four TextInputLayout and
   * three AppCompatTextView. The argument order in bind must match exactly, since a swapped pair
   * still compiles but binds the wrong view.
   */
  private FragmentSetNewPassBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull MaterialButton changePasswordButton,
      @NonNull AppCompatEditText confirmCodeInput,
      @NonNull AppCompatEditText confirmNewPasswordInput,
      @NonNull AppCompatEditText mobileNumberInput,
      @NonNull AppCompatEditText newPasswordInput,
      @NonNull Group helperTextGroup,
      @NonNull ProgressBar progressButton,
      @NonNull TextInputLayout confirmCodeLayout,
      @NonNull TextInputLayout confirmNewPasswordLayout,
      @NonNull TextInputLayout mobileNumberLayout,
      @NonNull TextInputLayout newPasswordLayout,
      @NonNull AppCompatTextView passwordHelper1,
      @NonNull AppCompatTextView passwordHelper2,
      @NonNull AppCompatTextView passwordHelper3
  ) {
    this.rootView = rootView;
    this.changePasswordButton = changePasswordButton;
    this.confirmCodeInput = confirmCodeInput;
    this.confirmNewPasswordInput = confirmNewPasswordInput;
    this.mobileNumberInput = mobileNumberInput;
    this.newPasswordInput = newPasswordInput;
    // The parameter helperTextGroup feeds the field groupHelperTextPassword. The names differ, but
    // the Group is the same one.
    this.groupHelperTextPassword = helperTextGroup;
    this.progressButton = progressButton;
    // Each layout field matches its input: confirmNewPasswordLayout wraps confirmNewPasswordInput,
    // and so on.
    this.confirmCodeLayout = confirmCodeLayout;
    this.confirmNewPasswordLayout = confirmNewPasswordLayout;
    this.mobileNumberLayout = mobileNumberLayout;
    this.newPasswordLayout = newPasswordLayout;
    // Parameters passwordHelper1 to passwordHelper3 map to fields tvHelperPassword1 to
    // tvHelperPassword3 by their number.
    this.tvHelperPassword1 = passwordHelper1;
    this.tvHelperPassword2 = passwordHelper2;
    this.tvHelperPassword3 = passwordHelper3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetNewPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated view itself, which bind needs as its root. Parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.fragment_set_new_pass, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetNewPassBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_change_pass;
      MaterialButton changePasswordButton = rootView.findViewById(id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.et_confirm_code;
      AppCompatEditText confirmCodeInput = rootView.findViewById(id);
      if (confirmCodeInput == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several views are missing. Reordering
      // these blocks changes the error message, not the result on success.
      id = R.id.et_confirm_new_pass;
      AppCompatEditText confirmNewPasswordInput = rootView.findViewById(id);
      if (confirmNewPasswordInput == null) {
        break missingId;
      }

      id = R.id.et_mobile_number;
      AppCompatEditText mobileNumberInput = rootView.findViewById(id);
      if (mobileNumberInput == null) {
        break missingId;
      }

      id = R.id.et_new_pass;
      AppCompatEditText newPasswordInput = rootView.findViewById(id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.group_helper_text_password;
      Group helperTextGroup = rootView.findViewById(id);
      if (helperTextGroup == null) {
        break missingId;
      }

      id = R.id.progress_button;
      ProgressBar progressButton = rootView.findViewById(id);
      if (progressButton == null) {
        break missingId;
      }

      // Each TextInputLayout is looked up on its own, not reached through its edit text. Both the
      // wrapper and the inner input must carry their ids.
      id = R.id.text_layout_input_confirm_code;
      TextInputLayout confirmCodeLayout = rootView.findViewById(id);
      if (confirmCodeLayout == null) {
        break missingId;
      }

      id = R.id.text_layout_input_confirm_new_pass;
      TextInputLayout confirmNewPasswordLayout = rootView.findViewById(id);
      if (confirmNewPasswordLayout == null) {
        break missingId;
      }

      id = R.id.text_layout_input_mobile_number;
      TextInputLayout mobileNumberLayout = rootView.findViewById(id);
      if (mobileNumberLayout == null) {
        break missingId;
      }

      id = R.id.text_layout_input_new_pass;
      TextInputLayout newPasswordLayout = rootView.findViewById(id);
      if (newPasswordLayout == null) {
        break missingId;
      }

      id = R.id.tv_helper_password1;
      AppCompatTextView passwordHelper1 = rootView.findViewById(id);
      if (passwordHelper1 == null) {
        break missingId;
      }

      id = R.id.tv_helper_password2;
      AppCompatTextView passwordHelper2 = rootView.findViewById(id);
      if (passwordHelper2 == null) {
        break missingId;
      }

      id = R.id.tv_helper_password3;
      AppCompatTextView passwordHelper3 = rootView.findViewById(id);
      if (passwordHelper3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout,
      // after all fourteen lookups have passed.
      return new FragmentSetNewPassBinding((ConstraintLayout) rootView, changePasswordButton,
          confirmCodeInput, confirmNewPasswordInput, mobileNumberInput, newPasswordInput,
          helperTextGroup, progressButton, confirmCodeLayout, confirmNewPasswordLayout,
          mobileNumberLayout, newPasswordLayout, passwordHelper1, passwordHelper2,
          passwordHelper3);
    }
    // Example: if both et_new_pass and tv_helper_password3 are missing, only et_new_pass is named.
    // The block is left at the first failure, so later ids are never assigned to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
