/*
 * Lets the user pick several non-rial wallets and convert them in one request, either to rial or,
 * in the usdt mode, to usdt. The mode comes from the intent's "type" extra and decides which
 * wallets are listed and which unit the total is shown in. Wallets arrive through
 * WalletViewModel's LiveData and are filtered by mode into walletList, while selectedWallets
 * records the user's picks; both lists are handed to the adapter when it is constructed. In usdt
 * mode the usdt-to-rial rate is fetched first, and wallets are loaded and shown only after it
 * succeeds. Accepting the confirmation dialog posts the selected currencies to the convert
 * endpoint and reloads the wallets on success.
 */
package ir.dalrotor.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.NumberFormatter;
import ir.dalrotor.ValueType;
import ir.dalrotor.adapters.FastConvertAdapter;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.binding.FastConvertBinding;
import ir.dalrotor.callbacks.ConfirmListener;
import ir.dalrotor.callbacks.ItemClickListener2;
import ir.dalrotor.fragments.ConfirmFragment;
import ir.dalrotor.models.MarketStat;
import ir.dalrotor.models.Wallet;
import ir.dalrotor.utils.CurrencyUtils;
import ir.dalrotor.utils.ViewUtilsKt;
import ir.dalrotor.viewmodel.WalletViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.Regex;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FastConvertActivity extends ThemedActivity implements ItemClickListener2, ConfirmListener {
   public FastConvertBinding binding;
   public String convertType;
   /**
    * This stays true until the first accepted wallet list is shown. It decides whether a load
    * shows the full shimmer, and whether a failed fetch replaces the page with an error or only
    * shows a retry banner.
    */
   private boolean initialLoad;
   public WalletViewModel viewModel;
   /**
    * The rate starts at -1 and stays there until fetchMarketStats reads a positive one; usdt mode
    * divides by it only after marketLoaded is set.
    */
   private double usdtRate;
   public FastConvertAdapter adapter;
   /**
    * Holds the wallets currently listed, after mode filtering and with rial wallets removed.
    */
   private final ArrayList<Wallet> walletList;
   /**
    * Holds the user's picks, which are pruned to members of walletList whenever a non-empty list
    * is shown.
    */
   private final ArrayList<Wallet> selectedWallets;
   private double totalValue;
   /**
    * This is set once the usdt rate is known; until then onWalletsChanged ignores wallet updates
    * in usdt mode.
    */
   private boolean marketLoaded;


   private Observer<Boolean>  fetchObserver ;
   private Observer<List<Wallet>>  walletsObserver;


   public  FastConvertActivity()
   {
      new LinkedHashMap();
      this.initialLoad = true;
      this.walletList = new ArrayList();
      this.selectedWallets = new ArrayList();
      this.usdtRate = -1.0D;
      // The observers are built here so that they capture this activity; onCreate registers them
      // with the activity as lifecycle owner.
      this.walletsObserver =  v -> onWalletsChanged(this, v);
      this.fetchObserver =  v -> onFetchResult(this, v);

   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      FastConvertBinding binding = FastConvertBinding.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
      this.setBinding(binding);
      this.setContentView(this.getBinding().getRoot());
      // The extra is required, because a missing "type" makes checkNotNull throw, so callers must
      // pass one of the mode strings.
      String convertType = this.getIntent().getStringExtra("type");
      Intrinsics.checkNotNull(convertType);
      Intrinsics.checkNotNullExpressionValue(convertType, "intent.getStringExtra(\"type\")!!");
      this.setConvertType(convertType);
      // A placeholder total is shown until the first filtered list computes a real one.
      this.getBinding().totalValueText.setText(Intrinsics.stringPlus(this.getString(app.dalrotor.R.string.total_approx_value), " -"));
      this.setupToolbar();
      // The adapter is built after setConvertType because it takes the mode. It is also built
      // before the observers are registered, so it exists before any wallet data is delivered.
      this.initAdapter();
      this.setViewModel((WalletViewModel)new ViewModelProvider(this).get(WalletViewModel.class));
      this.getViewModel().getWalletsData().observe(this, this.walletsObserver);
      this.getViewModel().getWalletsUpdated().observe(this, this.fetchObserver);
      this.getBinding().convertButton.setOnClickListener(v -> onConfirmClick(this, v));
      this.getBinding().selectAllCheckbox.setOnClickListener(v -> onSelectAllClick(this, v));
      this.getBinding().updateStatusLayout.retryButton.setOnClickListener(v -> onRetryClick(this, v));
      this.getBinding().errorLayout.retryButton.setOnClickListener(v -> onRefreshClick(this, v));
      // Loading starts last, so the observers are already registered when data begins to arrive.
      this.startLoading();
   }

   @Override
   public void onWalletToggled(int position) {
      // The method toggles membership through contains and remove, so two wallets that are equal
      // by Wallet.equals count as the same pick. A position outside walletList throws.
      Object item = this.walletList.get(position);
      Intrinsics.checkNotNullExpressionValue(item, "walletList.get(position)");
      Wallet wallet = (Wallet) item;
      if (this.selectedWallets.contains(wallet)) {
         this.selectedWallets.remove(wallet);
      } else {
         this.selectedWallets.add(wallet);
      }
   }

   private final void startLoading() {
      // Usdt mode fetches the rate first and loads wallets only from the success path of that
      // fetch; the other modes load wallets directly.
      if (this.getConvertType().equals("type_convert_all_usdt")) {
         this.showLoadingState();
         this.fetchMarketStats();
      } else {
         this.loadWallets();
      }
   }

   private static final void onConfirmClick(FastConvertActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // An empty list does nothing, and a list with no picks only shows a toast. Otherwise the
      // dialog calls back onConfirm, which runs submitConvert.
      if (this$0.walletList.isEmpty()) {

      } else if (this$0.selectedWallets.isEmpty()) {
         App.getInstance().showToast(this$0.getString(app.dalrotor.R.string.select_at_least_one));
      } else {
         String title = this$0.getString(app.dalrotor.R.string.fast_convert_confirm);
         Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.fast_convert_confirm)");
         String text = this$0.getString(app.dalrotor.R.string.fast_convert_confirm_text);
         Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.fast_convert_confirm_text)");
         ConfirmFragment fragment = new ConfirmFragment(title, text, (ConfirmListener)this$0);
         fragment.setCancelable(true);
         fragment.show(this$0.getSupportFragmentManager(), fragment.getTag());
      }
   }

   private static final void onSelectAllClick(FastConvertActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.selectAllWallets();
   }

   private static final void onRetryClick(FastConvertActivity this$0, View it) {
      // This is the retry on the update banner: it switches the banner to a progress bar and
      // reloads the wallets, without the full-page shimmer once initialLoad is false.
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.hideErrorState();
      this$0.loadWallets();
   }

   private static final void onRefreshClick(FastConvertActivity this$0, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // The retry on the full-page error restarts the whole flow, so usdt mode fetches the rate
      // again.
      this$0.startLoading();
   }

   private final void selectAllWallets() {
      // The checkbox has already flipped when the click listener runs, so its new state decides
      // the outcome: checked selects every listed wallet, and unchecked clears all picks.
      if (this.getBinding().selectAllCheckbox.isChecked()) {
         this.selectedWallets.clear();
         this.selectedWallets.addAll(this.walletList);
      } else {
         this.selectedWallets.clear();
      }

      // The adapter redraws every row so that the checkboxes reflect the changed selection.
      this.getAdapter().notifyDataSetChanged();
   }

   private final void updateTotalText() {
      String unitStr = this.getString(app.dalrotor.R.string.toman);
      Intrinsics.checkNotNullExpressionValue(unitStr, "getString(R.string.toman)");
      String currencyCode;
      // totalValue is summed in rial, and in usdt mode it is divided in place by the rate; for
      // example, 6,000,000 with a rate of 60,000 becomes 100 and is shown with the usdt unit. This
      // method runs right after filterConvertibleWallets resets and re-sums the field, so each
      // recomputation applies the division once.
      if (this.getConvertType().equals("type_convert_all_usdt")) {
         unitStr = this.getString(app.dalrotor.R.string.usdt);
         Intrinsics.checkNotNullExpressionValue(unitStr, "getString(R.string.usdt)");
         currencyCode = "usdt";
         this.totalValue /= this.usdtRate;
      } else {
         currencyCode = "rls";
      }

      // Rial totals take their precision from the "irt" entry and other codes from their own;
      // isRialCode passes the rial flag to the formatter.
      String formattedTotal = NumberFormatter.format(this.totalValue,
              CurrencyUtils.INSTANCE.getPrecision(currencyCode.equals("rls") ? "irt" : currencyCode),
              ValueType.AMOUNT, ViewUtilsKt.isRialCode(currencyCode));
      String textTemplate = this.getString(app.dalrotor.R.string.total_approx_value);
      StringCompanionObject companion = StringCompanionObject.INSTANCE;

      // The text is the label, the amount and the unit, separated by single spaces.
      String text = String.format("%s %s %s", Arrays.copyOf(new Object[]{textTemplate, formattedTotal, unitStr}, 3));
      Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
      this.getBinding().totalValueText.setText(text);
   }

   private final void showWallets(ArrayList<Wallet> tempWalletList) {
      // Rial wallets are removed in place through the iterator, which avoids a concurrent
      // modification error; this changes the caller's list.
      Iterator<Wallet> it = tempWalletList.iterator();
      Intrinsics.checkNotNullExpressionValue( it, "tempWalletList.iterator()");
      while(it.hasNext()) {
         Wallet item = it.next();
         if (item.isRial()) {
            it.remove();
         }
      }

      // When nothing is left, the list and the bottom bar are hidden and the empty view is shown.
      if (tempWalletList.size() < 1) {
         this.getBinding().recyclerView.setVisibility(View.GONE);
         this.getBinding().bottomLayout.setVisibility(View.GONE);
         this.getBinding().emptyView.setVisibility(View.VISIBLE);
      } else {
         this.walletList.clear();
         this.walletList.addAll(tempWalletList);
         // Picks of wallets that are no longer listed are discarded, so a later submit cannot
         // include them.
         this.selectedWallets.retainAll(this.walletList);
         this.getAdapter().updateWallets(this.walletList, this.usdtRate);
         this.getBinding().recyclerView.setVisibility(View.VISIBLE);
         this.getBinding().bottomLayout.setVisibility(View.VISIBLE);
         this.getBinding().emptyView.setVisibility(View.GONE);
      }
   }

   private final void setupToolbar() {
      this.setSupportActionBar(this.getBinding().toolbar);
      // requireNonNull throws if setSupportActionBar left no action bar. The bar then gets the up
      // arrow and the home icon, and its title is hidden.
      Object actionBar = Objects.requireNonNull(this.getSupportActionBar());
      Intrinsics.checkNotNull(actionBar);
      ((ActionBar)actionBar).setDisplayHomeAsUpEnabled(true);
      ActionBar homeBar = this.getSupportActionBar();
      Intrinsics.checkNotNull(homeBar);
      homeBar.setDisplayShowHomeEnabled(true);
      homeBar = this.getSupportActionBar();
      Intrinsics.checkNotNull(homeBar);
      homeBar.setDisplayShowTitleEnabled(false);
   }

   private final void showRequestFailed() {
      this.getBinding().shimmerLayout.setVisibility(View.GONE);
      this.getBinding().recyclerView.setVisibility(View.GONE);
      this.getBinding().bottomLayout.setVisibility(View.GONE);
      this.getBinding().errorLayout.container.setVisibility(View.VISIBLE);
      this.getBinding().errorLayout.messageText.setVisibility(View.VISIBLE);
      this.getBinding().errorLayout.messageText.setText(this.getResources().getString(app.dalrotor.R.string.request_faild));
      // The full-page error takes the place of the update banner, so the banner is hidden as well.
      this.hideRequestError();
   }

   private final void showWalletsUpdateFailed() {
      // This banner is for a failed refresh after content has already been shown: the current list
      // stays visible, and the retry button reloads.
      this.getBinding().updateStatusLayout.container.setVisibility(View.VISIBLE);
      this.getBinding().updateStatusLayout.progressBar.setVisibility(View.GONE);
      this.getBinding().updateStatusLayout.messageText.setText(this.getString(app.dalrotor.R.string.wallets_update_failed));
      this.getBinding().updateStatusLayout.messageText.setVisibility(View.VISIBLE);
      this.getBinding().updateStatusLayout.retryButton.setVisibility(View.VISIBLE);
   }

   private final void showLoadingState() {
      this.getBinding().errorLayout.container.setVisibility(View.GONE);
      this.getBinding().recyclerView.setVisibility(View.GONE);
      this.getBinding().bottomLayout.setVisibility(View.GONE);
      this.getBinding().shimmerLayout.startShimmer();
      this.getBinding().shimmerLayout.setVisibility(View.VISIBLE);
   }

   private final void hideErrorState() {
      // The banner is put back into its in-progress look before a retry.
      this.getBinding().updateStatusLayout.container.setVisibility(View.VISIBLE);
      this.getBinding().updateStatusLayout.progressBar.setVisibility(View.VISIBLE);
      this.getBinding().updateStatusLayout.messageText.setVisibility(View.GONE);
      this.getBinding().updateStatusLayout.retryButton.setVisibility(View.GONE);
   }

   // Keeps the wallets that fit the selected conversion type and sums their rial value.
   private final void filterConvertibleWallets(List wallets) {
      // totalValue is reset before summing, so repeated wallet updates do not add up.
      ArrayList<Wallet> tempWalletList = new ArrayList();
      this.totalValue = 0.0D;
      // Switching on hashCode and then confirming with equals matches exactly one mode string. An
      // unknown mode matches no case, which leaves the list empty and shows the empty view.
      switch(this.getConvertType().hashCode()) {
      case -1339951306:
         if (!this.getConvertType().equals("type_convert_small")) {
            break;
         }

         for(Wallet wallet : (Iterable<? extends Wallet>) wallets) {
            String currency = wallet.getCurrency();
            Intrinsics.checkNotNullExpressionValue(currency, "wallet.getCurrency()");
            currency = currency.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(currency, "this as java.lang.String).toLowerCase()");
            // Small mode keeps non-rls wallets whose rial value is above zero and at most
            // 3,000,000. For example, 2,500,000 and 3,000,000 are kept, while 3,500,000 and 0 are
            // skipped.
            if (currency.equals("rls") || !(wallet.getRialBalance() <= (double)3000000) || !(wallet.getRialBalance() > (double)0)) {
               continue;
            }

            tempWalletList.add(wallet);
            this.totalValue += wallet.getRialBalance();
         }
         break;
      case 1341637373:
         if (!this.getConvertType().equals("type_convert_all_usdt")) {
            break;
         }

         for(Wallet wallet : (Iterable<? extends Wallet>) wallets) {
            String currency = wallet.getCurrency();
            Intrinsics.checkNotNullExpressionValue(currency, "wallet.getCurrency()");
            currency = currency.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(currency, "this as java.lang.String).toLowerCase()");
            // Usdt mode keeps every non-usdt wallet worth more than 3,000,000 rial. rls is not
            // excluded here, but showWallets later removes every wallet whose isRial is true.
            if (!currency.equals("usdt") && wallet.getRialBalance() > (double)3000000) {
               tempWalletList.add(wallet);
               this.totalValue += wallet.getRialBalance();
            }
         }
         break;
      case 1982929722:
         if (!this.getConvertType().equals("type_convert_all_irr")) {
            break;
         }

         for(Wallet wallet : (Iterable<? extends Wallet>) wallets) {
            String currency = wallet.getCurrency();
            Intrinsics.checkNotNullExpressionValue(currency, "wallet.getCurrency()");
            currency = currency.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(currency, "this as java.lang.String).toLowerCase()");
            // Rial mode follows usdt mode but excludes rls, the target currency, instead of usdt.
            if (!currency.equals("rls") && wallet.getRialBalance() > (double)3000000) {
               tempWalletList.add(wallet);
               this.totalValue += wallet.getRialBalance();
            }
         }
      default:
      }

      // Filtering must come before the total text, because that text reads the freshly summed
      // totalValue.
      this.showWallets(tempWalletList);
      this.updateTotalText();
   }

   private static final void onWalletsChanged(FastConvertActivity this$0, List wallets) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // Usdt mode needs both the rate and a non-empty list, while the other modes need only a
      // non-empty list. An empty list changes nothing on screen.
      final boolean USDTAvailable =
              (this$0.getConvertType().equals("type_convert_all_usdt")) && this$0.marketLoaded && !wallets.isEmpty();

      final boolean otherTypesReady = (!this$0.getConvertType().equals("type_convert_all_usdt") && !wallets.isEmpty());

      if (USDTAvailable || otherTypesReady) {
         // Clearing initialLoad here makes later loads skip the shimmer, and makes later fetch
         // failures show the banner instead of the error page.
         this$0.initialLoad = false;
         this$0.showContent();
         Intrinsics.checkNotNullExpressionValue(wallets, (String)"wallets");
         this$0.filterConvertibleWallets(wallets);
      }
   }

   private static final void onFetchResult(FastConvertActivity this$0, Boolean fetchSucceed) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullExpressionValue(fetchSucceed, (String)"fetchSucceed");
      // A fetch result only drives the error views; the wallets themselves arrive through
      // walletsObserver.
      if (fetchSucceed) {
         this$0.hideRequestError();
      } else if (this$0.initialLoad) {
         this$0.showRequestFailed();
      } else {
         this$0.showWalletsUpdateFailed();
      }
   }

   public static final void reloadWallets(FastConvertActivity activity) {
      activity.loadWallets();
   }

   public static final void showMarketError(FastConvertActivity activity) {
      activity.showRequestFailed();
   }

   private final void submitConvert() {
      if (this.walletList.isEmpty()) {

      } else if (this.selectedWallets.isEmpty()) {
         App.getInstance().showToast(this.getString(app.dalrotor.R.string.select_at_least_one));
      } else {
         // A set drops repeated currencies, and the joined order follows the set's iteration
         // order. For picks btc, eth and btc, the field holds btc and eth joined by a comma.
         HashSet currencies = new HashSet();

         for(Wallet wallet : (Iterable<? extends Wallet>)this.selectedWallets) {
            currencies.add(wallet.getCurrency());
         }

         String srcCurrencies = TextUtils.join((CharSequence)",", (Iterable)currencies);
         // The destination follows the mode: usdt mode converts to usdt, and the other modes
         // convert to rls.
         final String dstCurrency = (this.getConvertType().equals("type_convert_all_usdt")) ? "usdt" : "rls";
         MultipartBody.Builder builder = new MultipartBody.Builder();
         builder.setType(MultipartBody.FORM);
         Intrinsics.checkNotNullExpressionValue(srcCurrencies, (String)"srcCurrencies");
         builder.addFormDataPart("srcCurrency", srcCurrencies);
         builder.addFormDataPart("dstCurrency", dstCurrency);
         MultipartBody body = builder.build();
         App.getInstance().getApi().convertWallet(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
               Intrinsics.checkNotNullParameter(call, "call");
               Intrinsics.checkNotNullParameter(response, "response");
               ApiResponse res = new ApiResponse(response);
               if (!res.isSuccess()) {
                  String err = FastConvertActivity.this.getString(app.dalrotor.R.string.failed);
                  Intrinsics.checkNotNullExpressionValue(err, "getString(R.string.failed)");
                  // A server message, when present, replaces the generic text.
                  // JsonPrimitive.toString keeps the JSON quotes, which the regex strips before
                  // translateError maps the message.
                  if (res.getBody() != null &&
                          res.getBody().getAsJsonPrimitive("message") != null) {
                     err = res.getBody().getAsJsonPrimitive("message").toString();
                     Intrinsics.checkNotNullExpressionValue(err, "res.body.getAsJsonPrimitive(\"message\").toString()");
                  }

                  App.getInstance().showToast(JsonUtils.translateError(FastConvertActivity.this, (String)(new Regex("\"")).replace(err, "")));
               } else {
                  App.getInstance().showToast(FastConvertActivity.this.getString(app.dalrotor.R.string.successfull_fast_convert));
                  // Balances are reloaded after success, and the success toast appears before the
                  // new list arrives.
                  FastConvertActivity.reloadWallets(FastConvertActivity.this);
               }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
               Intrinsics.checkNotNullParameter(call, "call");
               Intrinsics.checkNotNullParameter(t, "t");
               String err = FastConvertActivity.this.getString(app.dalrotor.R.string.failed);
               Intrinsics.checkNotNullExpressionValue(err, "getString(R.string.failed)");
               // A transport failure only shows the generic failure toast and leaves the screen as
               // it is.
               App.getInstance().showToast(err);
            }
         });
      }
   }

   public final void fetchMarketStats() {
      App.getInstance().getApi().getConversionRate("https://api-f.exchange.example/market/stats", "usdt", "rls").enqueue(new Callback<JsonObject>() {
         @Override
         public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            ApiResponse res = new ApiResponse(response);
            JsonObject resJ = res.getBody();
            // Each of these leads to the full-page error: a missing status, a status other than
            // ok, missing stats, a non-positive usdt-rls latest price, or an exception while
            // parsing it.
            if (resJ != null && resJ.get("status") != null && Intrinsics.areEqual(resJ.get("status").getAsString(), "ok")) {
               JsonObject stats = resJ.getAsJsonObject("stats");
               if (stats == null) {
                  FastConvertActivity.showMarketError(FastConvertActivity.this);
               } else {
                  try {
                     MarketStat market = (MarketStat)App.getInstance().getGson().fromJson(stats.getAsJsonObject("usdt-rls"), MarketStat.class);
                     Double latest = market.getLatest();
                     Intrinsics.checkNotNullExpressionValue(latest, "latest");
                     if (latest > (double)0) {
                        FastConvertActivity fastConvertActivity = FastConvertActivity.this;
                        Number latest2 = market.getLatest();
                        Intrinsics.checkNotNullExpressionValue(latest2, "market.latest");
                        // The rate and marketLoaded are set before the wallets reload, so
                        // onWalletsChanged accepts the incoming list and the total is divided by a
                        // positive rate.
                        fastConvertActivity.setUsdtRate(latest2.doubleValue());;
                        FastConvertActivity.this.setMarketLoaded(true);
                        FastConvertActivity.this.getAdapter().updateUsdtRate(FastConvertActivity.this.getUsdtRate());
                        FastConvertActivity.reloadWallets(FastConvertActivity.this);
                     } else {
                        FastConvertActivity.showMarketError(FastConvertActivity.this);
                     }
                  } catch (Exception e) {
                     FastConvertActivity.showMarketError(FastConvertActivity.this);
                  }
               }
            } else {
               FastConvertActivity.showMarketError(FastConvertActivity.this);
            }

         }

         @Override
         public void onFailure(Call<JsonObject> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            FastConvertActivity.showMarketError(FastConvertActivity.this);
         }
      });
   }

   private final void loadWallets() {
      if (this.initialLoad) {
         // Only the first load shows the shimmer; later reloads keep the current list visible
         // while loadDeposits runs.
         this.showLoadingState();
      }

      this.getViewModel().loadDeposits();
   }

   private final void showContent() {
      // The shimmer animation is stopped as well as hidden.
      this.getBinding().shimmerLayout.stopShimmer();
      this.getBinding().shimmerLayout.setVisibility(View.GONE);
      this.getBinding().errorLayout.container.setVisibility(View.GONE);
      this.getBinding().recyclerView.setVisibility(View.VISIBLE);
      this.getBinding().bottomLayout.setVisibility(View.VISIBLE);
   }

   private final void hideRequestError() {
      this.getBinding().updateStatusLayout.container.setVisibility(View.GONE);
   }

   public final FastConvertAdapter getAdapter() {
      // This getter and the three below throw UninitializedPropertyAccessException, naming the
      // field, when it is read before being set, such as the adapter before initAdapter.
      FastConvertAdapter adapter = this.adapter;
      if (adapter != null) {
         return adapter;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("adapter");
         throw null;
      }
   }

   public final FastConvertBinding getBinding() {
      FastConvertBinding binding = this.binding;
      if (binding != null) {
         return binding;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
   }

   public final String getConvertType() {
      String convertType = this.convertType;
      if (convertType != null) {
         return convertType;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("convertType");
         throw null;
      }
   }

   public final double getUsdtRate() {
      return this.usdtRate;
   }

   public final WalletViewModel getViewModel() {
      WalletViewModel viewModel = this.viewModel;
      if (viewModel != null) {
         return viewModel;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      }
   }

   public final void initAdapter() {
      // The adapter receives both lists, the mode and the rate at this moment, which is still -1;
      // usdt mode later pushes the real rate through updateUsdtRate.
      this.setAdapter(new FastConvertAdapter(this, (ItemClickListener2)this, this.walletList, this.selectedWallets, this.usdtRate, this.getConvertType()));
      this.getBinding().recyclerView.setAdapter(this.getAdapter());
   }

   @Override
   public boolean onSupportNavigateUp() {
      // Up navigation behaves like the back button.
      this.onBackPressed();
      return true;
   }


   public final void setAdapter(FastConvertAdapter adapter) {
      Intrinsics.checkNotNullParameter(adapter, (String)"<set-?>");
      this.adapter = adapter;
   }

   public final void setBinding(FastConvertBinding binding) {
      Intrinsics.checkNotNullParameter(binding, (String)"<set-?>");
      this.binding = binding;
   }

   public final void setConvertType(String convertType) {
      Intrinsics.checkNotNullParameter(convertType, (String)"<set-?>");
      this.convertType = convertType;
   }

   public final void setUsdtRate(double usdtRate) {
      this.usdtRate = usdtRate;
   }

   public final void setMarketLoaded(boolean marketLoaded) {
      this.marketLoaded = marketLoaded;
   }

   public final void setViewModel(WalletViewModel viewModel) {
      Intrinsics.checkNotNullParameter(viewModel, (String)"<set-?>");
      this.viewModel = viewModel;
   }

    @Override
    public void onConfirm() {
        // This runs when the confirmation dialog, which was given this activity as its listener,
        // is accepted; submitConvert repeats the empty-list checks.
        FastConvertActivity.this.submitConvert();
    }
}
