/*
 * Gives typed, non-null access to the 25 required child views of R.layout.confirm_order_sheet,
 * whose root must be a NestedScrollView. Either inflate overload builds a fresh view tree and
 * hands it to bind, and bind can also be called directly on a tree inflated elsewhere. bind looks
 * the views up one by one in a fixed order and stops at the first one missing, so a binding object
 * exists only once every field has been found. The object holds nothing but these final references
 * and the root, so it has no call-order needs after construction.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of confirm_order_sheet. Instances come only from inflate or bind.
 */
public final class ConfirmOrderSheetBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It is typed as NestedScrollView because bind casts
   * the root to that class before it calls the constructor.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView amountType;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final TextView dstName;

  @NonNull
  public final TextView fee;

  @NonNull
  public final TextView feeType;

  @NonNull
  public final TextView finalAmount;

  @NonNull
  public final TextView finalAmountType;

  /**
   * A ConstraintLayout Group: changing its visibility applies the change to every view it
   * references. gpTrigger and groupMarketNotice below are the same type, so each of the three
   * fields can show or hide several views at once.
   */
  @NonNull
  public final Group gpStopLimitPrice;

  @NonNull
  public final Group gpTrigger;

  @NonNull
  public final Group groupMarketNotice;

  @NonNull
  public final AppCompatImageView imgDestnation;

  /**
   * Declared as CircleImageView, unlike imgDestnation. bind's lookup casts to the declared local
   * type, so a layout that puts a plain ImageView under this id fails with ClassCastException
   * inside bind.
   */
  @NonNull
  public final CircleImageView imgSrc;

  @NonNull
  public final TextView marketPair;

  @NonNull
  public final TextView orderType;

  @NonNull
  public final TextView srcName;

  @NonNull
  public final TextView stopLimitPrice;

  @NonNull
  public final TextView stopLimitPriceType;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView totalPriceType;

  @NonNull
  public final TextView triggerPrice;

  @NonNull
  public final TextView triggerPriceType;

  @NonNull
  public final TextView unitPrice;

  @NonNull
  public final TextView unitPriceType;

  /**
   * Private, so every instance passes through bind, which guarantees that none of these arguments
   * is null. The constructor only stores them.
   */
  private ConfirmOrderSheetBinding(@NonNull NestedScrollView rootView, @NonNull TextView amount,
      @NonNull TextView amountType, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnSubmit, @NonNull TextView dstName, @NonNull TextView fee,
      @NonNull TextView feeType, @NonNull TextView finalAmount, @NonNull TextView finalAmountType,
      @NonNull Group gpStopLimitPrice, @NonNull Group gpTrigger, @NonNull Group groupMarketNotice,
      @NonNull AppCompatImageView imgDestnation, @NonNull CircleImageView imgSrc,
      @NonNull TextView marketPair, @NonNull TextView orderType, @NonNull TextView srcName,
      @NonNull TextView stopLimitPrice, @NonNull TextView stopLimitPriceType,
      @NonNull TextView totalPrice, @NonNull TextView totalPriceType,
      @NonNull TextView triggerPrice, @NonNull TextView triggerPriceType,
      @NonNull TextView unitPrice, @NonNull TextView unitPriceType) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountType = amountType;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.dstName = dstName;
    this.fee = fee;
    this.feeType = feeType;
    this.finalAmount = finalAmount;
    this.finalAmountType = finalAmountType;
    this.gpStopLimitPrice = gpStopLimitPrice;
    this.gpTrigger = gpTrigger;
    this.groupMarketNotice = groupMarketNotice;
    this.imgDestnation = imgDestnation;
    this.imgSrc = imgSrc;
    this.marketPair = marketPair;
    this.orderType = orderType;
    this.srcName = srcName;
    this.stopLimitPrice = stopLimitPrice;
    this.stopLimitPriceType = stopLimitPriceType;
    this.totalPrice = totalPrice;
    this.totalPriceType = totalPriceType;
    this.triggerPrice = triggerPrice;
    this.triggerPriceType = triggerPriceType;
    this.unitPrice = unitPrice;
    this.unitPriceType = unitPriceType;
  }

  /**
   * Returns the same NestedScrollView on every call. This is the view a caller adds to a dialog,
   * window or parent.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * For callers with no container. Inflating with a null parent means layout parameters on the
   * root are not resolved against any parent, and nothing is attached.
   */
  @NonNull
  public static ConfirmOrderSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmOrderSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. With true, the inflater would return the
    // parent rather than the layout's root, and bind would then search and cast the wrong view.
    // Passing parent with false still lets the inflater build layout parameters that suit the
    // parent.
    View root = inflater.inflate(R.layout.confirm_order_sheet, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The root is added before bind runs, so if bind throws, the inflated tree is
    // already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks an existing tree against the layout instead of inflating one. Each id is searched among
   * rootView's descendants (never rootView itself) with ViewBindings.findChildViewById, and the
   * result is cast to the declared local type. A view with the right id but the wrong class
   * therefore throws ClassCastException here.
   */
  @NonNull
  public static ConfirmOrderSheetBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    // Labeled block: any null lookup breaks to the code after the block and skips the constructor
    // call. Only the first missing id in lookup order is reported, even when several are absent.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amount_type;
      TextView amountType = ViewBindings.findChildViewById(rootView, id);
      if (amountType == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.dst_name;
      TextView dstName = ViewBindings.findChildViewById(rootView, id);
      if (dstName == null) {
        break missingId;
      }

      id = R.id.fee;
      TextView fee = ViewBindings.findChildViewById(rootView, id);
      if (fee == null) {
        break missingId;
      }

      id = R.id.fee_type;
      TextView feeType = ViewBindings.findChildViewById(rootView, id);
      if (feeType == null) {
        break missingId;
      }

      id = R.id.final_amount;
      TextView finalAmount = ViewBindings.findChildViewById(rootView, id);
      if (finalAmount == null) {
        break missingId;
      }

      id = R.id.final_amount_type;
      TextView finalAmountType = ViewBindings.findChildViewById(rootView, id);
      if (finalAmountType == null) {
        break missingId;
      }

      id = R.id.gp_stop_limit_price;
      Group gpStopLimitPrice = ViewBindings.findChildViewById(rootView, id);
      if (gpStopLimitPrice == null) {
        break missingId;
      }

      id = R.id.gp_trigger;
      Group gpTrigger = ViewBindings.findChildViewById(rootView, id);
      if (gpTrigger == null) {
        break missingId;
      }

      id = R.id.group_market_notice;
      Group groupMarketNotice = ViewBindings.findChildViewById(rootView, id);
      if (groupMarketNotice == null) {
        break missingId;
      }

      id = R.id.img_destnation;
      AppCompatImageView imgDestnation = ViewBindings.findChildViewById(rootView, id);
      if (imgDestnation == null) {
        break missingId;
      }

      id = R.id.img_src;
      CircleImageView imgSrc = ViewBindings.findChildViewById(rootView, id);
      if (imgSrc == null) {
        break missingId;
      }

      id = R.id.market_pair;
      TextView marketPair = ViewBindings.findChildViewById(rootView, id);
      if (marketPair == null) {
        break missingId;
      }

      id = R.id.order_type;
      TextView orderType = ViewBindings.findChildViewById(rootView, id);
      if (orderType == null) {
        break missingId;
      }

      id = R.id.src_name;
      TextView srcName = ViewBindings.findChildViewById(rootView, id);
      if (srcName == null) {
        break missingId;
      }

      id = R.id.stop_limit_price;
      TextView stopLimitPrice = ViewBindings.findChildViewById(rootView, id);
      if (stopLimitPrice == null) {
        break missingId;
      }

      id = R.id.stop_limit_price_type;
      TextView stopLimitPriceType = ViewBindings.findChildViewById(rootView, id);
      if (stopLimitPriceType == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.total_price_type;
      TextView totalPriceType = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceType == null) {
        break missingId;
      }

      id = R.id.trigger_price;
      TextView triggerPrice = ViewBindings.findChildViewById(rootView, id);
      if (triggerPrice == null) {
        break missingId;
      }

      id = R.id.trigger_price_type;
      TextView triggerPriceType = ViewBindings.findChildViewById(rootView, id);
      if (triggerPriceType == null) {
        break missingId;
      }

      id = R.id.unit_price;
      TextView unitPrice = ViewBindings.findChildViewById(rootView, id);
      if (unitPrice == null) {
        break missingId;
      }

      id = R.id.unit_price_type;
      TextView unitPriceType = ViewBindings.findChildViewById(rootView, id);
      if (unitPriceType == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded. The cast of rootView comes last, so a root of
      // another class throws ClassCastException only after every child was found.
      return new ConfirmOrderSheetBinding((NestedScrollView) rootView, amount, amountType,
          btnCancel, btnSubmit, dstName, fee, feeType, finalAmount, finalAmountType,
          gpStopLimitPrice, gpTrigger, groupMarketNotice, imgDestnation, imgSrc, marketPair,
          orderType, srcName, stopLimitPrice, stopLimitPriceType, totalPrice, totalPriceType,
          triggerPrice, triggerPriceType, unitPrice, unitPriceType);
    }
    // getResourceName returns the full name in the form package:type/entry. Example: if amount,
    // amount_type and btn_cancel are found but btn_submit is absent, id still equals
    // R.id.btn_submit, and the message ends with ":id/btn_submit" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
