/*
 * Wraps the redeem sheet layout so callers reach its code field and submit button as typed fields.
 * Either inflate overload builds the view tree and hands it to bind. Bind finds each required
 * child by id and calls the private constructor only after both are found. A caller that already
 * holds an inflated view may call bind directly.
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
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of R.layout.redeem_sheet, looked up by id. Instances come only from inflate or bind.
 */
public final class RedeemSheetBinding implements ViewBinding {
  /**
   * Returned by getRoot. Bind casts the given root to LinearLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etCode;

  @NonNull
  public final MaterialButton btnSubmit;

  private RedeemSheetBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText etCode, @NonNull MaterialButton btnSubmit) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedeemSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedeemSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent, when given, only supplies layout parameters, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.redeem_sheet, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static RedeemSheetBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so after a break it still names the view that was not found. With
    // both views absent, the message names et_code, the first one checked.
    int id;
    missingId: {
      id = R.id.et_code;
      TextInputEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      return new RedeemSheetBinding((LinearLayout) rootView, etCode, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
