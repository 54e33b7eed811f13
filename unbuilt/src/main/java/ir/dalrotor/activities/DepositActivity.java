/*
 * Shows where and how to deposit one wallet currency. onCreate decodes the wallet from the intent,
 * finds its deposit addresses in the wallets config and its network list in the coins config, and
 * builds a CoinNetwork for each deposit-enabled network. If there is none, it shows a toast and
 * closes. The first network starts selected, and refreshNetworkView redraws the address, tag and
 * lightning sections whenever onItemSelected changes selectedNetwork. Buttons copy or show the
 * address and tag, request a new address, create an invoice from an entered amount, or for bitcoin
 * open an address-type fragment that reads depositInfo, which saveLegacyAddress can update.
 */
package ir.dalrotor.activities;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import app.dalrotor.R;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dagger.hilt.android.AndroidEntryPoint;

import ir.dalrotor.App;
import ir.dalrotor.QRDialog;
import ir.dalrotor.adapters.NetworkAdapter;
import ir.dalrotor.AppConfig;
import ir.dalrotor.fragments.BtcDepositeHostFragment;
import ir.dalrotor.AmountUtils;
import ir.dalrotor.NumberFormatter;
import ir.dalrotor.databinding.ActivityDepositBinding;
import ir.dalrotor.models.CoinNetwork;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.interfaces.NetworkSelectListener;
import ir.dalrotor.AmountType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@AndroidEntryPoint
public class DepositActivity extends BaseActivity implements NetworkSelectListener {
    ActivityDepositBinding binding;
    Wallet wallet;
    /**
     * Holds the deposit-enabled networks in the order their keys appear in the coin's networkList,
     * leaving out hidden beta ones. onItemSelected indexes it by adapter position and keeps
     * exactly one element flagged selected.
     */
    ArrayList<CoinNetwork> networks = new ArrayList<>();
    CoinNetwork selectedNetwork;
    NetworkAdapter adapter;
    /**
     * Holds the matching coin's networkList object, keyed by network id. The same keys look up
     * addresses and tags in depositInfo.
     */
    JsonObject networkMap;
    /**
     * Hilt fills this during super.onCreate, so it can be read only after that call.
     */
    @Inject
    AppConfig appConfig;
    /**
     * Holds the per-network address and tag objects for this wallet's currency, keyed like
     * networkMap, plus the "BTC" and "BTC-LEGACY" entries read for bitcoin. It stays null when no
     * wallet entry matches.
     */
    JsonObject depositInfo = null;
    /**
     * Stays true until the first network is added, so only networks.get(0) is created with the
     * selected flag, which matches selectedNetwork.
     */
    boolean firstNetwork=true;
    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDepositBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The wallet arrives as a JSON string in the "wallet" extra and is decoded with the app's
        // shared Gson.
        wallet = App.getInstance().getGson().fromJson(getIntent().getStringExtra("wallet"), Wallet.class);

        binding.historyButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, HistoryActivity.class);
            intent.putExtra("wallet", AmountUtils.serializeWallet(wallet));
            startActivity(intent);
            // finish removes this screen, so leaving the history screen does not return here.
            finish();
        });

        // Matches "currency" without regard to case. If several entries match, the last one's
        // depositInfo wins, because the loop never stops early.
        for (JsonElement element : new Gson().fromJson(appConfig.getWalletsJson(), JsonArray.class)) {
            if (element.getAsJsonObject().get("currency").getAsString()
                    .equalsIgnoreCase(wallet.getCurrency())) {
                depositInfo = element.getAsJsonObject().get("depositInfo").getAsJsonObject();
            }
        }
        String appConfigFile = appConfig.getCoinsJson();
        for (JsonElement element : new Gson().fromJson(appConfigFile, JsonArray.class)) {
            JsonObject jsonObject = element.getAsJsonObject();
            // Entries without a "coin" key are skipped. As with the loop above, the last matching
            // coin sets networkMap.
            if (jsonObject.get("coin") != null) {
                if (wallet.getCurrency().equalsIgnoreCase(jsonObject.get("coin").getAsString())) {
                    networkMap = jsonObject.getAsJsonObject("networkList");
                }
            }
        }
        // With no coin entry for this currency nothing can be listed, so the screen closes before
        // any view is wired. The return is needed because finish does not end onCreate.
        if (networkMap == null) {

            Toast.makeText(this, R.string.no_active_deposite_network, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        for (String key : networkMap.keySet()) {
            // Missing keys take defaults: depositEnable becomes true, beta becomes false and
            // withdrawFee becomes 0.
            boolean depositEnable = networkMap.getAsJsonObject(key).get("depositEnable") == null ? true : networkMap.getAsJsonObject(key).get("depositEnable").getAsBoolean();
            boolean isBeta = networkMap.getAsJsonObject(key).get("beta") == null ? false : networkMap.getAsJsonObject(key).get("beta").getAsBoolean();
            Double withdrawalFee = networkMap.getAsJsonObject(key).get("withdrawFee") == null ? 0 : networkMap.getAsJsonObject(key).get("withdrawFee").getAsDouble();
            if (depositEnable) {
                String address=null;
                String tag=null;
                if (depositInfo!=null && depositInfo.get(key)!=null){
                    // A JSON null address or tag becomes Java null, which refreshNetworkView
                    // treats as no address or no tag. The "address" and "tag" keys themselves must
                    // exist in the entry.
                    address = depositInfo.get(key).getAsJsonObject().get("address").isJsonNull()?null:depositInfo.get(key).getAsJsonObject().get("address").getAsString();
                    tag = depositInfo.get(key).getAsJsonObject().get("tag").isJsonNull()?null:depositInfo.get(key).getAsJsonObject().get("tag").getAsString();
                }
                // beta networks are listed only when beta is enabled
                if (isBeta) {
                    // continue also skips the firstNetwork reset, so a skipped beta network never
                    // takes the selected flag.
                    if (!isBeta || !appConfig.isBetaEnabled()) continue;
                }
                    // Optional keys fall back as follows: withdrawMin to the fee (withdrawFee
                    // 0.0005 with no withdrawMin gives a minimum of 0.0005), memoRequired to
                    // false, and withdrawIntegerMultiple to "0.00000001". The keys name, network
                    // and addressRegex have no fallback and must be present.
                    networks.add(new CoinNetwork(
                            networkMap.getAsJsonObject(key).get("name").getAsString(),
                            networkMap.getAsJsonObject(key).get("network").getAsString(),
                            withdrawalFee,
                            networkMap.getAsJsonObject(key).get("withdrawMin") == null ? withdrawalFee : networkMap.getAsJsonObject(key).get("withdrawMin").getAsDouble(),
                            0.0,
                            firstNetwork,
                            networkMap.getAsJsonObject(key).get("memoRequired") == null ? false : networkMap.getAsJsonObject(key).get("memoRequired").getAsBoolean(),
                            networkMap.getAsJsonObject(key).get("addressRegex").getAsString(),
                            address,
                            tag,
                            networkMap.getAsJsonObject(key).get("withdrawIntegerMultiple") == null ? "0.00000001" : networkMap.getAsJsonObject(key).get("withdrawIntegerMultiple").getAsString()));

                firstNetwork=false;
            }
        }
        // Even when networkMap exists, every network may be disabled or a hidden beta one; that
        // case closes the screen the same way.
        if (networks.size()==0){
            Toast.makeText(this, R.string.no_active_deposite_network, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // The size check above ensures index 0 exists, and it is the network created with the
        // selected flag.
        selectedNetwork = networks.get(0);
        adapter = new NetworkAdapter(this, networks, this::onItemSelected);
        binding.networkRecycler.setAdapter(adapter);
        // Must run after the adapter is set and before the bitcoin check below, which may
        // overwrite addressText with the legacy address.
        refreshNetworkView();


        // Uses a case-sensitive "btc" match, unlike the lookups above. The address-type control
        // appears only when a non-null BTC address exists.
        if (wallet.getCurrency().equals("btc") && depositInfo!=null && depositInfo.get("BTC")!=null && !depositInfo.get("BTC").getAsJsonObject().get("address").isJsonNull()) {
            binding.btcAddressTypeLayout.setVisibility(View.VISIBLE);
            // updateAddress sets this session flag. When it is on and a legacy address exists,
            // that address replaces the one refreshNetworkView just drew, until another network is
            // selected.
            if (App.getInstance().getSessionManager().isLegacyAddressEnabled()
                    && depositInfo.get("BTC-LEGACY")!=null
                    && !depositInfo.get("BTC-LEGACY").getAsJsonObject().get("address").isJsonNull()) {
                binding.addressText.setText(depositInfo.get("BTC-LEGACY").getAsJsonObject().get("address").getAsString());
            }
        }


        binding.btcAddressTypeButton.setOnClickListener(view -> showBtcDepositFragment());

        binding.generateAddressButton.setOnClickListener(v -> {
            // The button is disabled before the request so further taps cannot start another one.
            // The request uses whichever network is selected at tap time.
            binding.generateAddressButton.setEnabled(false);

        wallet.generateAddress(selectedNetwork.getNetworkParametrs(),null,new AddressCallback(this));
        });



        // The address and tag sections both use this upper-cased currency label, which the QR
        // buttons read back from the views.
        String currency = wallet.getCurrency(true).toLowerCase();
        binding.addressCurrencyText.setText(String.format("%s", currency.toUpperCase()));
        binding.addressQrButton.setOnClickListener(v -> showAddressQr());
        binding.copyAddressButton.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies whatever addressText shows at tap time, which may be the placeholder text.
            ClipData clipData = ClipData.newPlainText("NBX-DEPOSIT-ADDRESS", binding.addressText.getText());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clipData);
            }
            Toast.makeText(this, getString(R.string.copy_successful), Toast.LENGTH_SHORT).show();
        });

        binding.tagCurrencyText.setText(String.format("%s", currency.toUpperCase()));
        binding.tagQrButton.setOnClickListener(v -> showTagQr());
        binding.copyTagButton.setOnClickListener(view -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("NBX-DEPOSIT-TAG", binding.tagText.getText());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clipData);
            }
            Toast.makeText(this, getString(R.string.copy_successful), Toast.LENGTH_SHORT).show();
        });

        binding.backButton.setOnClickListener((v) -> onBackPressed());

        // The entry is set up as a rial price, while the lambda below parses its text with the
        // wallet currency.
        binding.amountInput.setCurrency("rls");
        binding.amountInput.setType(AmountType.PRICE);

        // On empty text the lambda sets the result to "0 BTC". Otherwise it parses the text for
        // the wallet currency, passes the value through NumberFormatter.convertAmount, and formats
        // it with the selected network's getPrecious precision followed by the upper-cased wallet
        // currency.
        h.i.a.b.a.a(binding.amountInput).g(c -> {
            if(c!=null) {
                if (c.toString().isEmpty()) {
                    binding.convertedAmountText.setText("0 BTC");
                } else {
                    binding.convertedAmountText.setVisibility(View.VISIBLE);

                    Double amount = Double.valueOf(AmountUtils.parseAmount(c.toString(), wallet.getCurrency()));

                    amount = NumberFormatter.convertAmount(amount);
                    binding.convertedAmountText.setText(NumberFormatter.format(amount, selectedNetwork.getPrecious(), AmountType.WITHDRAWAL, false) + " " + wallet.getCurrency().toUpperCase());
                }
            }


        });


        binding.generateInvoiceButton.setOnClickListener((v) -> {
            // Rejects blank input and input that parses to zero. The amount is parsed again only
            // after this check passes.
            if ((binding.amountInput.getText().toString().trim().isEmpty()) || (AmountUtils.parseAmount(binding.amountInput.getText().toString(), wallet.getCurrency()) == 0)) {
                Toast.makeText(this, R.string.empty_amout_error, Toast.LENGTH_SHORT).show();
            } else {
                setInvoiceLoading(true);
                Double amount = Double.valueOf(AmountUtils.parseAmount(binding.amountInput.getText().toString(), wallet.getCurrency()));
                Map<String, String> map = new HashMap<>();
                map.put("wallet", String.valueOf(wallet.getId()));
                // longValue drops the fraction, so a parsed 1500.7 is sent as "1500". The wallet
                // id and the amount both go as strings in the form map.
                map.put("amount", String.valueOf(amount.longValue()));

                App.getInstance().getApiService().createInvoice(map).enqueue(new DepositRequestCallback(this));
            }
        });
    }


    /**
     * Redraws the sections for selectedNetwork in three steps: lightning versus address layout,
     * then the address or the placeholder with the generate button, then the tag. The tag step
     * runs last, so its visibility overrides the first step's. For "BTCLN" the address layout
     * stays hidden even though addressText is still updated.
     */
    public void refreshNetworkView() {
        if (selectedNetwork.getNetworkParametrs().equalsIgnoreCase("BTCLN")) {
            binding.lightningLayout.setVisibility(View.VISIBLE);
            binding.addressLayout.setVisibility(View.GONE);
            binding.tagLayout.setVisibility(View.GONE);
        } else {
            binding.lightningLayout.setVisibility(View.GONE);
            binding.addressLayout.setVisibility(View.VISIBLE);
            binding.tagLayout.setVisibility(View.VISIBLE);
        }
        if (selectedNetwork.getAddress() == null) {
            binding.addressActionsLayout.setVisibility(View.GONE);

            binding.addressText.setText(R.string.no_available_address);

            binding.generateAddressButton.setVisibility(View.VISIBLE);
        } else {
            binding.addressText.setText(selectedNetwork.getAddress());
            binding.generateAddressButton.setVisibility(View.GONE);
            binding.addressActionsLayout.setVisibility(View.VISIBLE);
        }


        // The tag section shows only when the network requires a memo and a tag is known. A
        // required tag that is still null keeps the section hidden.
        if (selectedNetwork.getTag_required() && selectedNetwork.getTag()!=null){
            binding.tagLayout.setVisibility(View.VISIBLE);
            binding.tagText.setText(selectedNetwork.getTag());
        }else {
            binding.tagLayout.setVisibility(View.GONE);
        }


    }

    @Override
    public void onItemSelected(View v, int position) {
        for (CoinNetwork coinNetwork : networks) {
            coinNetwork.setSelected(false);
        }
        networks.get(position).setSelected(true);
        adapter.notifyDataSetChanged();
        selectedNetwork = networks.get(position);
        refreshNetworkView();
    }


    /**
     * The button label is blanked while loading so the progress bar shows in its place. Passing
     * false restores the generate_invoice label.
     */
    public void setInvoiceLoading(boolean show) {
        if (show) {
            binding.invoiceProgressBar.setVisibility(View.VISIBLE);
            binding.generateInvoiceButton.setText("");
        } else {
            binding.invoiceProgressBar.setVisibility(View.GONE);
            binding.generateInvoiceButton.setText(getString(R.string.generate_invoice));
        }
    }

    /**
     * Reads the currency label and address from the views, so the values passed are what is on
     * screen at tap time. That includes the no_available_address text when the network has no
     * address.
     */
    public void showAddressQr(){
        new QRDialog().c(this,
                binding.addressCurrencyText.getText().toString(),
                binding.addressText.getText().toString()

        );
    }


    /**
     * Works like showAddressQr, but reads the tag views.
     */
    public void showTagQr(){
        new QRDialog().c(this,
                binding.tagCurrencyText.getText().toString(),
                binding.tagText.getText().toString()
        );
    }

    /**
     * Acts only when address is non-null and the currency is exactly "btc". It writes legacy into
     * the in-memory BTC-LEGACY entry of depositInfo, so that entry must exist. The change reaches
     * the fragment that showBtcDepositFragment opens later, because that method serializes
     * depositInfo.
     */
    public void saveLegacyAddress(String address, String legacy){
        if (address!=null)
            if (wallet.getCurrency().equals("btc"))
                depositInfo.get("BTC-LEGACY").getAsJsonObject().addProperty("address",legacy);
    }
    /**
     * Shows legacy in the address field and stores whether address was non-null as the session's
     * legacy flag. onCreate reads that flag next time to decide whether the legacy address
     * replaces the default one.
     */
    public void updateAddress(String address, String legacy){
        binding.addressText.setText(legacy);
        if (address!=null){
            App.getInstance().getSessionManager().setLegacyAddressEnabled(true);
        }else{
            App.getInstance().getSessionManager().setLegacyAddressEnabled(false);
        }
    }

    public void showBtcDepositFragment(){
        // Opens only for a "btc" wallet on the network whose parameter is "btc" in any case, and
        // only with a non-null BTC address. depositInfo must be non-null when this runs.
        if (wallet.getCurrency().equals("btc") &&
                selectedNetwork.getNetworkParametrs().equalsIgnoreCase("btc")
                && depositInfo.get("BTC")!=null && !depositInfo.get("BTC").getAsJsonObject().get("address").isJsonNull()){
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container_deposit, BtcDepositeHostFragment.newInstance(new Gson().toJson(wallet), depositInfo.toString()));
            // Adding to the back stack lets back pop the fragment instead of leaving the activity.
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

}
