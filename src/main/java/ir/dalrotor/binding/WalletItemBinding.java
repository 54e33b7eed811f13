/*
 * Keeps direct references to the nineteen child views of the wallet_item layout and to its root,
 * so a row can be filled without repeated lookups. Both inflate overloads end in bind. bind checks
 * the required ids in a fixed order and either passes every found view to the private constructor
 * or throws for the first id it cannot find. All fields are final and set once, so a binding stays
 * tied to the one view tree it was built from.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

/**
 * Views of R.layout.wallet_item, looked up by id. Instances come only from inflate or bind.
 */
public final class WalletItemBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot. It is typed ConstraintLayout because bind
   * casts the given root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView walletCryptoIcon;

  @NonNull
  public final TextView tvCurrencySymbol;

  @NonNull
  public final TextView tvCurrencyName;

  @NonNull
  public final TextView tvAmountClosed;

  @NonNull
  public final TextView tvTotalClosed;

  /**
   * A ConstraintLayout Group: the visibility set on it is applied to every view the layout lists
   * as its member.
   */
  @NonNull
  public final Group gpClosed;

  @NonNull
  public final TextView tvAmountOpen;

  @NonNull
  public final TextView tvAmountOpenCurrency;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalCurrency;

  @NonNull
  public final TextView tvAvilableAmount;

  @NonNull
  public final TextView tvAvilableAmountType;

  @NonNull
  public final TextView tvAvilableBalance;

  @NonNull
  public final TextView tvAvilableBalanceType;

  @NonNull
  public final TextView tvInOrderAmount;

  @NonNull
  public final TextView tvInOrderAmountType;

  @NonNull
  public final TextView tvInOrderBalance;

  @NonNull
  public final TextView tvInOrderBalanceType;

  @NonNull
  public final Group gpOpen;

  private WalletItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView walletCryptoIcon,
      @NonNull TextView tvCurrencySymbol, @NonNull TextView tvCurrencyName,
      @NonNull TextView tvAmountClosed, @NonNull TextView tvTotalClosed, @NonNull Group gpClosed,
      @NonNull TextView tvAmountOpen, @NonNull TextView tvAmountOpenCurrency,
      @NonNull TextView tvTotal, @NonNull TextView tvTotalCurrency,
      @NonNull TextView tvAvilableAmount, @NonNull TextView tvAvilableAmountType,
      @NonNull TextView tvAvilableBalance, @NonNull TextView tvAvilableBalanceType,
      @NonNull TextView tvInOrderAmount, @NonNull TextView tvInOrderAmountType,
      @NonNull TextView tvInOrderBalance, @NonNull TextView tvInOrderBalanceType,
      @NonNull Group gpOpen) {
    this.rootView = rootView;
    this.walletCryptoIcon = walletCryptoIcon;
    this.tvCurrencySymbol = tvCurrencySymbol;
    this.tvCurrencyName = tvCurrencyName;
    this.tvAmountClosed = tvAmountClosed;
    this.tvTotalClosed = tvTotalClosed;
    this.gpClosed = gpClosed;
    this.tvAmountOpen = tvAmountOpen;
    this.tvAmountOpenCurrency = tvAmountOpenCurrency;
    this.tvTotal = tvTotal;
    this.tvTotalCurrency = tvTotalCurrency;
    this.tvAvilableAmount = tvAvilableAmount;
    this.tvAvilableAmountType = tvAvilableAmountType;
    this.tvAvilableBalance = tvAvilableBalance;
    this.tvAvilableBalanceType = tvAvilableBalanceType;
    this.tvInOrderAmount = tvInOrderAmount;
    this.tvInOrderAmountType = tvInOrderAmountType;
    this.tvInOrderBalance = tvInOrderBalance;
    this.tvInOrderBalanceType = tvInOrderBalanceType;
    this.gpOpen = gpOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind was given; no lookup happens here.
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build layout params for and drops the root's
   * layout_ attributes; the three-argument overload keeps them when a parent is given.
   */
  @NonNull
  public static WalletItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params of the parent's type. Attach is
    // false because attaching inside inflate would return the parent instead of the new root,
    // which bind needs.
    View root = inflater.inflate(R.layout.wallet_item, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static WalletItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    missingId: {
      id = R.id.wallet_crypto_icon;
      // findChildViewById looks among the views under rootView; null means the view passed in has
      // no descendant with this id.
      ImageView walletCryptoIcon = ViewBindings.findChildViewById(rootView, id);
      if (walletCryptoIcon == null) {
        break missingId;
      }

      id = R.id.tv_currency_symbol;
      TextView tvCurrencySymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencySymbol == null) {
        break missingId;
      }

      id = R.id.tv_currency_name;
      TextView tvCurrencyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyName == null) {
        break missingId;
      }

      id = R.id.tv_amount_closed;
      TextView tvAmountClosed = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountClosed == null) {
        break missingId;
      }

      id = R.id.tv_total_closed;
      TextView tvTotalClosed = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalClosed == null) {
        break missingId;
      }

      // The Group is found like any other view, and a missing Group fails bind the same way.
      id = R.id.gp_closed;
      Group gpClosed = ViewBindings.findChildViewById(rootView, id);
      if (gpClosed == null) {
        break missingId;
      }

      id = R.id.tv_amount_open;
      TextView tvAmountOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountOpen == null) {
        break missingId;
      }

      id = R.id.tv_amount_open_currency;
      TextView tvAmountOpenCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountOpenCurrency == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_currency;
      TextView tvTotalCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCurrency == null) {
        break missingId;
      }

      id = R.id.tv_avilable_amount;
      TextView tvAvilableAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvilableAmount == null) {
        break missingId;
      }

      id = R.id.tv_avilable_amount_type;
      TextView tvAvilableAmountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAvilableAmountType == null) {
        break missingId;
      }

      id = R.id.tv_avilable_balance;
      TextView tvAvilableBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAvilableBalance == null) {
        break missingId;
      }

      id = R.id.tv_avilable_balance_type;
      TextView tvAvilableBalanceType = ViewBindings.findChildViewById(rootView, id);
      if (tvAvilableBalanceType == null) {
        break missingId;
      }

      id = R.id.tv_in_order_amount;
      TextView tvInOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvInOrderAmount == null) {
        break missingId;
      }

      id = R.id.tv_in_order_amount_type;
      TextView tvInOrderAmountType = ViewBindings.findChildViewById(rootView, id);
      if (tvInOrderAmountType == null) {
        break missingId;
      }

      id = R.id.tv_in_order_balance;
      TextView tvInOrderBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvInOrderBalance == null) {
        break missingId;
      }

      id = R.id.tv_in_order_balance_type;
      TextView tvInOrderBalanceType = ViewBindings.findChildViewById(rootView, id);
      if (tvInOrderBalanceType == null) {
        break missingId;
      }

      // The order of the checks only decides which id is named when several are missing: with
      // tv_total and gp_open both absent, tv_total is reported because it is checked first.
      id = R.id.gp_open;
      Group gpOpen = ViewBindings.findChildViewById(rootView, id);
      if (gpOpen == null) {
        break missingId;
      }

      // The cast runs after every lookup, so a root of another type that holds all ids fails with
      // ClassCastException, not with the missing-id message.
      return new WalletItemBinding((ConstraintLayout) rootView, walletCryptoIcon, tvCurrencySymbol,
          tvCurrencyName, tvAmountClosed, tvTotalClosed, gpClosed, tvAmountOpen,
          tvAmountOpenCurrency, tvTotal, tvTotalCurrency, tvAvilableAmount, tvAvilableAmountType,
          tvAvilableBalance, tvAvilableBalanceType, tvInOrderAmount, tvInOrderAmountType,
          tvInOrderBalance, tvInOrderBalanceType, gpOpen);
    }
    // Reached only through a break. getResourceName turns the int into package:type/entry text, so
    // a missing tv_total is reported as package:id/tv_total.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never holds a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
