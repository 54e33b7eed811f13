/*
 * Collects the twenty-two child views of the activity_deposit layout and its LinearLayout root
 * into final fields, so an activity can reach each one without its own lookups. inflate creates
 * the view tree and hands it to bind; bind can also wrap a tree that already exists. bind looks up
 * every id in a fixed order. The private constructor runs only when all were found; otherwise the
 * first missing id is reported in an exception.
 */
package ir.dalrotor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;

import ir.dalrotor.MoneyEditText;

/**
 * Views of R.layout.activity_deposit, looked up by id. Instances come only from inflate or bind.
 */
public final class ActivityDepositBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as LinearLayout, the type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView historyButton;

  /**
   * Only found here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView networkRecycler;

  @NonNull
  public final LinearLayout btcAddressTypeLayout;

  @NonNull
  public final MaterialButton btcAddressTypeButton;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final TextView addressCurrencyText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final LinearLayout addressActionsLayout;

  @NonNull
  public final MaterialButton addressQrButton;

  @NonNull
  public final MaterialButton copyAddressButton;

  @NonNull
  public final MaterialButton generateAddressButton;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView tagCurrencyText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final MaterialButton tagQrButton;

  @NonNull
  public final MaterialButton copyTagButton;

  @NonNull
  public final LinearLayout lightningLayout;

  @NonNull
  public final MoneyEditText amountInput;

  @NonNull
  public final TextView convertedAmountText;

  @NonNull
  public final MaterialButton generateInvoiceButton;

  @NonNull
  public final ProgressBar invoiceProgressBar;

  /**
   * Private and reached only from bind after all twenty-two lookups succeeded, so no field is ever
   * null.
   */
  private ActivityDepositBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView historyButton, @NonNull RecyclerView networkRecycler,
      @NonNull LinearLayout btcAddressTypeLayout, @NonNull MaterialButton btcAddressTypeButton,
      @NonNull LinearLayout addressLayout, @NonNull TextView addressCurrencyText,
      @NonNull TextView addressText, @NonNull LinearLayout addressActionsLayout,
      @NonNull MaterialButton addressQrButton, @NonNull MaterialButton copyAddressButton,
      @NonNull MaterialButton generateAddressButton, @NonNull LinearLayout tagLayout,
      @NonNull TextView tagCurrencyText, @NonNull TextView tagText,
      @NonNull MaterialButton tagQrButton, @NonNull MaterialButton copyTagButton,
      @NonNull LinearLayout lightningLayout, @NonNull MoneyEditText amountInput,
      @NonNull TextView convertedAmountText, @NonNull MaterialButton generateInvoiceButton,
      @NonNull ProgressBar invoiceProgressBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.historyButton = historyButton;
    this.networkRecycler = networkRecycler;
    this.btcAddressTypeLayout = btcAddressTypeLayout;
    this.btcAddressTypeButton = btcAddressTypeButton;
    this.addressLayout = addressLayout;
    this.addressCurrencyText = addressCurrencyText;
    this.addressText = addressText;
    this.addressActionsLayout = addressActionsLayout;
    this.addressQrButton = addressQrButton;
    this.copyAddressButton = copyAddressButton;
    this.generateAddressButton = generateAddressButton;
    this.tagLayout = tagLayout;
    this.tagCurrencyText = tagCurrencyText;
    this.tagText = tagText;
    this.tagQrButton = tagQrButton;
    this.copyTagButton = copyTagButton;
    this.lightningLayout = lightningLayout;
    this.amountInput = amountInput;
    this.convertedAmountText = convertedAmountText;
    this.generateInvoiceButton = generateInvoiceButton;
    this.invoiceProgressBar = invoiceProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so LayoutInflater builds no layout params for the root
    // and drops its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view itself below, so the returned View is
    // the layout's root even when a parent is given; with attach true, inflate would return the
    // parent.
    View root = inflater.inflate(R.layout.activity_deposit, parent, false);
    // addView is called on parent directly, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id that the view does not hold.
   */
  @NonNull
  public static ActivityDepositBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it is the id that was not found, and the
    // message names it.
    int id;
    // A labeled block: any failed lookup breaks out to the throw below, so the return inside is
    // reached only when all succeed.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.history_button;
      ImageView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.network_recycler;
      RecyclerView networkRecycler = ViewBindings.findChildViewById(rootView, id);
      if (networkRecycler == null) {
        break missingId;
      }

      id = R.id.btc_address_type_layout;
      LinearLayout btcAddressTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (btcAddressTypeLayout == null) {
        break missingId;
      }

      id = R.id.btc_address_type_button;
      MaterialButton btcAddressTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (btcAddressTypeButton == null) {
        break missingId;
      }

      id = R.id.address_layout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.address_currency_text;
      TextView addressCurrencyText = ViewBindings.findChildViewById(rootView, id);
      if (addressCurrencyText == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.address_actions_layout;
      LinearLayout addressActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressActionsLayout == null) {
        break missingId;
      }

      id = R.id.address_qr_button;
      MaterialButton addressQrButton = ViewBindings.findChildViewById(rootView, id);
      if (addressQrButton == null) {
        break missingId;
      }

      id = R.id.copy_address_button;
      MaterialButton copyAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (copyAddressButton == null) {
        break missingId;
      }

      id = R.id.generate_address_button;
      MaterialButton generateAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (generateAddressButton == null) {
        break missingId;
      }

      // Each lookup follows the same three steps: set id, search under rootView, break on null.
      // Setting id first is what lets the message name the right view.
      id = R.id.tag_layout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tag_currency_text;
      TextView tagCurrencyText = ViewBindings.findChildViewById(rootView, id);
      if (tagCurrencyText == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.tag_qr_button;
      MaterialButton tagQrButton = ViewBindings.findChildViewById(rootView, id);
      if (tagQrButton == null) {
        break missingId;
      }

      id = R.id.copy_tag_button;
      MaterialButton copyTagButton = ViewBindings.findChildViewById(rootView, id);
      if (copyTagButton == null) {
        break missingId;
      }

      id = R.id.lightning_layout;
      LinearLayout lightningLayout = ViewBindings.findChildViewById(rootView, id);
      if (lightningLayout == null) {
        break missingId;
      }

      id = R.id.amount_input;
      // findChildViewById is generic, so the cast to MoneyEditText happens at this assignment. A
      // view of another type under amount_input throws ClassCastException here, not the missing-id
      // exception.
      MoneyEditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.converted_amount_text;
      TextView convertedAmountText = ViewBindings.findChildViewById(rootView, id);
      if (convertedAmountText == null) {
        break missingId;
      }

      id = R.id.generate_invoice_button;
      MaterialButton generateInvoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (generateInvoiceButton == null) {
        break missingId;
      }

      // This is the last check. The order sets which id is named when several are missing: if
      // back_button and copy_tag_button are both absent, back_button is reported since it is
      // checked first.
      id = R.id.invoice_progress_bar;
      ProgressBar invoiceProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (invoiceProgressBar == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all lookups, so a root of another type that holds
      // every id fails here with ClassCastException instead of the missing-id message.
      return new ActivityDepositBinding((LinearLayout) rootView, backButton, historyButton,
          networkRecycler, btcAddressTypeLayout, btcAddressTypeButton, addressLayout,
          addressCurrencyText, addressText, addressActionsLayout, addressQrButton,
          copyAddressButton, generateAddressButton, tagLayout, tagCurrencyText, tagText,
          tagQrButton, copyTagButton, lightningLayout, amountInput, convertedAmountText,
          generateInvoiceButton, invoiceProgressBar);
    }
    // Reached only by a break. getResourceName gives package:type/entry text, so a missing
    // amount_input is reported as package:id/amount_input.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps callers from receiving a binding with a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
