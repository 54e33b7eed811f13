/*
 * Gives typed, non-null access to the 35 required views of R.layout.deposit_activity under a
 * FrameLayout root. They are MaterialButtons, MaterialCardViews, two LinearLayouts, ImageViews,
 * two ProgressBars, a TextInputLayout, a TextInputEditText and TextViews. inflate builds the tree
 * and always passes it through bind, which checks the ids in a fixed alphabetical order and builds
 * the object only when every one is found. The object holds only these final references and the
 * root; callers show, hide and fill the cards and texts through them.
 */
package ir.dalrotor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.dalrotor.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of deposit_activity. Instances come only from inflate or bind.
 */
public final class DepositActivityBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, not the LinearLayout of most sibling bindings. bind therefore casts
   * to FrameLayout, and getRoot returns that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnCreateInvoice;

  @NonNull
  public final MaterialButton btnGenerateAddress;

  @NonNull
  public final MaterialButton btnSelectNetwork;

  /**
   * cardQrCode and the nine cv fields are all MaterialCardView. bind checks only each view's id
   * and class, never its visibility or content.
   */
  @NonNull
  public final MaterialCardView cardQrCode;

  /**
   * clLightning and clNormalAddress are LinearLayout containers. Views inside them are still found
   * from rootView, because every lookup searches all descendants.
   */
  @NonNull
  public final LinearLayout clLightning;

  @NonNull
  public final LinearLayout clNormalAddress;

  @NonNull
  public final MaterialCardView cvAddress;

  @NonNull
  public final MaterialCardView cvAddressAlert;

  @NonNull
  public final MaterialCardView cvBtcType;

  @NonNull
  public final MaterialCardView cvContractAddress;

  @NonNull
  public final MaterialCardView cvMemo;

  @NonNull
  public final MaterialCardView cvMemoWarniing;

  @NonNull
  public final MaterialCardView cvMinDeposit;

  @NonNull
  public final MaterialCardView cvNoAddress;

  @NonNull
  public final MaterialCardView cvSelectNetwork;

  /**
   * etAmount (TextInputEditText) and tilAmount (TextInputLayout) are bound separately, each by its
   * own id. bind does not check how they are nested.
   */
  @NonNull
  public final TextInputEditText etAmount;

  /**
   * Each ImageView field accepts any ImageView subclass under the matching id, because bind's cast
   * is only to ImageView.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCopyAddress;

  @NonNull
  public final ImageView ivCopyMemo;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivMemoQr;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * progressGenerate and progressLightning are two independent ProgressBars, each bound by its own
   * id.
   */
  @NonNull
  public final ProgressBar progressGenerate;

  @NonNull
  public final ProgressBar progressLightning;

  @NonNull
  public final TextInputLayout tilAmount;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressOn;

  @NonNull
  public final TextView tvBtcType;

  @NonNull
  public final TextView tvContractAddress;

  @NonNull
  public final TextView tvDepositAlert;

  @NonNull
  public final TextView tvMemo;

  @NonNull
  public final TextView tvMinDeposit;

  @NonNull
  public final TextView tvNetworkType;

  @NonNull
  public final TextView tvNoAddress;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Private, with 36 parameters in the same order that bind passes them. Many neighbouring
   * parameters share a type, so swapping two same-typed arguments would still compile but store
   * views in the wrong fields. Keep this list and the call in bind aligned.
   */
  private DepositActivityBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnCreateInvoice, @NonNull MaterialButton btnGenerateAddress,
      @NonNull MaterialButton btnSelectNetwork, @NonNull MaterialCardView cardQrCode,
      @NonNull LinearLayout clLightning, @NonNull LinearLayout clNormalAddress,
      @NonNull MaterialCardView cvAddress, @NonNull MaterialCardView cvAddressAlert,
      @NonNull MaterialCardView cvBtcType, @NonNull MaterialCardView cvContractAddress,
      @NonNull MaterialCardView cvMemo, @NonNull MaterialCardView cvMemoWarniing,
      @NonNull MaterialCardView cvMinDeposit, @NonNull MaterialCardView cvNoAddress,
      @NonNull MaterialCardView cvSelectNetwork, @NonNull TextInputEditText etAmount,
      @NonNull ImageView ivBack, @NonNull ImageView ivCopyAddress, @NonNull ImageView ivCopyMemo,
      @NonNull ImageView ivHistory, @NonNull ImageView ivMemoQr, @NonNull ImageView ivQrCode,
      @NonNull ProgressBar progressGenerate, @NonNull ProgressBar progressLightning,
      @NonNull TextInputLayout tilAmount, @NonNull TextView tvAddress,
      @NonNull TextView tvAddressOn, @NonNull TextView tvBtcType,
      @NonNull TextView tvContractAddress, @NonNull TextView tvDepositAlert,
      @NonNull TextView tvMemo, @NonNull TextView tvMinDeposit, @NonNull TextView tvNetworkType,
      @NonNull TextView tvNoAddress, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btnCreateInvoice = btnCreateInvoice;
    this.btnGenerateAddress = btnGenerateAddress;
    this.btnSelectNetwork = btnSelectNetwork;
    this.cardQrCode = cardQrCode;
    this.clLightning = clLightning;
    this.clNormalAddress = clNormalAddress;
    this.cvAddress = cvAddress;
    this.cvAddressAlert = cvAddressAlert;
    this.cvBtcType = cvBtcType;
    this.cvContractAddress = cvContractAddress;
    this.cvMemo = cvMemo;
    this.cvMemoWarniing = cvMemoWarniing;
    this.cvMinDeposit = cvMinDeposit;
    this.cvNoAddress = cvNoAddress;
    this.cvSelectNetwork = cvSelectNetwork;
    this.etAmount = etAmount;
    this.ivBack = ivBack;
    this.ivCopyAddress = ivCopyAddress;
    this.ivCopyMemo = ivCopyMemo;
    this.ivHistory = ivHistory;
    this.ivMemoQr = ivMemoQr;
    this.ivQrCode = ivQrCode;
    this.progressGenerate = progressGenerate;
    this.progressLightning = progressLightning;
    this.tilAmount = tilAmount;
    this.tvAddress = tvAddress;
    this.tvAddressOn = tvAddressOn;
    this.tvBtcType = tvBtcType;
    this.tvContractAddress = tvContractAddress;
    this.tvDepositAlert = tvDepositAlert;
    this.tvMemo = tvMemo;
    this.tvMinDeposit = tvMinDeposit;
    this.tvNetworkType = tvNetworkType;
    this.tvNoAddress = tvNoAddress;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  /**
   * Returns the FrameLayout root that was passed to bind. This is the view a caller sets as
   * content or adds to a parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only with attachToParent false. The inflater is never asked to attach, so
   * bind always receives this layout's FrameLayout root.
   */
  @NonNull
  public static DepositActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deposit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which skips rootView itself, and casts the
   * result to the local's declared type. A view with a matching id but a different class therefore
   * throws ClassCastException, not the missing-view exception.
   */
  @NonNull
  public static DepositActivityBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception names the missing view.
    int id;
    // Leaving the labeled block on the first null skips the remaining lookups and the constructor.
    // With 35 lookups, only the earliest missing id in this order is reported, so fixing one
    // missing view can reveal the next.
    missingId: {
      id = R.id.btn_create_invoice;
      MaterialButton btnCreateInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateInvoice == null) {
        break missingId;
      }

      id = R.id.btn_generate_address;
      MaterialButton btnGenerateAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateAddress == null) {
        break missingId;
      }

      id = R.id.btn_select_network;
      MaterialButton btnSelectNetwork = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectNetwork == null) {
        break missingId;
      }

      id = R.id.card_qr_code;
      MaterialCardView cardQrCode = ViewBindings.findChildViewById(rootView, id);
      if (cardQrCode == null) {
        break missingId;
      }

      id = R.id.cl_lightning;
      LinearLayout clLightning = ViewBindings.findChildViewById(rootView, id);
      if (clLightning == null) {
        break missingId;
      }

      id = R.id.cl_normal_address;
      LinearLayout clNormalAddress = ViewBindings.findChildViewById(rootView, id);
      if (clNormalAddress == null) {
        break missingId;
      }

      id = R.id.cv_address;
      MaterialCardView cvAddress = ViewBindings.findChildViewById(rootView, id);
      if (cvAddress == null) {
        break missingId;
      }

      id = R.id.cv_address_alert;
      MaterialCardView cvAddressAlert = ViewBindings.findChildViewById(rootView, id);
      if (cvAddressAlert == null) {
        break missingId;
      }

      id = R.id.cv_btc_type;
      MaterialCardView cvBtcType = ViewBindings.findChildViewById(rootView, id);
      if (cvBtcType == null) {
        break missingId;
      }

      id = R.id.cv_contract_address;
      MaterialCardView cvContractAddress = ViewBindings.findChildViewById(rootView, id);
      if (cvContractAddress == null) {
        break missingId;
      }

      id = R.id.cv_memo;
      MaterialCardView cvMemo = ViewBindings.findChildViewById(rootView, id);
      if (cvMemo == null) {
        break missingId;
      }

      // Worked case: if cv_memo_warniing is absent, the eleven lookups before it have succeeded
      // and id is left as R.id.cv_memo_warniing. The thrown message then ends with
      // ":id/cv_memo_warniing" after the package name.
      id = R.id.cv_memo_warniing;
      MaterialCardView cvMemoWarniing = ViewBindings.findChildViewById(rootView, id);
      if (cvMemoWarniing == null) {
        break missingId;
      }

      id = R.id.cv_min_deposit;
      MaterialCardView cvMinDeposit = ViewBindings.findChildViewById(rootView, id);
      if (cvMinDeposit == null) {
        break missingId;
      }

      id = R.id.cv_no_address;
      MaterialCardView cvNoAddress = ViewBindings.findChildViewById(rootView, id);
      if (cvNoAddress == null) {
        break missingId;
      }

      id = R.id.cv_select_network;
      MaterialCardView cvSelectNetwork = ViewBindings.findChildViewById(rootView, id);
      if (cvSelectNetwork == null) {
        break missingId;
      }

      id = R.id.et_amount;
      TextInputEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_copy_address;
      ImageView ivCopyAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyAddress == null) {
        break missingId;
      }

      id = R.id.iv_copy_memo;
      ImageView ivCopyMemo = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyMemo == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.iv_memo_qr;
      ImageView ivMemoQr = ViewBindings.findChildViewById(rootView, id);
      if (ivMemoQr == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.progress_generate;
      ProgressBar progressGenerate = ViewBindings.findChildViewById(rootView, id);
      if (progressGenerate == null) {
        break missingId;
      }

      id = R.id.progress_lightning;
      ProgressBar progressLightning = ViewBindings.findChildViewById(rootView, id);
      if (progressLightning == null) {
        break missingId;
      }

      id = R.id.til_amount;
      TextInputLayout tilAmount = ViewBindings.findChildViewById(rootView, id);
      if (tilAmount == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_on;
      TextView tvAddressOn = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressOn == null) {
        break missingId;
      }

      id = R.id.tv_btc_type;
      TextView tvBtcType = ViewBindings.findChildViewById(rootView, id);
      if (tvBtcType == null) {
        break missingId;
      }

      id = R.id.tv_contract_address;
      TextView tvContractAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvContractAddress == null) {
        break missingId;
      }

      id = R.id.tv_deposit_alert;
      TextView tvDepositAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositAlert == null) {
        break missingId;
      }

      id = R.id.tv_memo;
      TextView tvMemo = ViewBindings.findChildViewById(rootView, id);
      if (tvMemo == null) {
        break missingId;
      }

      id = R.id.tv_min_deposit;
      TextView tvMinDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvMinDeposit == null) {
        break missingId;
      }

      id = R.id.tv_network_type;
      TextView tvNetworkType = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkType == null) {
        break missingId;
      }

      id = R.id.tv_no_address;
      TextView tvNoAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAddress == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Reached only after all 35 lookups succeed. The FrameLayout cast runs last, so a tree with
      // the right children but a different root class fails here with ClassCastException.
      return new DepositActivityBinding((FrameLayout) rootView, btnCreateInvoice,
          btnGenerateAddress, btnSelectNetwork, cardQrCode, clLightning, clNormalAddress, cvAddress,
          cvAddressAlert, cvBtcType, cvContractAddress, cvMemo, cvMemoWarniing, cvMinDeposit,
          cvNoAddress, cvSelectNetwork, etAmount, ivBack, ivCopyAddress, ivCopyMemo, ivHistory,
          ivMemoQr, ivQrCode, progressGenerate, progressLightning, tilAmount, tvAddress,
          tvAddressOn, tvBtcType, tvContractAddress, tvDepositAlert, tvMemo, tvMinDeposit,
          tvNetworkType, tvNoAddress, tvToolbarTitle);
    }
    // Turns the numeric id into its full resource name, so the message identifies the view by
    // name. This runs only when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
