/*
 * Binds a LinearLayout-rooted sheet to one title TextView and three MaterialButtons held in final
 * fields. inflate funnels into bind, which looks the four ids up in order and throws on the first
 * absent one, so any instance returned has all four non-null.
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
 * Views of R.layout.add_available_balance_sheet: the ways to add to the available balance.
 */
public final class AddAvailableBalanceSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton deposit;

  @NonNull
  public final MaterialButton exchange;

  @NonNull
  public final MaterialButton close;

  private AddAvailableBalanceSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull MaterialButton deposit, @NonNull MaterialButton exchange, @NonNull MaterialButton close) {
    this.rootView = rootView;
    this.title = title;
    this.deposit = deposit;
    this.exchange = exchange;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddAvailableBalanceSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAvailableBalanceSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, so bind gets the sheet root rather
    // than the parent; the parent only supplies layout params. A null parent with the flag true
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.add_available_balance_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAvailableBalanceSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      // View.findViewById also tests rootView's own id, unlike the ViewBindings.findChildViewById
      // lookups used by most bindings here, so an id set on the root itself would match the root.
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.deposit;
      MaterialButton deposit = rootView.findViewById(id);
      if (deposit == null) {
        break missingId;
      }

      id = R.id.exchange;
      MaterialButton exchange = rootView.findViewById(id);
      if (exchange == null) {
        break missingId;
      }

      id = R.id.close;
      MaterialButton close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a view of any other type passed to bind throws
      // ClassCastException here.
      return new AddAvailableBalanceSheetBinding((LinearLayout) rootView, title, deposit, exchange, close);
    }
    // E.g. with deposit absent, id still holds R.id.deposit, the message names it via
    // getResourceName, and exchange and close are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
