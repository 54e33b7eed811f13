/*
 * Binds the alert_order_price_sheet layout, a LinearLayout root, to a message TextView and two
 * MaterialButtons in final fields. inflate funnels into bind, which checks the three ids in order
 * and throws naming the first absent one.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import app.dalrotor.R;

/**
 * Views of R.layout.alert_order_price_sheet: the order-below-minimum notice.
 */
public final class AlertOrderPriceSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnCancel;

  private AlertOrderPriceSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView message, @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnCancel) {
    this.rootView = rootView;
    this.message = message;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertOrderPriceSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertOrderPriceSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachRoot false keeps the returned view the sheet root for bind; the flag true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.alert_order_price_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertOrderPriceSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message;
      // View.findViewById matches rootView itself as well as its descendants, unlike the
      // ViewBindings.findChildViewById lookups in most bindings here.
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise ClassCastException is thrown.
      return new AlertOrderPriceSheetBinding((LinearLayout) rootView, message, btnConfirm, btnCancel);
    }
    // E.g. with btn_cancel absent, message and btn_confirm were found, id holds R.id.btn_cancel,
    // and getResourceName supplies the name that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
