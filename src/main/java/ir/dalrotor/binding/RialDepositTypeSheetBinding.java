/*
 * Binds the rial deposit type sheet, a NestedScrollView holding two deposit buttons and a fee
 * text. Inflate builds the tree and defers to bind. Bind looks up the three children in a fixed
 * order and constructs the binding only when all are present, so every public field is non-null
 * for the instance's life.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

/**
 * Views of R.layout.rial_deposit_type_sheet, looked up by id. Instances come only from inflate or
 * bind.
 */
public final class RialDepositTypeSheetBinding implements ViewBinding {
  /**
   * Root of the sheet. Passing bind a view that is not a NestedScrollView gives a
   * ClassCastException at the constructor call.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnDeposit;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final MaterialButton btnDepositWithId;

  private RialDepositTypeSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnDeposit, @NonNull TextView tvFee,
      @NonNull MaterialButton btnDepositWithId) {
    this.rootView = rootView;
    this.btnDeposit = btnDeposit;
    this.tvFee = tvFee;
    this.btnDepositWithId = btnDepositWithId;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RialDepositTypeSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RialDepositTypeSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout parameters. The root is not attached yet.
    View root = inflater.inflate(R.layout.rial_deposit_type_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static RialDepositTypeSheetBinding bind(@NonNull View rootView) {
    // Checks run btn_deposit, then tv_fee, then btn_deposit_with_id. If tv_fee and
    // btn_deposit_with_id are both absent, id still holds tv_fee's value at the break, so only
    // tv_fee is named.
    int id;
    missingId: {
      id = R.id.btn_deposit;
      MaterialButton btnDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnDeposit == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.btn_deposit_with_id;
      MaterialButton btnDepositWithId = ViewBindings.findChildViewById(rootView, id);
      if (btnDepositWithId == null) {
        break missingId;
      }

      return new RialDepositTypeSheetBinding((NestedScrollView) rootView, btnDeposit, tvFee,
          btnDepositWithId);
    }
    // getResourceName yields the full name in the form package:id/entry, which is appended after
    // the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
