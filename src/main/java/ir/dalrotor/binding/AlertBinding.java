/*
 * Binds the alert layout, a LinearLayout root, to twenty typed views in final fields, one of them
 * wrapped in its own FailedStateBinding rather than exposed as a bare view. inflate funnels into
 * bind, which looks up every id in a fixed order, binds the nested layout as soon as its root is
 * found, and either constructs the binding or throws naming the first missing id. A returned
 * instance therefore holds only non-null views and a ready nested binding.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;
import ir.dalrotor.utils.MoneyEditTextMaterial;

/**
 * Holds the views of alert. Instances come only from inflate or bind.
 */
public final class AlertBinding implements ViewBinding {
  /**
   * Returned by getRoot and set from bind's cast of its argument, so the layout root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertType;

  @NonNull
  public final MaterialButton createAlertButton;

  @NonNull
  public final TextView currencyLabel;

  @NonNull
  public final AppCompatEditText descriptionInput;

  @NonNull
  public final TextView dstSymbolText;

  @NonNull
  public final LinearLayout groupEmpty;

  /**
   * Holds a binding, not a View: bind finds the included root under icldue and passes it to
   * FailedStateBinding.bind, so the nested views are reached through this object.
   */
  @NonNull
  public final FailedStateBinding icldue;

  @NonNull
  public final ImageView imgDestnation;

  @NonNull
  public final ImageView imgSrc;

  @NonNull
  public final TextView marketPriceText;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final TextView pairText;

  @NonNull
  public final ProgressBar pbAlerts;

  /**
   * Typed as MoneyEditTextMaterial, so the view inflated under price_input must be that class; a
   * plain edit text there fails the assignment cast in bind.
   */
  @NonNull
  public final MoneyEditTextMaterial priceInput;

  @NonNull
  public final TextView priceThanMarket;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout selectMarket;

  @NonNull
  public final TextView srcSymbolText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private and called only from bind once every lookup and the nested bind have succeeded; all
   * fields are final afterwards.
   */
  private AlertBinding(@NonNull LinearLayout rootView, @NonNull TextView alertType,
      @NonNull MaterialButton createAlertButton, @NonNull TextView currencyLabel,
      @NonNull AppCompatEditText descriptionInput, @NonNull TextView dstSymbolText,
      @NonNull LinearLayout groupEmpty, @NonNull FailedStateBinding icldue,
      @NonNull ImageView imgDestnation, @NonNull ImageView imgSrc,
      @NonNull TextView marketPriceText, @NonNull NestedScrollView nested,
      @NonNull TextView pairText, @NonNull ProgressBar pbAlerts,
      @NonNull MoneyEditTextMaterial priceInput, @NonNull TextView priceThanMarket,
      @NonNull ProgressBar progress, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout selectMarket, @NonNull TextView srcSymbolText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.alertType = alertType;
    this.createAlertButton = createAlertButton;
    this.currencyLabel = currencyLabel;
    this.descriptionInput = descriptionInput;
    this.dstSymbolText = dstSymbolText;
    this.groupEmpty = groupEmpty;
    this.icldue = icldue;
    this.imgDestnation = imgDestnation;
    this.imgSrc = imgSrc;
    this.marketPriceText = marketPriceText;
    this.nested = nested;
    this.pairText = pairText;
    this.pbAlerts = pbAlerts;
    this.priceInput = priceInput;
    this.priceThanMarket = priceThanMarket;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.selectMarket = selectMarket;
    this.srcSymbolText = srcSymbolText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachRoot stays false so the inflated root, not the parent, reaches bind; the parent only
    // supplies layout params. When attachToParent is true the parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    // A break anywhere below jumps past the return to the exception, skipping all later lookups
    // and the nested bind if it has not run yet.
    missingId: {
      id = R.id.alert_type;
      TextView alertType = ViewBindings.findChildViewById(rootView, id);
      if (alertType == null) {
        break missingId;
      }

      id = R.id.create_alert_button;
      MaterialButton createAlertButton = ViewBindings.findChildViewById(rootView, id);
      if (createAlertButton == null) {
        break missingId;
      }

      id = R.id.currency_label;
      TextView currencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (currencyLabel == null) {
        break missingId;
      }

      id = R.id.description_input;
      AppCompatEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.dst_symbol_text;
      TextView dstSymbolText = ViewBindings.findChildViewById(rootView, id);
      if (dstSymbolText == null) {
        break missingId;
      }

      id = R.id.group_empty;
      LinearLayout groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.icldue;
      // Kept as a plain View because only its presence is checked here; the typed access comes
      // from the FailedStateBinding built next.
      View icldue = ViewBindings.findChildViewById(rootView, id);
      if (icldue == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception it throws surfaces first and the views
      // from img_destnation onward are then never checked.
      FailedStateBinding binding_icldue = FailedStateBinding.bind(icldue);

      id = R.id.img_destnation;
      ImageView imgDestnation = ViewBindings.findChildViewById(rootView, id);
      if (imgDestnation == null) {
        break missingId;
      }

      id = R.id.img_src;
      ImageView imgSrc = ViewBindings.findChildViewById(rootView, id);
      if (imgSrc == null) {
        break missingId;
      }

      id = R.id.market_price_text;
      TextView marketPriceText = ViewBindings.findChildViewById(rootView, id);
      if (marketPriceText == null) {
        break missingId;
      }

      id = R.id.nested;
      NestedScrollView nested = ViewBindings.findChildViewById(rootView, id);
      if (nested == null) {
        break missingId;
      }

      id = R.id.pair_text;
      TextView pairText = ViewBindings.findChildViewById(rootView, id);
      if (pairText == null) {
        break missingId;
      }

      id = R.id.pb_alerts;
      ProgressBar pbAlerts = ViewBindings.findChildViewById(rootView, id);
      if (pbAlerts == null) {
        break missingId;
      }

      id = R.id.price_input;
      MoneyEditTextMaterial priceInput = ViewBindings.findChildViewById(rootView, id);
      if (priceInput == null) {
        break missingId;
      }

      id = R.id.price_than_market;
      TextView priceThanMarket = ViewBindings.findChildViewById(rootView, id);
      if (priceThanMarket == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // AddressBookSheetBinding uses the same id; the search is scoped to this rootView's
      // children, so a view from another inflated tree is never returned.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_market;
      LinearLayout selectMarket = ViewBindings.findChildViewById(rootView, id);
      if (selectMarket == null) {
        break missingId;
      }

      id = R.id.src_symbol_text;
      TextView srcSymbolText = ViewBindings.findChildViewById(rootView, id);
      if (srcSymbolText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // binding_icldue, not the raw icldue view, fills the icldue field, and the cast of rootView
      // to LinearLayout throws ClassCastException for any other root type.
      return new AlertBinding((LinearLayout) rootView, alertType, createAlertButton, currencyLabel,
          descriptionInput, dstSymbolText, groupEmpty, binding_icldue, imgDestnation, imgSrc,
          marketPriceText, nested, pairText, pbAlerts, priceInput, priceThanMarket, progress,
          recyclerView, selectMarket, srcSymbolText, toolbar);
    }
    // E.g. with pb_alerts absent, the lookups up to pair_text and the nested bind have already
    // succeeded, id holds R.id.pb_alerts, and getResourceName yields the name that ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
