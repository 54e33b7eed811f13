/*
 * Binds order_history_row, a RelativeLayout row made of text views plus one LinearLayout. bind
 * checks nine children by id and throws, naming the first one missing. Eight text views become
 * public fields, while the LinearLayout under pair_text is required but not stored. inflate
 * delegates to bind.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dalrotor.R;

import androidx.viewbinding.ViewBinding;

public final class OrderHistoryRowBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView amount;

  public final TextView avgPrice;

  public final TextView date;

  /**
   * The text view found under R.id.dst_currency.
   */
  public final TextView destCurrency;

  public final TextView filled;

  public final TextView side;

  /**
   * The text view found under R.id.src_currency, passed in as the parameter srcCurrency.
   */
  public final TextView sourceCurrency;

  public final TextView type;

  /**
   * pairText is accepted but never assigned. The LinearLayout is checked during bind but not
   * exposed.
   */
  private OrderHistoryRowBinding(
      @NonNull RelativeLayout rootView,
      @NonNull TextView amount,
      @NonNull TextView avgPrice,
      @NonNull TextView date,
      @NonNull TextView destCurrency,
      @NonNull TextView filled,
      @NonNull LinearLayout pairText,
      @NonNull TextView side,
      @NonNull TextView srcCurrency,
      @NonNull TextView type
  ) {
    this.rootView = rootView;
    this.amount = amount;
    this.avgPrice = avgPrice;
    this.date = date;
    this.destCurrency = destCurrency;
    this.filled = filled;
    this.side = side;
    this.sourceCurrency = srcCurrency;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderHistoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated row rather than parent, so bind receives the row's
    // own root.
    View root = inflater.inflate(R.layout.order_history_row, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderHistoryRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.avg_price;
      TextView avgPrice = rootView.findViewById(id);
      if (avgPrice == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dst_currency;
      TextView destCurrency = rootView.findViewById(id);
      if (destCurrency == null) {
        break missingId;
      }

      id = R.id.filled;
      TextView filled = rootView.findViewById(id);
      if (filled == null) {
        break missingId;
      }

      // Required even though no field keeps it. Deleting pair_text from the layout makes bind
      // throw here.
      id = R.id.pair_text;
      LinearLayout pairText = rootView.findViewById(id);
      if (pairText == null) {
        break missingId;
      }

      id = R.id.side;
      TextView side = rootView.findViewById(id);
      if (side == null) {
        break missingId;
      }

      id = R.id.src_currency;
      TextView srcCurrency = rootView.findViewById(id);
      if (srcCurrency == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's top view is not a RelativeLayout.
      return new OrderHistoryRowBinding((RelativeLayout) rootView, amount, avgPrice, date,
          destCurrency, filled, pairText, side, srcCurrency, type);
    }
    // Example: with amount and avg_price present but date absent, id holds date and its resource
    // name is reported. dst_currency and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
