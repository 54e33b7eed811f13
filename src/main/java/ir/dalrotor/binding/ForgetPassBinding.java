/*
 * Binds the fragment_forget_pass layout to typed references for the confirm and login buttons, the
 * email and mobile inputs with their TextInputLayouts and tabs, and a button progress bar. inflate
 * creates the tree and calls bind on its root. bind requires seventeen ids under that root and
 * throws with the name of the first one missing. Only nine of the views it finds, plus the root,
 * are reachable from the binding.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ForgetPassBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout of the layout; bind casts the passed view to this type.
   */
  private final ConstraintLayout rootView;

  public final MaterialButton btnConfirm;

  public final MaterialButton btnLogin;

  public final AppCompatEditText etEmail;

  public final AppCompatEditText etMobile;

  public final ProgressBar progressBarButton;

  public final MaterialTextView tabEmail;

  public final MaterialTextView tabMobile;

  public final TextInputLayout textLayoutInputEmail;

  public final TextInputLayout textLayoutInputMobile;

  /**
   * The barrier, image, layer, label, warning text views and the two plain Views are received but
   * not stored, so callers cannot reach them through this binding even though bind requires them.
   */
  private ForgetPassBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierEdittext,
      @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnLogin,
      @NonNull AppCompatEditText etEmail, @NonNull AppCompatEditText etMobile,
      @NonNull ImageView image, @NonNull Layer layer, @NonNull ProgressBar progressBarButton,
      @NonNull MaterialTextView tabEmail, @NonNull MaterialTextView tabMobile,
      @NonNull TextInputLayout textLayoutInputEmail, @NonNull TextInputLayout textLayoutInputMobile,
      @NonNull MaterialTextView tvLoginLabel, @NonNull TextView tvWarningSubtitle,
      @NonNull TextView tvWarningTitle, @NonNull View viewSecureAlarm, @NonNull View viewTab) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnLogin = btnLogin;
    this.etEmail = etEmail;
    this.etMobile = etMobile;
    this.progressBarButton = progressBarButton;
    this.tabEmail = tabEmail;
    this.tabMobile = tabMobile;
    this.textLayoutInputEmail = textLayoutInputEmail;
    this.textLayoutInputMobile = textLayoutInputMobile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here; callers without a container pass null and false.
   */
  @NonNull
  public static ForgetPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fragment_forget_pass, not a name matching ForgetPassBinding.
    View root = inflater.inflate(R.layout.fragment_forget_pass, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgetPassBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Ids are checked in alphabetical order of id name, which decides which id is reported when
    // several are missing.
    missingId: {
      id = R.id.barrier_edittext;
      Barrier barrierEdittext = rootView.findViewById(id);
      if (barrierEdittext == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_login;
      MaterialButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      AppCompatEditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layer;
      // findViewById is generic, so the cast to Layer happens at this assignment; a different
      // class under this id throws ClassCastException instead of the missing-view exception.
      Layer layer = rootView.findViewById(id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.progress_bar_button;
      ProgressBar progressBarButton = rootView.findViewById(id);
      if (progressBarButton == null) {
        break missingId;
      }

      id = R.id.tab_email;
      MaterialTextView tabEmail = rootView.findViewById(id);
      if (tabEmail == null) {
        break missingId;
      }

      id = R.id.tab_mobile;
      MaterialTextView tabMobile = rootView.findViewById(id);
      if (tabMobile == null) {
        break missingId;
      }

      id = R.id.text_layout_input_email;
      TextInputLayout textLayoutInputEmail = rootView.findViewById(id);
      if (textLayoutInputEmail == null) {
        break missingId;
      }

      id = R.id.text_layout_input_mobile;
      TextInputLayout textLayoutInputMobile = rootView.findViewById(id);
      if (textLayoutInputMobile == null) {
        break missingId;
      }

      id = R.id.tv_login_label;
      MaterialTextView tvLoginLabel = rootView.findViewById(id);
      if (tvLoginLabel == null) {
        break missingId;
      }

      id = R.id.tv_warning_subtitle;
      TextView tvWarningSubtitle = rootView.findViewById(id);
      if (tvWarningSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_warning_title;
      TextView tvWarningTitle = rootView.findViewById(id);
      if (tvWarningTitle == null) {
        break missingId;
      }

      id = R.id.view_secure_alarm;
      // Typed as plain View, so any view class with this id passes; only its presence is required.
      View viewSecureAlarm = rootView.findViewById(id);
      if (viewSecureAlarm == null) {
        break missingId;
      }

      id = R.id.view_tab;
      View viewTab = rootView.findViewById(id);
      if (viewTab == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after every lookup has already
      // succeeded.
      return new ForgetPassBinding((ConstraintLayout) rootView, barrierEdittext, btnConfirm,
          btnLogin, etEmail, etMobile, image, layer, progressBarButton, tabEmail, tabMobile,
          textLayoutInputEmail, textLayoutInputMobile, tvLoginLabel, tvWarningSubtitle,
          tvWarningTitle, viewSecureAlarm, viewTab);
    }
    // The exception names the first missing id in lookup order, in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
