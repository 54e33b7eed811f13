/*
 * Gives typed access to the headers and the two order lists of order_book. Each inflate overload
 * builds the view tree and passes its root to bind, which checks price_header, buy_amount_header,
 * buy_orders, sell_amount_header and sell_orders in that order. The holder is created only when
 * all five exist, so every field is non-null. Callers set header texts and give buyOrders and
 * sellOrders their data through these fields.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

/**
 * Views of R.layout.order_book, looked up by id. Instances come only from inflate or bind.
 */
public final class OrderBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView priceHeader;

  @NonNull
  public final TextView buyAmountHeader;

  /**
   * buyOrders and sellOrders are two separate RecyclerView instances; each needs its own adapter
   * and layout manager, which the binding does not set.
   */
  @NonNull
  public final RecyclerView buyOrders;

  @NonNull
  public final TextView sellAmountHeader;

  @NonNull
  public final RecyclerView sellOrders;

  /**
   * Arguments come in field order, matching the positional call in bind; both must change together
   * when the layout gains or loses a view.
   */
  private OrderBookBinding(@NonNull LinearLayout rootView, @NonNull TextView priceHeader,
      @NonNull TextView buyAmountHeader, @NonNull RecyclerView buyOrders,
      @NonNull TextView sellAmountHeader, @NonNull RecyclerView sellOrders) {
    this.rootView = rootView;
    this.priceHeader = priceHeader;
    this.buyAmountHeader = buyAmountHeader;
    this.buyOrders = buyOrders;
    this.sellAmountHeader = sellAmountHeader;
    this.sellOrders = sellOrders;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderBookBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params at this step; the addView below attaches, and it
    // dereferences parent when attachToParent is true.
    View root = inflater.inflate(R.layout.order_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static OrderBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order fixes which id the exception names; a missing header is reported before
      // any missing list.
      id = R.id.price_header;
      TextView priceHeader = ViewBindings.findChildViewById(rootView, id);
      if (priceHeader == null) {
        break missingId;
      }

      id = R.id.buy_amount_header;
      TextView buyAmountHeader = ViewBindings.findChildViewById(rootView, id);
      if (buyAmountHeader == null) {
        break missingId;
      }

      id = R.id.buy_orders;
      RecyclerView buyOrders = ViewBindings.findChildViewById(rootView, id);
      if (buyOrders == null) {
        break missingId;
      }

      id = R.id.sell_amount_header;
      TextView sellAmountHeader = ViewBindings.findChildViewById(rootView, id);
      if (sellAmountHeader == null) {
        break missingId;
      }

      id = R.id.sell_orders;
      RecyclerView sellOrders = ViewBindings.findChildViewById(rootView, id);
      if (sellOrders == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new OrderBookBinding((LinearLayout) rootView, priceHeader, buyAmountHeader, buyOrders,
          sellAmountHeader, sellOrders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout with both headers and buy_orders but no sell_amount_header breaks at
    // the fourth lookup, so the message names sell_amount_header and sell_orders is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
