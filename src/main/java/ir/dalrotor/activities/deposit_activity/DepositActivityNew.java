/*
 * Runs a deposit screen for one coin on one network. It reads the coin and network name from the
 * launching intent, loads the matching wallet and network through MainViewModel, and renders
 * either a Lightning invoice form or an on-chain address view with QR code, memo, minimum deposit
 * and contract details. Data moves through LiveData observers: the wallet observer requests the
 * network, and the network observer stores it and calls renderNetworkUi. A network selection, a
 * refresh event or a generated address each fetches the network again, so the view is redrawn.
 * Click handlers send address and invoice requests to DepositViewModel, whose Loading, Success and
 * Error results toggle button spinners, open an invoice fragment or show a snackbar.
 */
package ir.dalrotor.activities.deposit_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelLazy;

import com.jakewharton.rxbinding4.widget.RxTextView;

import app.dalrotor.R;

import ir.dalrotor.App;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.NumberFormatter;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.ValueType;
import ir.dalrotor.activities.HistoryActivity;
import ir.dalrotor.binding.DepositActivityBinding;
import ir.dalrotor.data.Resource;
import ir.dalrotor.fragments.LightningAddressFragment;
import ir.dalrotor.fragments.bottom_sheets.QrCodeSheet;
import ir.dalrotor.models.Network;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.models.network.InvoiceResponse;
import ir.dalrotor.utils.QrCodeGenerator;
import ir.dalrotor.utils.SnackbarType;
import ir.dalrotor.utils.TextSpanHelper;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.MainViewModel;

import java.util.HashMap;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

/**
 * The current coin, network name, wallet and network live in fields that observers overwrite.
 * Handlers read them through getters when they run, so a later selection changes what the next
 * request sends.
 */
public final class DepositActivityNew extends Hilt_DepositActivityNew<DepositActivityBinding> {
        /**
         * These extra names are also the keys read from the selection map in the deposit-event
         * observer, and DepositKeys returns them.
         */
        private static final String COIN_EXTRA = "coin";
        private static final String NETWORK_NAME_EXTRA = "network_name";
        /**
         * Lets other classes build the launching intent with the same extra names while the
         * constants stay private.
         */
        public static final DepositKeys KEYS = new DepositKeys();
        public String coin;
        public String networkName;
        public Network network;
        public Wallet wallet;
        /**
         * Read for the BTC legacy-address preference. getSessionManager throws if this is still
         * null when a BTC on-chain view renders or the generate button is pressed.
         */
        public UserPreferences sessionManager;
        private final Lazy<MainViewModel> mainViewModel;
        private final Lazy<DepositViewModel> depositViewModel;

        /**
         * Each view model is created on its first getValue and scoped to this activity's
         * ViewModelStore, so it survives configuration changes.
         */
        public DepositActivityNew() {
                mainViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(MainViewModel.class),
                        () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory());
                depositViewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(DepositViewModel.class),
                        () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory());
        }

        /**
         * Throws UninitializedPropertyAccessException naming the property when no wallet has
         * arrived yet. The throw null is never reached because the call before it always throws.
         */
        public final Wallet getWallet() {
                Wallet current = this.wallet;
                if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("wallet");
                        throw null;
                }
                return current;
        }

        /**
         * Called once from onCreate. Handlers look up coin, network name, wallet and network only
         * when clicked, so they follow later network selections.
         */
        public final void bindClickListeners() {
                // The card and its button open the same network picker and pass it the current
                // coin and network name.
                getBinding().cvSelectNetwork.setOnClickListener((view) -> {
                        DepositSelectNetworkSheet.Companion.newInstance(getCoin(), getNetworkName()).show(getSupportFragmentManager(), null);
                });
                getBinding().btnSelectNetwork.setOnClickListener((view) -> {
                        DepositSelectNetworkSheet.Companion.newInstance(getCoin(), getNetworkName()).show(getSupportFragmentManager(), null);
                });
                getBinding().btnGenerateAddress.setOnClickListener((view) -> {
                        // Example request map: coin "btc", network "BTC", legacy preference on and
                        // wallet id 12 give {wallet=12, addressType=legacy}, with no network key.
                        HashMap<String, String> params = new HashMap<>();
                        Integer walletId = getWallet().getId();
                        // A wallet id of exactly 0 sends the coin as "currency" in place of a
                        // wallet id. Any other id, including a null one, is put in as "wallet".
                        if (walletId == null || walletId.intValue() != 0) {
                                params.put("wallet", String.valueOf(getWallet().getId()));
                        } else {
                                params.put("currency", getCoin());
                        }
                        // On the BTC network the user may ask for a legacy address instead of a network one
                        if (getCoin().equals("btc") && getNetworkName().equals("BTC") && getSessionManager().isShowLegacy()) {
                                params.put("addressType", "legacy");
                        } else {
                                params.put("network", getNetworkName());
                        }
                        // The result comes back through getGenerateAddressResult, which is
                        // observed in onCreate.
                        getDepositViewModel().generateAddress(getCoin(), getNetworkName(), params);
                });
                getBinding().btnCreateInvoice.setOnClickListener((view) -> {
                        // Blank or whitespace-only input fails this check, and a parsed amount of
                        // 0.0 fails the next one. Both cases fall through to the toast.
                        boolean empty = StringsKt.trim((CharSequence) String.valueOf(getBinding().etAmount.getText())).toString().length() == 0;
                        if (!empty && JsonUtils.parseAmount(String.valueOf(getBinding().etAmount.getText()), getWallet().getCurrency()) != 0.0) {
                                double amount = JsonUtils.parseAmount(String.valueOf(getBinding().etAmount.getText()), getWallet().getCurrency());
                                HashMap<String, String> params = new HashMap<>();
                                params.put("wallet", String.valueOf(getWallet().getId()));
                                // The cast to long drops the fraction, so a parsed 1500.9 is sent
                                // as "1500".
                                params.put("amount", String.valueOf((long) amount));
                                // The invoice result comes back through getLightningInvoiceResult,
                                // which is observed in onCreate.
                                getDepositViewModel().createLightningInvoice(params);
                                return;
                        }
                        Toast.makeText(this, R.string.empty_amout_error, 0).show();
                });
                getBinding().cvBtcType.setOnClickListener((view) -> {
                        BtcTypeSheet btcTypeSheet = new BtcTypeSheet();
                        btcTypeSheet.show(getSupportFragmentManager(), null);
                });
                getBinding().ivCopyAddress.setOnClickListener((view) -> {
                        // The copy icons do nothing when the network has no address or no tag.
                        String address = getNetwork().getAddress();
                        if (address != null) {
                                ViewUtilsKt.copyToClipboard(this, address);
                        }
                });
                getBinding().ivCopyMemo.setOnClickListener((view) -> {
                        String tag = getNetwork().getTag();
                        if (tag != null) {
                                ViewUtilsKt.copyToClipboard(this, tag);
                        }
                });
                getBinding().ivMemoQr.setOnClickListener((view) -> {
                        String tag = getNetwork().getTag();
                        if (tag != null) {
                                // Uppercased coin plus the network name in parentheses: coin "abc"
                                // on a network named "Main" gives "ABC (Main)".
                                String title = getCoin().toUpperCase(Locale.ROOT) + " (" + getNetwork().getName() + ")";
                                QrCodeSheet.Companion.newInstance(title, tag, true).show(getSupportFragmentManager(), null);
                        }
                });
                getBinding().ivBack.setOnClickListener((view) -> {
                        this.finish();
                });
                getBinding().ivHistory.setOnClickListener((view) -> {
                        Intent intent = new Intent(this, HistoryActivity.class);
                        // The wallet is passed as JSON under the "wallet" extra. This activity
                        // then finishes, so Back from the history screen does not return here.
                        intent.putExtra("wallet", JsonUtils.toJson(this.getWallet()));
                        this.startActivity(intent);
                        this.finish();
                });
        }

        /**
         * Needs getMinDeposit to be a numeric string, because Double.parseDouble throws otherwise.
         * The value is formatted with the network's withdraw integer multiple and the WITHDRAWAL
         * type, then combined with the uppercased wallet currency into styled text for the stored
         * language.
         */
        private final void showMinDeposit() {
                String minDeposit = NumberFormatter.format(Double.parseDouble(getNetwork().getMinDeposit()), getNetwork().getWithdrawIntegerMultiple(), ValueType.WITHDRAWAL, false);
                String currency = getWallet().getCurrency().toUpperCase();
                String language = App.getInstance().getUserPreferences().getLanguage();
                // Throws if no language preference is stored.
                Intrinsics.checkNotNull(language);
                SpannableStringBuilder text = TextSpanHelper.INSTANCE.minDepositText(minDeposit, currency, this, language);
                getBinding().tvMinDeposit.setText(text);
        }

        /**
         * While loading, the button text is blanked so that only the progress indicator shows.
         * Each of the two buttons has its own method and indicator.
         */
        private final void showLightningLoading(boolean loading) {
                if (loading) {
                        getBinding().btnCreateInvoice.setText("");
                        ViewUtilsKt.show(getBinding().progressLightning);
                } else {
                        getBinding().btnCreateInvoice.setText(getString(R.string.generate_invoice));
                        ViewUtilsKt.hide(getBinding().progressLightning);
                }
        }

        private final void showGenerateLoading(boolean loading) {
                if (loading) {
                        getBinding().btnGenerateAddress.setText("");
                        ViewUtilsKt.show(getBinding().progressGenerate);
                } else {
                        // Restoring the label needs the network to be set, because the label
                        // repeats the network name.
                        getBinding().btnGenerateAddress.setText(getString(R.string.generate_address, getNetwork().getName()));
                        ViewUtilsKt.hide(getBinding().progressGenerate);
                }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                // Both extras are required. checkNotNull throws if the launching intent left
                // either one out.
                super.onCreate(savedInstanceState);
                String coinExtra = getIntent().getStringExtra(COIN_EXTRA);
                Intrinsics.checkNotNull(coinExtra);
                setCoin(coinExtra);
                String networkNameExtra = getIntent().getStringExtra(NETWORK_NAME_EXTRA);
                Intrinsics.checkNotNull(networkNameExtra);
                setNetworkName(networkNameExtra);
                getBinding().tvToolbarTitle.setText(getString(R.string.deposit_toolbar,
                        JsonUtils.convertToLocale(this, getCoin().toLowerCase(Locale.ROOT))));
                // A new wallet value is stored first, and then the network for the current coin
                // and network name is requested. The network itself arrives through the next
                // observer.
                getMainViewModel().getWallet(getCoin()).observe(this, currentWallet -> {
                        setWallet(currentWallet);
                        getMainViewModel().fetchNetwork(getCoin(), getNetworkName());
                });
                getMainViewModel().getNetwork().observe(this, selectedNetwork -> {
                        // A null network is ignored, so the last render stays on screen.
                        if (selectedNetwork != null) {
                                setNetwork(selectedNetwork);
                                renderNetworkUi();
                        }
                });
                // A selection arrives as a map keyed by "coin" and "network_name". Both entries
                // must be present. The new pair replaces the fields before the network is fetched
                // again.
                getMainViewModel().getDepositEvent().observe(this, selection -> {
                        Object coinValue = selection.get(COIN_EXTRA);
                        Intrinsics.checkNotNull(coinValue);
                        setCoin((String) coinValue);
                        Object networkValue = selection.get(NETWORK_NAME_EXTRA);
                        Intrinsics.checkNotNull(networkValue);
                        setNetworkName((String) networkValue);
                        getMainViewModel().fetchNetwork(getCoin(), getNetworkName());
                });
                // The emitted value is not used. Any refresh event just fetches the current pair
                // again.
                getMainViewModel().getNetworkRefresh().observe(this, refresh -> {
                        getMainViewModel().fetchNetwork(getCoin(), getNetworkName());
                });
                getDepositViewModel().getGenerateAddressResult().observe(this, result -> {
                        // The spinner shows only for Loading. Success and Error both turn it off
                        // before they are handled.
                        showGenerateLoading(result instanceof Resource.Loading);
                        if (result instanceof Resource.Success) {
                                // After an address is generated, the network is fetched again. The
                                // next renderNetworkUi then shows the address view if the returned
                                // network has an address.
                                getMainViewModel().fetchNetwork(getCoin(), getNetworkName());
                                App.getInstance().getEventLogger().logAddressGenerated(false);
                        } else if (result instanceof Resource.Error) {
                                String message = JsonUtils.convertToLocale(this, ((Resource.Error) result).getMessage());
                                ViewUtilsKt.showSnackbar(getBinding().getRoot(), SnackbarType.FAILED, message);
                        }
                });
                getDepositViewModel().getLightningInvoiceResult().observe(this, result -> {
                        showLightningLoading(result instanceof Resource.Loading);
                        if (result instanceof Resource.Success) {
                                App.getInstance().getEventLogger().logLightningInvoiceCreated();
                                // The invoice fragment replaces the deposit container and is added
                                // to the back stack, so Back returns to the invoice form.
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.setTransition(4099);
                                transaction.replace(R.id.container_deposit_new,
                                        LightningAddressFragment.Companion.newInstance(((InvoiceResponse) ((Resource.Success) result).getData()).getDeposit().getInvoice()));
                                transaction.addToBackStack(null);
                                transaction.commit();
                        } else if (result instanceof Resource.Error) {
                                String message = JsonUtils.convertToLocale(this, ((Resource.Error) result).getMessage());
                                ViewUtilsKt.showSnackbar(getBinding().getRoot(), SnackbarType.FAILED, message);
                        }
                });
                // Keeps a live preview under the amount field: the parsed amount, normalized and
                // formatted, followed by the uppercased currency. Empty text clears the preview.
                RxTextView.textChanges(getBinding().etAmount).subscribe(sequence -> {
                        if (sequence != null) {
                                if (sequence.toString().length() == 0) {
                                        getBinding().tilAmount.setHelperText(null);
                                        return;
                                }
                                // Non-empty text needs the wallet and network to be set already,
                                // because both getters throw otherwise.
                                double amount = NumberFormatter.normalize(JsonUtils.parseAmount(sequence.toString(), getWallet().getCurrency()));
                                String formatted = NumberFormatter.format(amount, getNetwork().getWithdrawIntegerMultiple(), ValueType.WITHDRAWAL, false);
                                String currency = getWallet().getCurrency().toUpperCase();
                                getBinding().tilAmount.setHelperText(formatted + " " + currency);
                        }
                });
                bindClickListeners();
        }

        /**
         * Runs each time a non-null network arrives. Coin and network name decide between the
         * Lightning form and the on-chain view. Only the on-chain branch updates the address,
         * memo, minimum deposit and contract sections, so in Lightning mode those sections keep
         * whatever state they had last.
         */
        public final void renderNetworkUi() {
                getBinding().tvNetworkType.setText(getString(R.string.network_type_title, getNetwork().getName()));
                // Only coin "btc" with network name "BTCLN" selects the Lightning form. Both
                // comparisons are case-sensitive.
                if (getCoin().equals("btc") && getNetworkName().equals("BTCLN")) {
                        ViewUtilsKt.show(getBinding().clLightning);
                        ViewUtilsKt.hide(getBinding().clNormalAddress);
                } else {
                        ViewUtilsKt.hide(getBinding().clLightning);
                        ViewUtilsKt.show(getBinding().clNormalAddress);
                        // The address-type card appears only for coin "btc" on network "BTC". Its
                        // label comes from the same legacy preference that sets addressType in the
                        // generate request.
                        if (getCoin().equals("btc") && getNetworkName().equals("BTC")) {
                                ViewUtilsKt.show(getBinding().cvBtcType);
                                if (getSessionManager().isShowLegacy()) {
                                        getBinding().tvBtcType.setText(getString(R.string.legacy_title));
                                } else {
                                        getBinding().tvBtcType.setText(getString(R.string.segvit_tile));
                                }
                        } else {
                                ViewUtilsKt.hide(getBinding().cvBtcType);
                        }

                        // With no address, the generate prompt and button take the place of the
                        // QR, alert, memo and address cards.
                        if (getNetwork().getAddress() == null) {
                                getBinding().tvNoAddress.setText(getString(R.string.no_address_exists,
                                        getCoin().toUpperCase(Locale.ROOT), getNetwork().getName()));
                                getBinding().btnGenerateAddress.setText(getString(R.string.generate_address, getNetwork().getName()));
                                ViewUtilsKt.show(getBinding().cvNoAddress);
                                ViewUtilsKt.show(getBinding().btnGenerateAddress);
                                ViewUtilsKt.hide(getBinding().cardQrCode);
                                ViewUtilsKt.hide(getBinding().cvAddressAlert);
                                ViewUtilsKt.hide(getBinding().cvMemo);
                                ViewUtilsKt.hide(getBinding().cvMemoWarniing);
                                ViewUtilsKt.hide(getBinding().cvAddress);
                        } else {
                                ViewUtilsKt.hide(getBinding().cvNoAddress);
                                ViewUtilsKt.hide(getBinding().btnGenerateAddress);
                                ViewUtilsKt.show(getBinding().cardQrCode);
                                ViewUtilsKt.show(getBinding().cvAddressAlert);
                                ViewUtilsKt.show(getBinding().cvAddress);
                                getBinding().tvAddress.setText(getNetwork().getAddress());
                                String address = getNetwork().getAddress();
                                Intrinsics.checkNotNull(address);
                                // The QR bitmap is built from the address string. checkNotNull
                                // guards the second read of it.
                                getBinding().ivQrCode.setImageBitmap(QrCodeGenerator.INSTANCE.generate(address));
                                getBinding().tvDepositAlert.setText(getString(R.string.deposit_alert,
                                        JsonUtils.convertToLocale(this, getCoin().toLowerCase(Locale.ROOT)), getNetwork().getName()));
                                getBinding().tvAddressOn.setText(getString(R.string.deposit_address_on,
                                        JsonUtils.convertToLocale(this, getCoin().toLowerCase(Locale.ROOT)), getNetwork().getName()));
                                // The memo cards appear only when the network requires a memo, and
                                // the tag shown is the one the memo copy and QR icons use.
                                if (getNetwork().getMemoRequired()) {
                                        ViewUtilsKt.show(getBinding().cvMemo);
                                        ViewUtilsKt.show(getBinding().cvMemoWarniing);
                                        getBinding().tvMemo.setText(getNetwork().getTag());
                                } else {
                                        ViewUtilsKt.hide(getBinding().cvMemo);
                                        ViewUtilsKt.hide(getBinding().cvMemoWarniing);
                                }
                        }

                        // Same numeric-string requirement as showMinDeposit. Only a positive
                        // minimum shows the card, so "0" hides it.
                        if (Double.parseDouble(getNetwork().getMinDeposit()) > 0.0) {
                                getBinding().cvMinDeposit.setVisibility(0);
                                showMinDeposit();
                        } else {
                                getBinding().cvMinDeposit.setVisibility(8);
                        }

                        // shown stays null when there is no contract address, and that null is
                        // what hides the contract card further down.
                        String contractAddress = getNetwork().getContractAddress();
                        Unit shown;
                        if (contractAddress == null) {
                                shown = null;
                        } else {
                                getBinding().cvContractAddress.setVisibility(0);
                                // The text pairs the uppercased currency with the tail of the
                                // address: an address ending in a1b2c3 contributes "a1b2c3".
                                // substring needs the address to have at least six characters.
                                String currency = getWallet().getCurrency().toUpperCase(Locale.ROOT);
                                // Only the last six characters of the contract address are shown
                                String addressEnd = contractAddress.substring(contractAddress.length() - 6);
                                String language = App.getInstance().getUserPreferences().getLanguage();
                                Intrinsics.checkNotNull(language);
                                getBinding().tvContractAddress.setText(TextSpanHelper.INSTANCE.contractAddressText(currency, addressEnd, this, language));
                                shown = Unit.INSTANCE;
                        }

                        if (shown == null) {
                                getBinding().cvContractAddress.setVisibility(8);
                        }
                }
        }

        public final void setCoin(String coin) {
                this.coin = coin;
        }

        /**
         * Same pattern as the other getters: it throws UninitializedPropertyAccessException while
         * the field is null.
         */
        public final UserPreferences getSessionManager() {
                UserPreferences current = this.sessionManager;
                if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
                        throw null;
                }
                return current;
        }

        public final void setNetwork(Network network) {
                this.network = network;
        }

        @Override
        public DepositActivityBinding createBinding() {
                return DepositActivityBinding.inflate(getLayoutInflater());
        }

        // This screen uses its own title view instead of a toolbar
        @Override
        public Toolbar getToolbar() {
                return null;
        }

        /**
         * The first call creates the view model, and later calls return the same instance.
         */
        public final MainViewModel getMainViewModel() {
                return mainViewModel.getValue();
        }

        public final DepositViewModel getDepositViewModel() {
                return depositViewModel.getValue();
        }

        public final String getCoin() {
                String current = this.coin;
                if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("coin");
                        throw null;
                }
                return current;
        }

        public final void setNetworkName(String networkName) {
                this.networkName = networkName;
        }

        public final void setWallet(Wallet wallet) {
                this.wallet = wallet;
        }

        /**
         * Throws until the network observer has stored a network. Every address, memo and
         * minimum-deposit handler depends on this.
         */
        public final Network getNetwork() {
                Network current = this.network;
                if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("network");
                        throw null;
                }
                return current;
        }

        public final String getNetworkName() {
                String current = this.networkName;
                if (current == null) {
                        // The exception names the property "network_name", not the field name.
                        Intrinsics.throwUninitializedPropertyAccessException("network_name");
                        throw null;
                }
                return current;
        }

        /**
         * Holds no state. The private constructor means only the KEYS instance exists.
         */
        public static final class DepositKeys {
                private DepositKeys() {
                }

                public final String getCoinKey() {
                        return DepositActivityNew.COIN_EXTRA;
                }

                public final String getNetworkNameKey() {
                        return DepositActivityNew.NETWORK_NAME_EXTRA;
                }
        }
}
