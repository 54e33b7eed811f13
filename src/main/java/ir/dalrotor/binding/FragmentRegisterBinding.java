/*
 * Binds the fragment_register layout, exposing its buttons, input fields, helper texts, tabs and
 * suggestion list as final typed fields. inflate builds the tree and passes the root to bind. bind
 * resolves 33 ids in a fixed order, and the first one missing stops it with a NullPointerException
 * naming that id. The constructor receives every resolved view but keeps only the subset callers
 * use. The barrier, logo views, title and subtitle texts, label views, invitation-code layout and
 * tab view are checked for presence and then dropped. Unlike the single-argument style of some
 * bindings, the only inflate here takes a parent and an attach flag.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentRegisterBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etInvitationCode;

  @NonNull
  public final AppCompatEditText etMobileNumber;

  @NonNull
  public final AppCompatEditText etPassword;

  /**
   * A ConstraintLayout Group: a visibility change on it is applied to every view it references, so
   * the password helper texts can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group groupHelperTextPassword;

  @NonNull
  public final AppCompatImageView imgClearTextEmail;

  @NonNull
  public final AppCompatImageView imgClearTextMobile;

  @NonNull
  public final ProgressBar progressBarButton;

  /**
   * The list is only looked up here, so the caller must give it a layout manager and an adapter
   * before it can show any suggestion.
   */
  @NonNull
  public final RecyclerView rvEmailSuggest;

  @NonNull
  public final MaterialTextView tabEmail;

  @NonNull
  public final MaterialTextView tabMobile;

  @NonNull
  public final TextInputLayout textLayoutInputEmail;

  @NonNull
  public final TextInputLayout textLayoutInputMobileNumber;

  @NonNull
  public final TextInputLayout textLayoutInputPassword;

  @NonNull
  public final MaterialTextView tvHelperEmail;

  @NonNull
  public final AppCompatTextView tvHelperMobile;

  @NonNull
  public final AppCompatTextView tvHelperPassword1;

  @NonNull
  public final AppCompatTextView tvHelperPassword2;

  @NonNull
  public final AppCompatTextView tvHelperPassword3;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * Takes all 34 views that bind resolved, and keeps only the 23 assigned below plus the root.
   * rootLayout arrives as the same object as rootView and is not stored separately.
   */
  private FragmentRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull MaterialButton btnLogin, @NonNull MaterialButton btnRegister,
      @NonNull CheckBox checkBox, @NonNull AppCompatEditText etEmail,
      @NonNull AppCompatEditText etInvitationCode, @NonNull AppCompatEditText etMobileNumber,
      @NonNull AppCompatEditText etPassword, @NonNull Group groupHelperTextPassword,
      @NonNull AppCompatImageView imgClearTextEmail, @NonNull AppCompatImageView imgClearTextMobile,
      @NonNull ImageView imgLogo, @NonNull ConstraintLayout layerLogo,
      @NonNull ConstraintLayout rootLayout, @NonNull ProgressBar progressBarButton,
      @NonNull RecyclerView rvEmailSuggest, @NonNull MaterialTextView tabEmail,
      @NonNull MaterialTextView tabMobile, @NonNull TextInputLayout textLayoutInputEmail,
      @NonNull TextInputLayout textLayoutInputInvitationCode,
      @NonNull TextInputLayout textLayoutInputMobileNumber,
      @NonNull TextInputLayout textLayoutInputPassword, @NonNull MaterialTextView tvHelperEmail,
      @NonNull AppCompatTextView tvHelperMobile, @NonNull AppCompatTextView tvHelperPassword1,
      @NonNull AppCompatTextView tvHelperPassword2, @NonNull AppCompatTextView tvHelperPassword3,
      @NonNull AppCompatTextView tvNew, @NonNull TextView tvDalrotorSubtitle,
      @NonNull TextView tvDalrotorTitle, @NonNull TextView tvPrivacyPolicy,
      @NonNull MaterialTextView tvRegisterLabel, @NonNull View viewTab) {
    // The root is kept apart from the public fields so that callers reach it only through getRoot.
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.checkBox = checkBox;
    this.etEmail = etEmail;
    this.etInvitationCode = etInvitationCode;
    this.etMobileNumber = etMobileNumber;
    this.etPassword = etPassword;
    this.groupHelperTextPassword = groupHelperTextPassword;
    this.imgClearTextEmail = imgClearTextEmail;
    this.imgClearTextMobile = imgClearTextMobile;
    this.progressBarButton = progressBarButton;
    this.rvEmailSuggest = rvEmailSuggest;
    this.tabEmail = tabEmail;
    this.tabMobile = tabMobile;
    this.textLayoutInputEmail = textLayoutInputEmail;
    this.textLayoutInputMobileNumber = textLayoutInputMobileNumber;
    this.textLayoutInputPassword = textLayoutInputPassword;
    this.tvHelperEmail = tvHelperEmail;
    this.tvHelperMobile = tvHelperMobile;
    this.tvHelperPassword1 = tvHelperPassword1;
    this.tvHelperPassword2 = tvHelperPassword2;
    this.tvHelperPassword3 = tvHelperPassword3;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  // Root view of the inflated layout
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Callers such as a fragment's onCreateView return this root as the fragment's view.
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params fit it, and attaching is done separately
    // below. attachToParent true with a null parent fails at addView, so fragment code normally
    // passes false and lets the framework attach the view.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the already inflated tree, so inflate and bind reach the same checks and the
    // same failure.
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it still names the view that was not
    // found.
    int id;
    // Each null lookup breaks out of this block, skipping the constructor call and falling through
    // to the throw. For example, if et_password were absent, id would hold R.id.et_password when
    // the block is left.
    missingId: {
      // A ConstraintLayout Barrier only positions other views from the edge of the views it
      // references, yet it is still required to be present.
      id = R.id.barrier_helper_text;
      Barrier barrierHelperText = rootView.findViewById(id);
      if (barrierHelperText == null) {
        break missingId;
      }

      id = R.id.btn_login;
      MaterialButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      MaterialButton btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      // The local name follows the id checkbox, while the field it fills is named checkBox.
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_invitation_code;
      AppCompatEditText etInvitationCode = rootView.findViewById(id);
      if (etInvitationCode == null) {
        break missingId;
      }

      id = R.id.et_mobile_number;
      AppCompatEditText etMobileNumber = rootView.findViewById(id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.group_helper_text_password;
      Group groupHelperTextPassword = rootView.findViewById(id);
      if (groupHelperTextPassword == null) {
        break missingId;
      }

      id = R.id.img_clear_text_email;
      AppCompatImageView imgClearTextEmail = rootView.findViewById(id);
      if (imgClearTextEmail == null) {
        break missingId;
      }

      id = R.id.img_clear_text_mobile;
      AppCompatImageView imgClearTextMobile = rootView.findViewById(id);
      if (imgClearTextMobile == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.layer_logo;
      ConstraintLayout layerLogo = rootView.findViewById(id);
      if (layerLogo == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as rootLayout, so this step cannot fail and leaves
      // id unchanged. The cast throws ClassCastException if the layout root is not a
      // ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.progress_bar_button;
      ProgressBar progressBarButton = rootView.findViewById(id);
      if (progressBarButton == null) {
        break missingId;
      }

      id = R.id.rv_email_suggest;
      RecyclerView rvEmailSuggest = rootView.findViewById(id);
      if (rvEmailSuggest == null) {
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

      // This input layout is required but not kept, unlike the email, mobile and password layouts.
      // Only its inner edit text, etInvitationCode, reaches callers.
      id = R.id.text_layout_input_invitation_code;
      TextInputLayout textLayoutInputInvitationCode = rootView.findViewById(id);
      if (textLayoutInputInvitationCode == null) {
        break missingId;
      }

      id = R.id.text_layout_input_mobile_number;
      TextInputLayout textLayoutInputMobileNumber = rootView.findViewById(id);
      if (textLayoutInputMobileNumber == null) {
        break missingId;
      }

      id = R.id.text_layout_input_password;
      TextInputLayout textLayoutInputPassword = rootView.findViewById(id);
      if (textLayoutInputPassword == null) {
        break missingId;
      }

      id = R.id.tv_helper_email;
      MaterialTextView tvHelperEmail = rootView.findViewById(id);
      if (tvHelperEmail == null) {
        break missingId;
      }

      id = R.id.tv_helper_mobile;
      AppCompatTextView tvHelperMobile = rootView.findViewById(id);
      if (tvHelperMobile == null) {
        break missingId;
      }

      id = R.id.tv_helper_password1;
      AppCompatTextView tvHelperPassword1 = rootView.findViewById(id);
      if (tvHelperPassword1 == null) {
        break missingId;
      }

      id = R.id.tv_helper_password2;
      AppCompatTextView tvHelperPassword2 = rootView.findViewById(id);
      if (tvHelperPassword2 == null) {
        break missingId;
      }

      id = R.id.tv_helper_password3;
      AppCompatTextView tvHelperPassword3 = rootView.findViewById(id);
      if (tvHelperPassword3 == null) {
        break missingId;
      }

      id = R.id.tv_new;
      AppCompatTextView tvNew = rootView.findViewById(id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_dalrotor_subtitle;
      TextView tvDalrotorSubtitle = rootView.findViewById(id);
      if (tvDalrotorSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_dalrotor_title;
      TextView tvDalrotorTitle = rootView.findViewById(id);
      if (tvDalrotorTitle == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_register_label;
      MaterialTextView tvRegisterLabel = rootView.findViewById(id);
      if (tvRegisterLabel == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view type with this id passes the check.
      id = R.id.view_tab;
      View viewTab = rootView.findViewById(id);
      if (viewTab == null) {
        break missingId;
      }

      // rootLayout is passed twice, as the root and again in the rootLayout slot. Both are the
      // same object, and only the first is stored.
      return new FragmentRegisterBinding(rootLayout, barrierHelperText, btnLogin,
          btnRegister, checkbox, etEmail, etInvitationCode, etMobileNumber, etPassword,
          groupHelperTextPassword, imgClearTextEmail, imgClearTextMobile, imgLogo, layerLogo,
          rootLayout, progressBarButton, rvEmailSuggest, tabEmail, tabMobile, textLayoutInputEmail,
          textLayoutInputInvitationCode, textLayoutInputMobileNumber, textLayoutInputPassword,
          tvHelperEmail, tvHelperMobile, tvHelperPassword1, tvHelperPassword2, tvHelperPassword3,
          tvNew, tvDalrotorSubtitle, tvDalrotorTitle, tvPrivacyPolicy, tvRegisterLabel, viewTab);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. This
    // needs the id to exist in the resources, which holds for every R.id constant used above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
