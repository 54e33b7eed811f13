/*
 * Wraps an inflated add_address layout so callers reach eighteen of its views through typed final
 * fields instead of repeated lookups. Both inflate overloads end in bind, which resolves every id
 * beneath the root in a fixed order and either builds the binding or throws naming the first
 * absent view. A returned instance therefore has every view field non-null, and getRoot gives the
 * FrameLayout root that callers attach or show.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of add_address. Instances come only from inflate or bind.
 */
public final class AddAddressBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to FrameLayout, so a root of any other
   * type fails there with ClassCastException before the constructor runs.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnSelectWallet;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final CheckBox cbNoTag;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etTag;

  @NonNull
  public final TextInputEditText etTitle;

  /**
   * A ConstraintLayout Group, which in that library sets the visibility of the views whose ids it
   * references rather than holding them as children.
   */
  @NonNull
  public final Group gpTag;

  @NonNull
  public final ImageView ivWalletIcon;

  @NonNull
  public final TextView lblAddressError;

  @NonNull
  public final TextView lblCurrency;

  @NonNull
  public final TextView lblCurrencyName;

  @NonNull
  public final TextView lblNoCurrency;

  @NonNull
  public final TextView lblTagError;

  @NonNull
  public final TextView lblTitleError;

  @NonNull
  public final TextView lblToolbarTitle;

  @NonNull
  public final TextInputLayout tilAddress;

  @NonNull
  public final TextInputLayout tilTag;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check; the
   * fields are final and never reassigned, so an instance keeps pointing at the same view tree.
   */
  private AddAddressBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnSelectWallet,
      @NonNull MaterialButton btnSubmit, @NonNull CheckBox cbNoTag,
      @NonNull TextInputEditText etAddress, @NonNull TextInputEditText etTag,
      @NonNull TextInputEditText etTitle, @NonNull Group gpTag, @NonNull ImageView ivWalletIcon,
      @NonNull TextView lblAddressError, @NonNull TextView lblCurrency,
      @NonNull TextView lblCurrencyName, @NonNull TextView lblNoCurrency,
      @NonNull TextView lblTagError, @NonNull TextView lblTitleError,
      @NonNull TextView lblToolbarTitle, @NonNull TextInputLayout tilAddress,
      @NonNull TextInputLayout tilTag, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSelectWallet = btnSelectWallet;
    this.btnSubmit = btnSubmit;
    this.cbNoTag = cbNoTag;
    this.etAddress = etAddress;
    this.etTag = etTag;
    this.etTitle = etTitle;
    this.gpTag = gpTag;
    this.ivWalletIcon = ivWalletIcon;
    this.lblAddressError = lblAddressError;
    this.lblCurrency = lblCurrency;
    this.lblCurrencyName = lblCurrencyName;
    this.lblNoCurrency = lblNoCurrency;
    this.lblTagError = lblTagError;
    this.lblTitleError = lblTitleError;
    this.lblToolbarTitle = lblToolbarTitle;
    this.tilAddress = tilAddress;
    this.tilTag = tilTag;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * and comes back detached for the caller to place.
   */
  @NonNull
  public static AddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachRoot: with true, LayoutInflater.inflate returns the parent
    // instead of the new root and bind would search the wrong view. The parent is still given so
    // the root's layout params are generated for it.
    View root = inflater.inflate(R.layout.add_address, parent, false);
    // attachToParent true needs a non-null parent; with null, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddAddressBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    // Every lookup below leaves this block on its first null, skipping the constructor; a full
    // pass returns from inside, so the code after the block runs only when some view is missing.
    missingId: {
      id = R.id.btn_select_wallet;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // its generic result is cast on assignment, so a view of another class under this id throws
      // ClassCastException rather than yielding null.
      LinearLayout btnSelectWallet = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectWallet == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_no_tag;
      CheckBox cbNoTag = ViewBindings.findChildViewById(rootView, id);
      if (cbNoTag == null) {
        break missingId;
      }

      id = R.id.et_address;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_tag;
      TextInputEditText etTag = ViewBindings.findChildViewById(rootView, id);
      if (etTag == null) {
        break missingId;
      }

      id = R.id.et_title;
      TextInputEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.gp_tag;
      Group gpTag = ViewBindings.findChildViewById(rootView, id);
      if (gpTag == null) {
        break missingId;
      }

      id = R.id.iv_wallet_icon;
      ImageView ivWalletIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletIcon == null) {
        break missingId;
      }

      id = R.id.lbl_address_error;
      TextView lblAddressError = ViewBindings.findChildViewById(rootView, id);
      if (lblAddressError == null) {
        break missingId;
      }

      id = R.id.lbl_currency;
      TextView lblCurrency = ViewBindings.findChildViewById(rootView, id);
      if (lblCurrency == null) {
        break missingId;
      }

      id = R.id.lbl_currency_name;
      TextView lblCurrencyName = ViewBindings.findChildViewById(rootView, id);
      if (lblCurrencyName == null) {
        break missingId;
      }

      id = R.id.lbl_no_currency;
      TextView lblNoCurrency = ViewBindings.findChildViewById(rootView, id);
      if (lblNoCurrency == null) {
        break missingId;
      }

      id = R.id.lbl_tag_error;
      TextView lblTagError = ViewBindings.findChildViewById(rootView, id);
      if (lblTagError == null) {
        break missingId;
      }

      id = R.id.lbl_title_error;
      TextView lblTitleError = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleError == null) {
        break missingId;
      }

      id = R.id.lbl_toolbar_title;
      TextView lblToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblToolbarTitle == null) {
        break missingId;
      }

      id = R.id.til_address;
      TextInputLayout tilAddress = ViewBindings.findChildViewById(rootView, id);
      if (tilAddress == null) {
        break missingId;
      }

      id = R.id.til_tag;
      TextInputLayout tilTag = ViewBindings.findChildViewById(rootView, id);
      if (tilTag == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AddAddressBinding((FrameLayout) rootView, btnSelectWallet, btnSubmit, cbNoTag,
          etAddress, etTag, etTitle, gpTag, ivWalletIcon, lblAddressError, lblCurrency,
          lblCurrencyName, lblNoCurrency, lblTagError, lblTitleError, lblToolbarTitle, tilAddress,
          tilTag, toolbar);
    }
    // getResourceName maps the numeric id to its package:type/entry name; e.g. with et_tag absent,
    // the break skips everything after that lookup, id still holds R.id.et_tag, and the message
    // ends in id/et_tag, while views later in the order are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
