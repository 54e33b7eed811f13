/*
 * Builds the registration screen's view tree and exposes fifteen of its views as typed final
 * fields. inflate builds the tree from R.layout.activity_register and defers to bind. bind
 * resolves each id in a fixed order below the given root and constructs the binding only when none
 * is missing. A missing id ends the lookups at once, so a partly filled binding is never returned.
 */
package ir.dalrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.activity_register, looked up by id. Instances come only from inflate or bind.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final TextView tvEmailError;

  @NonNull
  public final FrameLayout suggestionsContainer;

  @NonNull
  public final RecyclerView rvEmailSuggest;

  /**
   * Declared as plain View, so only View methods are reachable through it without a cast.
   */
  @NonNull
  public final View suggestionsOverlay;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etReferralCode;

  @NonNull
  public final CheckBox cbTerms;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * Parameter order must match the argument order in bind. Several parameters share a type
   * (TextView, EditText, ImageView), so swapping two of those arguments would still compile.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ImageView btnBack, @NonNull ImageView ivLogo, @NonNull EditText etEmail,
      @NonNull TextView tvEmailError, @NonNull FrameLayout suggestionsContainer,
      @NonNull RecyclerView rvEmailSuggest, @NonNull View suggestionsOverlay,
      @NonNull EditText etPassword, @NonNull EditText etReferralCode, @NonNull CheckBox cbTerms,
      @NonNull TextView tvTerms, @NonNull TextView tvPrivacy, @NonNull MaterialButton btnSubmit) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.btnBack = btnBack;
    this.ivLogo = ivLogo;
    this.etEmail = etEmail;
    this.tvEmailError = tvEmailError;
    this.suggestionsContainer = suggestionsContainer;
    this.rvEmailSuggest = rvEmailSuggest;
    this.suggestionsOverlay = suggestionsOverlay;
    this.etPassword = etPassword;
    this.etReferralCode = etReferralCode;
    this.cbTerms = cbTerms;
    this.tvTerms = tvTerms;
    this.tvPrivacy = tvPrivacy;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned value the inflated root, which bind
    // needs, while a non-null parent still provides layout params; attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // findChildViewById's generic return type is inferred from this variable. A view that has
      // the id but another class throws ClassCastException at the assignment instead of yielding
      // null.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Ids such as iv_logo and et_email also appear in the login binding, but each lookup
      // searches only below the rootView given to bind, so the same id in another screen's tree
      // does not interfere.
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_error;
      TextView tvEmailError = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailError == null) {
        break missingId;
      }

      id = R.id.suggestions_container;
      FrameLayout suggestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsContainer == null) {
        break missingId;
      }

      id = R.id.rv_email_suggest;
      RecyclerView rvEmailSuggest = ViewBindings.findChildViewById(rootView, id);
      if (rvEmailSuggest == null) {
        break missingId;
      }

      id = R.id.suggestions_overlay;
      View suggestionsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsOverlay == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_referral_code;
      EditText etReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (etReferralCode == null) {
        break missingId;
      }

      id = R.id.cb_terms;
      CheckBox cbTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbTerms == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Only reached when all fifteen lookups found a view; the root cast throws
      // ClassCastException if bind was given a view that is not a LinearLayout.
      return new ActivityRegisterBinding((LinearLayout) rootView, toolbar, btnBack, ivLogo, etEmail,
          tvEmailError, suggestionsContainer, rvEmailSuggest, suggestionsOverlay, etPassword,
          etReferralCode, cbTerms, tvTerms, tvPrivacy, btnSubmit);
    }
    // Example: a tree lacking tv_email_error breaks out at that check with id equal to
    // R.id.tv_email_error, and getResourceName produces its full name for the message. The ids
    // after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
