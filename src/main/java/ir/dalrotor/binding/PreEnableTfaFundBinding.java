/*
 * Binds pre_enable_tfa_fund, a LinearLayout with two MaterialButtons that callers wire to click
 * handlers. inflate creates the views and hands the root to bind. bind finds btn_enable and then
 * btn_later, and only when both exist does it build an instance whose getRoot returns the
 * LinearLayout.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.pre_enable_tfa_fund, looked up by id. Instances come only from inflate or
 * bind.
 */
public final class PreEnableTfaFundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnEnable;

  @NonNull
  public final MaterialButton btnLater;

  private PreEnableTfaFundBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnEnable,
      @NonNull MaterialButton btnLater) {
    this.rootView = rootView;
    this.btnEnable = btnEnable;
    this.btnLater = btnLater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreEnableTfaFundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are unused until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreEnableTfaFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the returned view is this layout's root, while parent
    // still shapes its layout params. The conditional addView needs a non-null parent.
    View root = inflater.inflate(R.layout.pre_enable_tfa_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static PreEnableTfaFundBinding bind(@NonNull View rootView) {
    // id is set before each lookup. If btn_enable is present but btn_later is absent, the break
    // leaves id as R.id.btn_later for the message below.
    int id;
    missingId: {
      id = R.id.btn_enable;
      // The generic lookup casts its result to MaterialButton, so a plain view carrying btn_enable
      // throws ClassCastException instead of reaching the missing-id path.
      MaterialButton btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.btn_later;
      MaterialButton btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      // Both arguments are MaterialButtons, so their order must match the constructor's parameters
      // or the click targets would be swapped without a compile error.
      return new PreEnableTfaFundBinding((LinearLayout) rootView, btnEnable, btnLater);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
