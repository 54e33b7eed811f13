/*
 * Wraps the fragment_confirm_email layout, a LinearLayout root holding a code entry field, confirm
 * and resend buttons, a back icon, two text views, a pending block and two progress bars. inflate
 * builds the tree and hands its root to bind. bind finds all nine children by id and returns them
 * together, or throws naming the first id it could not find, so a binding never has a null field.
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

/**
 * Holds the views of fragment_confirm_email. Instances come only from inflate or bind.
 */
public final class FragmentConfirmEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView despite the btn_ prefix, so MaterialButton methods are not available on it.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnResend;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final LinearLayout layoutPending;

  /**
   * progressBar and progressbarButton are two distinct ProgressBar views with ids progress_bar and
   * progressbar_button; the similar names are easy to confuse when toggling visibility.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressbarButton;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvMessage;

  private FragmentConfirmEmailBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnResend,
      @NonNull TextInputEditText etCode, @NonNull LinearLayout layoutPending,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressbarButton,
      @NonNull TextView tvEmail, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.btnResend = btnResend;
    this.etCode = etCode;
    this.layoutPending = layoutPending;
    this.progressBar = progressBar;
    this.progressbarButton = progressbarButton;
    this.tvEmail = tvEmail;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is supplied, so the root's layout_ attributes are not turned into layout params
   * during inflation.
   */
  @NonNull
  public static FragmentConfirmEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is never left to the inflater, so bind always sees the layout root. The root is
   * added to parent only on request, which requires a non-null parent.
   */
  @NonNull
  public static FragmentConfirmEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_confirm_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmEmailBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    // Ids are tried in alphabetical order of name. progress_bar comes before progressbar_button
    // because the underscore sorts before b, so if both are absent the message names progress_bar.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_resend;
      MaterialButton btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.et_code;
      TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.layout_pending;
      LinearLayout layoutPending = ViewBindings.findChildViewById(rootView, id);
      if (layoutPending == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressbar_button;
      ProgressBar progressbarButton = ViewBindings.findChildViewById(rootView, id);
      if (progressbarButton == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentConfirmEmailBinding((LinearLayout) rootView, btnBack, btnConfirm,
          btnResend, etCode, layoutPending, progressBar, progressbarButton, tvEmail, tvMessage);
    }
    // Builds a readable name such as <package>:id/tv_email from the numeric id for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
