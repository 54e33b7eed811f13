/*
 * Shows one Bitcoin deposit address taken from a JSON deposit-info object. Companion.newInstance
 * packs the wallet JSON, an optional address type and the deposit-info JSON into the arguments.
 * onCreate parses them with the app's Gson. onCreateView inflates the binding. onActivityCreated
 * picks the BTC-LEGACY entry when an address type is set and the BTC entry otherwise, then shows
 * its address or a generate button, and wires the copy, QR, use and generate handlers. The getters
 * throw until their field is set, so onCreate must receive arguments before any handler runs.
 */
package ir.dalrotor.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.dalrotor.R;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.QRDialog;
import ir.dalrotor.activities.DepositActivity;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.ApiCallback;
import ir.dalrotor.databinding.BtcDepositBinding;
import ir.dalrotor.models.Wallet;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BtcDepositeFragment extends Fragment {
  /**
   * Argument keys shared by Companion.newInstance, which writes them, and onCreate, which reads
   * them back.
   */
  private static final String ADDRESS_TYPE_KEY = "Address_type";

  private static final String WALLET_KEY = "wallet";

  private static final String DEPOSITE_INFOS_KEY = "deposite_infos";

  public static final Companion Companion = new Companion(null);

  /**
   * Set in onCreate from the wallet argument. While it is null, getWallet throws.
   */
  public Wallet wallet;

  /**
   * Object keyed by entry name, BTC or BTC-LEGACY. Each entry holds an address that may be JSON
   * null.
   */
  public JsonObject depositeInfos;

  /**
   * Null picks the BTC entry and any non-null value picks BTC-LEGACY. It is also passed unchanged
   * to generateAddress and to DepositActivity.
   */
  private String addressType;

  public BtcDepositBinding binding;

  /**
   * Copies whatever text addressText currently shows to the clipboard under a fixed label, then
   * shows a confirmation toast.
   */
  private static final void onCopyClick(BtcDepositeFragment this$0, View v) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Object object = this$0.requireContext().getSystemService("clipboard");
    ClipboardManager clipboard = (ClipboardManager)object;
    ClipData clip = ClipData.newPlainText("ACME-DEPOSIT-TAG",
        this$0.getBinding().addressText.getText().toString());
    // When no clipboard service is returned, the copy is skipped but the toast below still
    // appears.
    if (clipboard != null)
      clipboard.setPrimaryClip(clip);
    // A duration of 0 is Toast.LENGTH_SHORT.
    Toast.makeText(this$0.requireContext(),
        this$0.getString(R.string.copy_successful),0).show();
  }

  public static final class Companion {
    private Companion() {}

    public final String getWalletKey() {
      return BtcDepositeFragment.WALLET_KEY;
    }

    public final String getAddressTypeKey() {
      return BtcDepositeFragment.ADDRESS_TYPE_KEY;
    }

    public final String getDepositeInfosKey() {
      return BtcDepositeFragment.DEPOSITE_INFOS_KEY;
    }

    /**
     * wallet and depositeInfos are JSON strings that onCreate parses back. Only addressType may be null,
     * and a null value selects the "BTC" entry.
     */
    public final BtcDepositeFragment newInstance(String wallet, String addressType,
        String depositeInfos) {
      // A null wallet or depositeInfos makes checkNotNullParameter throw. addressType is stored
      // even when null, so onCreate reads it back as null.
      Intrinsics.checkNotNullParameter(wallet, "wallet");
      Intrinsics.checkNotNullParameter(depositeInfos, "depositeInfos");
      BtcDepositeFragment fragment = new BtcDepositeFragment();
      Bundle bundle = new Bundle();
      BtcDepositeFragment.Companion companion = BtcDepositeFragment.Companion;
      bundle.putString(companion.getWalletKey(), wallet);
      bundle.putString(companion.getAddressTypeKey(), addressType);
      bundle.putString(companion.getDepositeInfosKey(), depositeInfos);
      Unit a1 = Unit.INSTANCE;
      fragment.setArguments(bundle);
      return fragment;
    }

    /**
     * The static Companion field is built through this constructor, which ignores its argument.
     */
    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }

  /**
   * Returns the parsed wallet, or throws UninitializedPropertyAccessException if onCreate has not
   * set it. That call always throws, so the throw null after it is never reached.
   */
  public final Wallet getWallet() {
    Wallet wallet = this.wallet;
    if (wallet != null)
      return wallet;
    Intrinsics.throwUninitializedPropertyAccessException("wallet");
    throw null;
  }

  /**
   * Rejects null, so once the field is set through here it stays non-null.
   */
  public final void setWallet(Wallet wallet) {
    Intrinsics.checkNotNullParameter(wallet, "<set-?>");
    this.wallet = wallet;
  }

  /**
   * Same pattern as getWallet: it throws until onCreate has stored the parsed deposit info.
   */
  public final JsonObject getDepositeInfos() {
    JsonObject depositeInfos = this.depositeInfos;
    if (depositeInfos != null)
      return depositeInfos;
    Intrinsics.throwUninitializedPropertyAccessException("depositeInfos");
    throw null;
  }

  public final void setDepositeInfos(JsonObject depositeInfos) {
    Intrinsics.checkNotNullParameter(depositeInfos, "<set-?>");
    this.depositeInfos = depositeInfos;
  }

  public final String getAddressType() {
    return this.addressType;
  }

  public final void setAddressType(String addressType) {
    this.addressType = addressType;
  }

  /**
   * Valid only after onCreateView has run. Before that, it throws.
   */
  public final BtcDepositBinding getBinding() {
    BtcDepositBinding btcDepositBinding = this.binding;
    if (btcDepositBinding != null)
      return btcDepositBinding;
    Intrinsics.throwUninitializedPropertyAccessException("binding");
    throw null;
  }

  public final void setBinding(BtcDepositBinding btcDepositBinding) {
    Intrinsics.checkNotNullParameter(btcDepositBinding, "<set-?>");
    this.binding = btcDepositBinding;
  }

  @Nullable
  @Override
  public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // The view is inflated without attaching it to container, because the fragment manager adds
    // the returned root itself.
    BtcDepositBinding btcDepositBinding = BtcDepositBinding.inflate(inflater, container,false);
    Intrinsics.checkNotNullExpressionValue(btcDepositBinding, "inflate(inflater, container, false)");
    setBinding(btcDepositBinding);
    return getBinding().getRoot();
  }

  private static final void onUseAddress(BtcDepositeFragment this$0, View v) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    // The entry is chosen the same way as in onActivityCreated. The address goes to DepositActivity and the
    // screen closes only when it is not JSON null. Otherwise the tap does nothing. The host
    // activity must be a DepositActivity or the cast fails.
    if (this$0.getAddressType() != null) {
      // If the deposit info has no BTC-LEGACY object or no address field, this chain throws before
      // isJsonNull is reached.
      if (!this$0.getDepositeInfos().get("BTC-LEGACY").getAsJsonObject()
          .get("address").isJsonNull()) {
        ((DepositActivity) this$0.requireActivity()).updateAddress(this$0.getAddressType(),
            this$0.getDepositeInfos().get("BTC-LEGACY").getAsJsonObject()
                .get("address").getAsString());
        // Leaves this screen only after DepositActivity has received the address.
        this$0.requireActivity().onBackPressed();
      }
    } else if (!this$0.getDepositeInfos().get("BTC")
      .getAsJsonObject().get("address").isJsonNull()) {
      ((DepositActivity) this$0.requireActivity()).updateAddress(this$0.getAddressType(),
          this$0.getDepositeInfos().get("BTC")
              .getAsJsonObject().get("address").getAsString());
      // In this branch addressType is null, and that null is what updateAddress receives.
      this$0.requireActivity().onBackPressed();
    }
  }

  private static final void onShowQrClick(BtcDepositeFragment this$0, View v) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.showQrDialog();
  }

  /**
   * Shows a QR dialog for the address text currently displayed, passing the wallet currency in
   * upper case. For example, btc becomes BTC.
   */
  public final void showQrDialog() {
    QRDialog dialog = new QRDialog();
    Context context = requireContext();
    String currency = getWallet().getCurrency();
    Intrinsics.checkNotNullExpressionValue(currency, "wallet.currency");
    // toUpperCase without a locale argument uses the device's default locale.
    String upperCurrency = currency.toUpperCase();
    Intrinsics.checkNotNullExpressionValue(upperCurrency, "(this as java.lang.String).toUpperCase()");
    dialog.show(context, upperCurrency, getBinding().addressText.getText().toString());
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // A non-null address type selects the legacy address
    if (this.addressType != null) {
      // When the legacy address is JSON null, the address block is hidden and the generate button
      // shown. Otherwise the address is shown and the button hidden.
      if (!this.getDepositeInfos().get("BTC-LEGACY").getAsJsonObject()
          .get("address").isJsonNull()) {
        this.getBinding().addressText.setText(getDepositeInfos()
            .get("BTC-LEGACY").getAsJsonObject().get("address").getAsString());
        this.getBinding().generateButton.setVisibility(View.GONE);
      } else {
        this.getBinding().generateButton.setVisibility(View.VISIBLE);
        this.getBinding().addressLayout.setVisibility(View.GONE);
      }
    } else if (!this.getDepositeInfos().get("BTC").getAsJsonObject()
      .get("address").isJsonNull()) {
      this.getBinding().addressText.setText(getDepositeInfos()
          .get("BTC").getAsJsonObject().get("address").getAsString());
    } else {
      this.getBinding().generateButton.setVisibility(View.VISIBLE);
      this.getBinding().addressLayout.setVisibility(View.GONE);
    }
    // Listeners are attached after the initial visibility is set, and this happens in every
    // branch.
    this.getBinding().addressText.setOnClickListener(v -> BtcDepositeFragment.onUseAddress(this, v));
    this.getBinding().generateButton.setOnClickListener(v -> BtcDepositeFragment.onGenerateAddress(this, v));
    this.getBinding().qrButton.setOnClickListener(v -> BtcDepositeFragment.onShowQrClick(this, v));
    this.getBinding().copyButton.setOnClickListener(v -> BtcDepositeFragment.onCopyClick(this, v));
  }

  /**
   * Requests a new address for the current address type. The button is disabled first so repeated
   * taps cannot send more requests before a reply arrives.
   */
  private static final void onGenerateAddress(BtcDepositeFragment this$0, View v) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.getBinding().generateButton.setEnabled(false);
    this$0.getWallet().generateAddress(null,this$0.getAddressType()
 ,(ApiCallback) new ApiCallback() {
          @Override
          public void onResponse(@NotNull ApiResponse res) {
            Intrinsics.checkNotNullParameter(res, "res");
            // If the fragment is no longer attached, the response is dropped before it touches the
            // binding or the activity.
            if (!this$0.isAdded())
              return;
            this$0.getBinding().generateButton.setEnabled(true);
            // A forbidden response shows the too-many-requests message and stops there.
            if (res.isForbidden()) {
              App.getInstance().showMessage(this$0.getString(R.string.too_many_requests));
              return;
            }
            // The body is read when the request succeeded, or when it failed and handleError
            // returned false for it. For example, a failed response that handleError handles,
            // returning true, skips the whole block.
            if (res.isSuccess() || !App.get().handleError(res,R.string.error_generate_address))
              if (res.getBody().get("address").isJsonNull()) {
                App.getInstance().showMessage(this$0.getString(R.string.error_generate_address));
              } else {
                // On a non-null address the cache is marked invalid, the address is saved through
                // DepositActivity and shown in place of the generate button, and the wallet list
                // is refreshed.
                App.get().getCache().setValid(false);
                App.getInstance().showMessage(this$0.getString(R.string.successfully_generated));
                String address = res.getBody().get("address").getAsString();
                ((DepositActivity)this$0.requireActivity()).saveLegacyAddress(this$0.getAddressType(), address);
                this$0.getBinding().addressLayout.setVisibility(View.VISIBLE);
                this$0.getBinding().addressText.setText(address);
                this$0.getBinding().generateButton.setVisibility(View.GONE);
                App.get().getWalletManager().refresh();
              }
          }

          @Override
          public void onFailure(@NotNull String error) {
            Intrinsics.checkNotNullParameter(error, "error");
            // Re-enables the button and shows the error text exactly as received.
            this$0.getBinding().generateButton.setEnabled(true);
            App.getInstance().showMessage(error);
          }
        });
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    if (arguments != null) {
      // getString without a default returns null for a missing key. Gson then yields null, and the
      // not-null check throws.
      Object obj = App.getInstance().getGson().
              fromJson(arguments.getString(WALLET_KEY ),Wallet.class);
      Intrinsics.checkNotNullExpressionValue(obj, "get().provideGson().from…LET), Wallet::class.java)");
      setWallet((Wallet)obj);
      // The explicit null default keeps addressType null when the key is absent, which selects the
      // BTC entry.
      setAddressType(arguments.getString(ADDRESS_TYPE_KEY, null));
      obj = App.getInstance().getGson()
              .fromJson(arguments.getString(DEPOSITE_INFOS_KEY),JsonObject.class);
      Intrinsics.checkNotNullExpressionValue(obj, "get().provideGson().from…),JsonObject::class.java)");
      setDepositeInfos((JsonObject)obj);
    }
  }
}
