/*
 * Binds the close image and the deposit and exchange buttons of low_balance_sheet to typed fields.
 * inflate creates the views and delegates to bind. bind checks close, deposit and exchange in that
 * order and either builds an immutable holder over the ConstraintLayout root or throws naming the
 * first missing id.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.low_balance_sheet, looked up by id. Instances come only from inflate or bind.
 */
public final class LowBalanceSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final MaterialButton deposit;

  @NonNull
  public final MaterialButton exchange;

  private LowBalanceSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull MaterialButton deposit, @NonNull MaterialButton exchange) {
    this.rootView = rootView;
    this.close = close;
    this.deposit = deposit;
    this.exchange = exchange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LowBalanceSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params derived from its XML layout_ attributes
    // until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LowBalanceSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the optional addView below does, and it dereferences
    // parent, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.low_balance_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static LowBalanceSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order fixes which id the exception names; if both deposit and exchange are
      // absent, the break happens at deposit.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.deposit;
      MaterialButton deposit = ViewBindings.findChildViewById(rootView, id);
      if (deposit == null) {
        break missingId;
      }

      id = R.id.exchange;
      MaterialButton exchange = ViewBindings.findChildViewById(rootView, id);
      if (exchange == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException before any
      // holder exists.
      return new LowBalanceSheetBinding((ConstraintLayout) rootView, close, deposit, exchange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with close and deposit present but exchange absent, id still holds
    // R.id.exchange here, so its resource name is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
