/*
 * Gives typed access to the seven required views of R.layout.confirm_withdraw, under a
 * LinearLayout root; they include a TextInputEditText, a ProgressBar and an androidx Toolbar.
 * inflate builds the tree and always routes it through bind. bind checks each id in a fixed order
 * and constructs the binding only when all seven are present. Only the first missing id is ever
 * reported.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of confirm_withdraw. Instances come only from inflate or bind.
 */
public final class ConfirmWithdrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain ImageView, so any ImageView subclass under this id passes bind's cast.
   */
  @NonNull
  public final ImageView btnHistory;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final TextInputEditText etOtp;

  @NonNull
  public final ProgressBar pbSubmit;

  /**
   * This is the androidx.appcompat Toolbar class, not android.widget.Toolbar. bind's cast throws
   * ClassCastException if the layout uses the platform widget under this id.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAmount;

  private ConfirmWithdrawBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnHistory,
      @NonNull MaterialButton btnSubmit, @NonNull TextInputEditText etOtp,
      @NonNull ProgressBar pbSubmit, @NonNull Toolbar toolbar, @NonNull TextView tvAddress,
      @NonNull TextView tvAmount) {
    this.rootView = rootView;
    this.btnHistory = btnHistory;
    this.btnSubmit = btnSubmit;
    this.etOtp = etOtp;
    this.pbSubmit = pbSubmit;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. The inflater is always told not to
   * attach, so bind receives the layout's own root.
   */
  @NonNull
  public static ConfirmWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.confirm_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView's own id is never matched, because ViewBindings.findChildViewById searches only its
   * descendants. The result of each lookup is cast to the local's declared type.
   */
  @NonNull
  public static ConfirmWithdrawBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.btn_history;
      ImageView btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_otp;
      TextInputEditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.pb_submit;
      ProgressBar pbSubmit = ViewBindings.findChildViewById(rootView, id);
      if (pbSubmit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // Example: if pb_submit is missing, btn_history, btn_submit and et_otp have already been
      // found. id then holds R.id.pb_submit and the thrown message names it. When all seven are
      // found, the root is cast to LinearLayout and wrapped.
      return new ConfirmWithdrawBinding((LinearLayout) rootView, btnHistory, btnSubmit, etOtp,
          pbSubmit, toolbar, tvAddress, tvAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
