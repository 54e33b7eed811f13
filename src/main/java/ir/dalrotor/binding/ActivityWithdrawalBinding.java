/*
 * Turns the activity_withdrawal layout into a binding with twenty-eight typed children under a
 * LinearLayout root. Each inflate overload builds the view tree and hands its root to bind. bind
 * looks up every child in a fixed order and calls the private constructor only when all of them
 * exist. One missing id stops the walk, so no binding is ever partly filled. Every field is
 * public, final and set once, and each refers into the single tree passed to bind. The layout must
 * therefore hold every listed id at once, whichever parts of it are visible at run time.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import ir.dalrotor.utils.MoneyEditTextMaterial;

/**
 * Holds the views of activity_withdrawal. Instances come only from inflate or bind.
 */
public final class ActivityWithdrawalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnHistory;

  @NonNull
  public final MaterialButton btnWithdraw;

  @NonNull
  public final MaterialButton btnWithdrawLightning;

  @NonNull
  public final CheckBox cbNoTag;

  /**
   * Bound together with clNormalWithdrawal, and both are required. findViewById matches views
   * whatever their visibility, so a hidden section still has to be present in the layout or bind
   * fails.
   */
  @NonNull
  public final LinearLayout clLightning;

  @NonNull
  public final LinearLayout clNormalWithdrawal;

  /**
   * Found below the root as a child, so it is a different object from getRoot(), which is the
   * LinearLayout.
   */
  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final MoneyEditTextMaterial etAmount;

  @NonNull
  public final TextInputEditText etInvoice;

  @NonNull
  public final TextInputEditText etLightningAmount;

  @NonNull
  public final TextInputEditText etTag;

  @NonNull
  public final LinearLayout gpMemo;

  @NonNull
  public final MaterialCardView networkSelector;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressLightning;

  @NonNull
  public final TextInputLayout tilAddress;

  @NonNull
  public final TextInputLayout tilAmount;

  @NonNull
  public final TextInputLayout tilInvoice;

  @NonNull
  public final TextInputLayout tilLightningAmount;

  @NonNull
  public final TextInputLayout tilTag;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvInfoShib;

  @NonNull
  public final TextView tvLightningNetworkFee;

  @NonNull
  public final TextView tvNetworkFee;

  @NonNull
  public final TextView tvNetworkType;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Takes the root and then the twenty-eight views in exactly the order bind looks them up and
   * passes them. The long list of same-typed parameters means a swap, for example between
   * etInvoice and etLightningAmount, would still compile, so the call in bind has to change in
   * step with this signature.
   */
  private ActivityWithdrawalBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnHistory, @NonNull MaterialButton btnWithdraw,
      @NonNull MaterialButton btnWithdrawLightning, @NonNull CheckBox cbNoTag,
      @NonNull LinearLayout clLightning, @NonNull LinearLayout clNormalWithdrawal,
      @NonNull NestedScrollView container, @NonNull TextInputEditText etAddress,
      @NonNull MoneyEditTextMaterial etAmount, @NonNull TextInputEditText etInvoice,
      @NonNull TextInputEditText etLightningAmount, @NonNull TextInputEditText etTag,
      @NonNull LinearLayout gpMemo, @NonNull MaterialCardView networkSelector,
      @NonNull ProgressBar progress, @NonNull ProgressBar progressLightning,
      @NonNull TextInputLayout tilAddress, @NonNull TextInputLayout tilAmount,
      @NonNull TextInputLayout tilInvoice, @NonNull TextInputLayout tilLightningAmount,
      @NonNull TextInputLayout tilTag, @NonNull TextView tvBalance, @NonNull TextView tvInfoShib,
      @NonNull TextView tvLightningNetworkFee, @NonNull TextView tvNetworkFee,
      @NonNull TextView tvNetworkType, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnHistory = btnHistory;
    this.btnWithdraw = btnWithdraw;
    this.btnWithdrawLightning = btnWithdrawLightning;
    this.cbNoTag = cbNoTag;
    this.clLightning = clLightning;
    this.clNormalWithdrawal = clNormalWithdrawal;
    this.container = container;
    this.etAddress = etAddress;
    this.etAmount = etAmount;
    this.etInvoice = etInvoice;
    this.etLightningAmount = etLightningAmount;
    this.etTag = etTag;
    this.gpMemo = gpMemo;
    this.networkSelector = networkSelector;
    this.progress = progress;
    this.progressLightning = progressLightning;
    this.tilAddress = tilAddress;
    this.tilAmount = tilAmount;
    this.tilInvoice = tilInvoice;
    this.tilLightningAmount = tilLightningAmount;
    this.tilTag = tilTag;
    this.tvBalance = tvBalance;
    this.tvInfoShib = tvInfoShib;
    this.tvLightningNetworkFee = tvLightningNetworkFee;
    this.tvNetworkFee = tvNetworkFee;
    this.tvNetworkType = tvNetworkType;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent: the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so inflate returns the layout root rather than parent. The
    // manual addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks twenty-eight ids, from btn_back to tv_toolbar_title, and stops at the first one absent
   * from the tree. A layout lacking only tv_toolbar_title still performs all twenty-seven earlier
   * lookups before failing on the last.
   */
  @NonNull
  public static ActivityWithdrawalBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      // Searches only below rootView, skipping the root itself. The generic result is cast at this
      // typed assignment, so a btn_back of another class throws ClassCastException.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_history;
      ImageView btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btn_withdraw;
      MaterialButton btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.btn_withdraw_lightning;
      MaterialButton btnWithdrawLightning = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawLightning == null) {
        break missingId;
      }

      id = R.id.cb_no_tag;
      // Only the view is fetched; whether the box is checked is neither read nor set here.
      CheckBox cbNoTag = ViewBindings.findChildViewById(rootView, id);
      if (cbNoTag == null) {
        break missingId;
      }

      id = R.id.cl_lightning;
      // Both section containers are looked up unconditionally, one after the other. A layout that
      // leaves out either of them fails at the one that is missing.
      LinearLayout clLightning = ViewBindings.findChildViewById(rootView, id);
      if (clLightning == null) {
        break missingId;
      }

      id = R.id.cl_normal_withdrawal;
      LinearLayout clNormalWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (clNormalWithdrawal == null) {
        break missingId;
      }

      id = R.id.container;
      // Required like every other id. A layout without this scroll view fails here even when every
      // view around it exists.
      NestedScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_address;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_amount;
      // The lookup checks only the id and the MoneyEditTextMaterial class; the view's content is
      // not touched.
      MoneyEditTextMaterial etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.et_invoice;
      // The invoice field and the lightning amount field are both TextInputEditText. A layout that
      // swapped their ids would still bind, only with the fields exchanged.
      TextInputEditText etInvoice = ViewBindings.findChildViewById(rootView, id);
      if (etInvoice == null) {
        break missingId;
      }

      id = R.id.et_lightning_amount;
      TextInputEditText etLightningAmount = ViewBindings.findChildViewById(rootView, id);
      if (etLightningAmount == null) {
        break missingId;
      }

      id = R.id.et_tag;
      TextInputEditText etTag = ViewBindings.findChildViewById(rootView, id);
      if (etTag == null) {
        break missingId;
      }

      id = R.id.gp_memo;
      // gp_memo is looked up only after et_tag and til_tag comes later still; whichever of these
      // is missing first in this order is the one reported.
      LinearLayout gpMemo = ViewBindings.findChildViewById(rootView, id);
      if (gpMemo == null) {
        break missingId;
      }

      id = R.id.network_selector;
      MaterialCardView networkSelector = ViewBindings.findChildViewById(rootView, id);
      if (networkSelector == null) {
        break missingId;
      }

      id = R.id.progress;
      // progress and progress_lightning share the ProgressBar class, so a type check cannot tell
      // them apart; only their ids keep the fields separate.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_lightning;
      ProgressBar progressLightning = ViewBindings.findChildViewById(rootView, id);
      if (progressLightning == null) {
        break missingId;
      }

      id = R.id.til_address;
      // The five TextInputLayout lookups run back to back in this order: address, amount, invoice,
      // lightning amount, tag. A missing til_invoice is reported even when til_tag is missing too.
      TextInputLayout tilAddress = ViewBindings.findChildViewById(rootView, id);
      if (tilAddress == null) {
        break missingId;
      }

      id = R.id.til_amount;
      TextInputLayout tilAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilAmount == null) {
        break missingId;
      }

      id = R.id.til_invoice;
      TextInputLayout tilInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tilInvoice == null) {
        break missingId;
      }

      id = R.id.til_lightning_amount;
      TextInputLayout tilLightningAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilLightningAmount == null) {
        break missingId;
      }

      id = R.id.til_tag;
      TextInputLayout tilTag = ViewBindings.findChildViewById(rootView, id);
      if (tilTag == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_info_shib;
      // tv_info_shib is required exactly like the other views; its name is kept as it stands in
      // the layout.
      TextView tvInfoShib = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoShib == null) {
        break missingId;
      }

      id = R.id.tv_lightning_network_fee;
      TextView tvLightningNetworkFee = ViewBindings.findChildViewById(rootView, id);
      if (tvLightningNetworkFee == null) {
        break missingId;
      }

      id = R.id.tv_network_fee;
      TextView tvNetworkFee = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkFee == null) {
        break missingId;
      }

      id = R.id.tv_network_type;
      TextView tvNetworkType = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkType == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      // This is the last required id; passing it means all twenty-eight locals above are non-null.
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Argument order has to match the constructor parameter by parameter. The LinearLayout cast
      // is the only check on the root and throws ClassCastException after every lookup has already
      // succeeded.
      return new ActivityWithdrawalBinding((LinearLayout) rootView, btnBack, btnHistory,
          btnWithdraw, btnWithdrawLightning, cbNoTag, clLightning, clNormalWithdrawal, container,
          etAddress, etAmount, etInvoice, etLightningAmount, etTag, gpMemo, networkSelector,
          progress, progressLightning, tilAddress, tilAmount, tilInvoice, tilLightningAmount,
          tilTag, tvBalance, tvInfoShib, tvLightningNetworkFee, tvNetworkFee, tvNetworkType,
          tvToolbarTitle);
    }
    // Only a break reaches this point. getResourceName resolves the id of the failed step to a
    // package:id/entry name, so the message points at the layout id, not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
