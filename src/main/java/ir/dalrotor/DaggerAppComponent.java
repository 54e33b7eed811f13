/*
 * Builds the app's object graph. A root component lazily creates, once per instance, an
 * AppDatabase, three DAOs opened from it, a UserPreferences and a DalrotorApi, and nested
 * retained, activity, fragment and view-model components draw on those shared objects. Activity
 * and fragment injection sends each supported screen to a private helper that hands the root's
 * UserPreferences to a static injector. View models come from index-based SwitchingProviders,
 * which getHiltViewModelMap keys by class name. Callers must set contextModule on the builder
 * before build(), and the first request for UserPreferences also pulls in a WalletDao and
 * therefore the database.
 */
package ir.dalrotor;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import ir.dalrotor.activities.AboutActivity;
import ir.dalrotor.activities.AceptStopRiskActivity;
import ir.dalrotor.activities.AddTicketActivity;
import ir.dalrotor.activities.AlertActivity;
import ir.dalrotor.activities.AuthenticationStepOneActivity;
import ir.dalrotor.activities.AuthenticationStepOneEmailActivity;
import ir.dalrotor.activities.AuthenticationStepTwoActivity;
import ir.dalrotor.activities.ChangePasswordActivity;
import ir.dalrotor.activities.ChartActivity;
import ir.dalrotor.activities.EditFavoriteListActivity;
import ir.dalrotor.activities.ExchangeHistoryActivity;
import ir.dalrotor.activities.FeatureRequestActivity;
import ir.dalrotor.activities.GiftCardActivity;
import ir.dalrotor.activities.GiftCardHistoryActivity;
import ir.dalrotor.activities.GiftCardReciveActivity;
import ir.dalrotor.activities.HelpSupportActivity;
import ir.dalrotor.activities.MainActivity;
import ir.dalrotor.activities.MarketActivity;
import ir.dalrotor.activities.NotificationActivity;
import ir.dalrotor.activities.PinActivity;
import ir.dalrotor.activities.PortfolioActivity;
import ir.dalrotor.activities.Portfolio_land_activity;
import ir.dalrotor.activities.ProfileActivity;
import ir.dalrotor.activities.ReferralActivity;
import ir.dalrotor.activities.RegisterGiftCardActivity;
import ir.dalrotor.activities.RialWithdrawalActivity;
import ir.dalrotor.activities.SecurityActivity;
import ir.dalrotor.activities.SelectWalletActivity;
import ir.dalrotor.activities.SettingsActivity;
import ir.dalrotor.activities.ShortCutActivity;
import ir.dalrotor.activities.TFASettingActivity;
import ir.dalrotor.activities.TicketActivity;
import ir.dalrotor.activities.TicketDetailActivity;
import ir.dalrotor.activities.TradesOrderHistoryActivity;
import ir.dalrotor.activities.TransactionsActivity;
import ir.dalrotor.activities.TreeChartActivity;
import ir.dalrotor.activities.WalletActivity;
import ir.dalrotor.activities.AceptStopRiskFieldInjector;
import ir.dalrotor.activities.SettingsFieldInjector;
import ir.dalrotor.activities.deposit_activity.BtcTypeSheet;
import ir.dalrotor.activities.deposit_activity.BtcTypeSheetFieldInjector;
import ir.dalrotor.activities.deposit_activity.DepositActivityNew;
import ir.dalrotor.activities.deposit_activity.DepositActivityNewFieldInjector;
import ir.dalrotor.activities.deposit_activity.DepositSelectNetworkSheet;
import ir.dalrotor.activities.deposit_activity.DepositViewModel;
import ir.dalrotor.activities.deposit_activity.DepositSelectNetworkSheetFieldInjector;
import ir.dalrotor.activities.AuthenticationStepOneFieldInjector;
import ir.dalrotor.activities.ShortCutFieldInjector;
import ir.dalrotor.activities.AuthenticationStepOneEmailFieldInjector;
import ir.dalrotor.activities.AuthenticationStepTwoFieldInjector;
import ir.dalrotor.activities.MainFieldInjector;
import ir.dalrotor.activities.TicketDetailFieldInjector;
import ir.dalrotor.activities.MarketFieldInjector;
import ir.dalrotor.activities.TreeChartFieldInjector;
import ir.dalrotor.activities.PinFieldInjector;
import ir.dalrotor.activities.WalletFieldInjector;
import ir.dalrotor.activities.GiftCardFieldInjector;
import ir.dalrotor.activities.rial_deposit.RialDepositActivity;
import ir.dalrotor.activities.rial_deposit.RialDepositTypeSheet;
import ir.dalrotor.activities.rial_deposit.RialDepositTypeSheetFieldInjector;
import ir.dalrotor.activities.rial_deposit.RialDepositViewModel;
import ir.dalrotor.activities.rial_deposit.with_id.RialDepositWithIdActivity;
import ir.dalrotor.activities.PortfolioFieldInjector;
import ir.dalrotor.activities.GiftCardHistoryFieldInjector;
import ir.dalrotor.activities.GiftCardReceiveMembersInjector;
import ir.dalrotor.activities.ProfileMembersInjector;
import ir.dalrotor.activities.withdrawal_activity.WithdrawalActivityNew;
import ir.dalrotor.activities.withdrawal_activity.WithdrawalSelectNetworkSheet;
import ir.dalrotor.activities.withdrawal_activity.WithdrawalSelectNetworkSheetFieldInjector;
import ir.dalrotor.activities.withdrawal_activity.WithdrawalViewModel;
import ir.dalrotor.activities.HelpSupportMembersInjector;
import ir.dalrotor.activities.RialWithdrawalMembersInjector;
import ir.dalrotor.api.DalrotorApi;
import ir.dalrotor.authorize.repository.AuthorizeRepository;
import ir.dalrotor.authorize.ui.AuthorizeActivity;
import ir.dalrotor.authorize.ui.fragments.AuthEmailFragment;
import ir.dalrotor.authorize.ui.fragments.ConfirmEmailFragment;
import ir.dalrotor.authorize.ui.fragments.ConfirmEmailFragmentFieldInjector;
import ir.dalrotor.authorize.ui.fragments.ConfirmMobileFragment;
import ir.dalrotor.authorize.ui.fragments.ForgetPassFragment;
import ir.dalrotor.authorize.ui.fragments.LoginFragment;
import ir.dalrotor.authorize.ui.fragments.LoginFragmentFieldInjector;
import ir.dalrotor.authorize.ui.fragments.RegisterFragment;
import ir.dalrotor.authorize.ui.fragments.RegisterFragmentFieldInjector;
import ir.dalrotor.authorize.ui.fragments.SetNewPassFragment;
import ir.dalrotor.authorize.ui.fragments.AuthEmailFragmentFieldInjector;
import ir.dalrotor.authorize.ui.fragments.ConfirmMobileFragmentBinder;
import ir.dalrotor.authorize.ui.viewmodel.AuthorizeViewModel;
import ir.dalrotor.changemobile.ui.activities.ChangeMobileActivity;
import ir.dalrotor.changemobile.ui.fragments.ChangeMobileStep1FieldInjector;
import ir.dalrotor.changemobile.ui.fragments.ChangeMobileStep1Fragment;
import ir.dalrotor.changemobile.ui.fragments.ChangeMobileStep2FieldInjector;
import ir.dalrotor.changemobile.ui.fragments.ChangeMobileStep2Fragment;
import ir.dalrotor.changemobile.ui.fragments.ChangeMobileStep3Fragment;
import ir.dalrotor.changemobile.viewmodel.ChangeMobileViewModel;
import ir.dalrotor.database.AppDatabase;
import ir.dalrotor.database.CoinDao;
import ir.dalrotor.database.NetworkDao;
import ir.dalrotor.database.WalletDao;
import ir.dalrotor.fragments.AccountFragment;
import ir.dalrotor.fragments.AntiPhisingFragment;
import ir.dalrotor.fragments.CustomConfirmFragment;
import ir.dalrotor.fragments.CustomMessageFragment;
import ir.dalrotor.fragments.DashboardCoinsFragment;
import ir.dalrotor.fragments.DashboardFragment;
import ir.dalrotor.fragments.EmergencyCancelInfoDialog;
import ir.dalrotor.fragments.FundsFragment;
import ir.dalrotor.fragments.MarketListFragment;
import ir.dalrotor.fragments.MarketsFragment;
import ir.dalrotor.fragments.NewsFragment;
import ir.dalrotor.fragments.DalrotorCaptchaFragment;
import ir.dalrotor.fragments.DalrotorMarketsFragment;
import ir.dalrotor.fragments.OrderHistoryFragment;
import ir.dalrotor.fragments.RateAppBottomSheetFragment;
import ir.dalrotor.fragments.ResetPassSuccessBottomSheetFragment;
import ir.dalrotor.fragments.SupportFragment;
import ir.dalrotor.fragments.TradeHistoryFragment;
import ir.dalrotor.fragments.TradesFragment;
import ir.dalrotor.fragments.SupportFieldInjector;
import ir.dalrotor.fragments.authentication.AuthAdmotionFragment;
import ir.dalrotor.fragments.authentication.AuthFaceScanFragment;
import ir.dalrotor.fragments.authentication.AuthMismatchFragment;
import ir.dalrotor.fragments.authentication.AuthMobileCorrectionFragment;
import ir.dalrotor.fragments.authentication.AuthOneBankInfoFragment;
import ir.dalrotor.fragments.authentication.AuthOneIdentityFragment;
import ir.dalrotor.fragments.authentication.AuthOneMobileFragment;
import ir.dalrotor.fragments.authentication.AuthPhoneAdderssFragment;
import ir.dalrotor.fragments.authentication.AuthPhoneConfirmFragment;
import ir.dalrotor.fragments.authentication.AuthRulesFirstViewFragment;
import ir.dalrotor.fragments.authentication.AuthRulesFragment;
import ir.dalrotor.fragments.authentication.AuthSelectAuthTypeFragment;
import ir.dalrotor.fragments.authentication.AuthSelfieAuthFragment;
import ir.dalrotor.fragments.authentication.AuthSelfieOnePage;
import ir.dalrotor.fragments.authentication.AuthSelfieThreePage;
import ir.dalrotor.fragments.authentication.AuthSelfieTwoPage;
import ir.dalrotor.fragments.authentication.AuthSerialNumberAuthFragment;
import ir.dalrotor.fragments.authentication.AuthUploadRetryFragment;
import ir.dalrotor.fragments.authentication.AuthVideoNoticeFragment;
import ir.dalrotor.fragments.authentication.AuthVideoPreviewFragment;
import ir.dalrotor.fragments.authentication.AuthOneBankInfoFieldInjector;
import ir.dalrotor.fragments.authentication.AuthOneIdentityFieldInjector;
import ir.dalrotor.fragments.authentication.AuthOneMobileFieldInjector;
import ir.dalrotor.fragments.authentication.AuthPhoneAddressFieldInjector;
import ir.dalrotor.fragments.authentication.AuthPhoneConfirmFieldInjector;
import ir.dalrotor.fragments.authentication.AuthSelectAuthTypeFieldInjector;
import ir.dalrotor.fragments.authentication.AuthFaceScanFieldInjector;
import ir.dalrotor.fragments.bottom_sheets.AddAvailableBalanceSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.AddBankCardSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.ConfirmOrderSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.CreateExChangeSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.CustomerServiceSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.CustomizeTradePageSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.DeleteSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.EmergencyCancellationSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.ExChangeMinBalanceSheet;
import ir.dalrotor.fragments.bottom_sheets.ExchangeMinAmountBottomSheet;
import ir.dalrotor.fragments.bottom_sheets.FastConvertSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.InfoSheetDynamicFragment;
import ir.dalrotor.fragments.bottom_sheets.LowBalanceSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.NotificationStatusSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.OrderTypeInfoSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.SelectExchangeMarketSheet;
import ir.dalrotor.fragments.bottom_sheets.SendMessageTicketSheetFragment;
import ir.dalrotor.fragments.bottom_sheets.FastConvertSheetFieldInjector;
import ir.dalrotor.fragments.bottom_sheets.InfoSheetDynamicFieldInjector;
import ir.dalrotor.fragments.bottom_sheets.LowBalanceSheetFieldInjector;
import ir.dalrotor.fragments.bottom_sheets.NotificationStatusSheetFieldInjector;
import ir.dalrotor.fragments.bottom_sheets.OrderTypeInfoSheetFieldInjector;
import ir.dalrotor.fragments.bottom_sheets.AddAvailableBalanceSheetFieldInjector;
import ir.dalrotor.fragments.bottom_sheets.AddBankCardSheetFieldInjector;
import ir.dalrotor.fragments.bottom_sheets.ConfirmOrderSheetFieldInjector;
import ir.dalrotor.fragments.bottom_sheets.CustomerServiceSheetFieldInjector;
import ir.dalrotor.fragments.bottom_sheets.CustomizeTradePageSheetFieldInjector;
import ir.dalrotor.fragments.bottom_sheets.DeleteSheetFieldInjector;
import ir.dalrotor.fragments.CustomConfirmFieldInjector;
import ir.dalrotor.fragments.CustomMessageFieldInjector;
import ir.dalrotor.fragments.DashboardCoinsFieldInjector;
import ir.dalrotor.fragments.DashboardFieldInjector;
import ir.dalrotor.fragments.gift.ConfirmGiftWithdrawFragment;
import ir.dalrotor.fragments.gift.GiftCardDigitalAmountFragment;
import ir.dalrotor.fragments.gift.GiftCardPhysicalAmountFragment;
import ir.dalrotor.fragments.gift.GiftCardReceiverInfoFieldInjector;
import ir.dalrotor.fragments.gift.GiftCardReceiverInfoFragment;
import ir.dalrotor.fragments.gift.GiftCardRulesFieldInjector;
import ir.dalrotor.fragments.gift.GiftCardRulesFragment;
import ir.dalrotor.fragments.gift.GiftInvoiceFragment;
import ir.dalrotor.fragments.gift.ReceiveGiftCardFieldInjector;
import ir.dalrotor.fragments.gift.ReceiveGiftCardFragment;
import ir.dalrotor.fragments.gift.ReceivedGiftCardHistoryFieldInjector;
import ir.dalrotor.fragments.gift.ReceivedGiftCardHistoryFragment;
import ir.dalrotor.fragments.gift.SelectGiftCardDesignFragment;
import ir.dalrotor.fragments.gift.SelectGiftCardTypeFragment;
import ir.dalrotor.fragments.gift.SentGiftCardHistoryFragment;
import ir.dalrotor.fragments.gift.bottomsheet.GiftCadBatchSheetFragment;
import ir.dalrotor.fragments.gift.SelectGiftCardTypeSessionInjector;
import ir.dalrotor.fragments.gift.SentGiftCardHistorySessionInjector;
import ir.dalrotor.fragments.gift.viewmodel.GiftViewModel;
import ir.dalrotor.fragments.FundsFieldInjector;
import ir.dalrotor.fragments.TradesFieldInjector;
import ir.dalrotor.fragments.land_charts_fragments.PieChartLandFragment;
import ir.dalrotor.fragments.land_charts_fragments.PieChartLandFragmentFieldInjector;
import ir.dalrotor.fragments.MarketListFieldInjector;
import ir.dalrotor.fragments.market.DepthChartFragment;
import ir.dalrotor.fragments.MarketsFieldInjector;
import ir.dalrotor.fragments.trade_exhange_fragment.TradeExchangeFragment;
import ir.dalrotor.fragments.trade_exhange_fragment.exChangeFragment.ExChangeFragment;
import ir.dalrotor.fragments.trade_exhange_fragment.exChangeFragment.ExChangeFragmentFieldInjector;
import ir.dalrotor.fragments.DalrotorMarketsFieldInjector;
import ir.dalrotor.fragments.RateAppBottomSheetFieldInjector;
import ir.dalrotor.fragments.AccountFieldInjector;
import ir.dalrotor.mobile.repository.ChangeMobileRepository;
import ir.dalrotor.repositories.AccountViewModel;
import ir.dalrotor.repositories.AlertViewModel2;
import ir.dalrotor.repositories.DepositRepository;
import ir.dalrotor.repositories.DepthViewModel2;
import ir.dalrotor.repositories.EmergencyCancelViewModel2;
import ir.dalrotor.repositories.ExChangeRepository;
import ir.dalrotor.repositories.FeatureRepository;
import ir.dalrotor.repositories.GiftViewModel2;
import ir.dalrotor.repositories.MainRepository;
import ir.dalrotor.repositories.NotificationRepository;
import ir.dalrotor.repositories.ProfileRepository;
import ir.dalrotor.repositories.ReferralRepository;
import ir.dalrotor.repositories.Repository;
import ir.dalrotor.repositories.RialDepositRepository;
import ir.dalrotor.repositories.TicketingRepository;
import ir.dalrotor.repositories.TradeHistoryViewModel;
import ir.dalrotor.repositories.TransactionHistoryViewModel;
import ir.dalrotor.repositories.VerificationViewModel;
import ir.dalrotor.repositories.VersionRepository;
import ir.dalrotor.repositories.WithdrawalRepository;
import ir.dalrotor.viewmodel.AlertViewModel;
import ir.dalrotor.viewmodel.AuthenticationViewModel;
import ir.dalrotor.viewmodel.DashboardViewModel;
import ir.dalrotor.viewmodel.DepthViewModel;
import ir.dalrotor.viewmodel.EmergencyCancelViewModel;
import ir.dalrotor.viewmodel.ExchangeViewModel;
import ir.dalrotor.viewmodel.FeatureRequestViewModel;
import ir.dalrotor.viewmodel.GeneralViewModel;
import ir.dalrotor.viewmodel.HistoryViewModel;
import ir.dalrotor.viewmodel.MainViewModel;
import ir.dalrotor.viewmodel.NotificationViewModel;
import ir.dalrotor.viewmodel.ProfileViewModel;
import ir.dalrotor.viewmodel.ReferalViewModel;
import ir.dalrotor.viewmodel.TicketingViewModel;
import ir.dalrotor.viewmodel.TransactionsViewModel;
import ir.dalrotor.viewmodel.UserAuthViewModel;
import ir.dalrotor.viewmodel.UserSettingViewModel;
import ir.dalrotor.viewmodel.NotificationViewModelKey;
import ir.dalrotor.viewmodel.TransactionsViewModelKey;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import ir.dalrotor.di.DoubleCheck;
import ir.dalrotor.di.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Application dependency graph. Scoped bindings are created lazily and cached
 * with double-checked locking on a sentinel object.
 */
public final class DaggerAppComponent extends SingletonC {
  /**
   * Passed to the database and DAO factory methods; build() supplies a default instance when none
   * was set.
   */
  private final ir.dalrotor.di.AppModule appModule;

  /**
   * Supplies the Context used for the database and UserPreferences, and the Application handed to
   * the view-model factory; build() refuses to create a component without it.
   */
  private final ApplicationContextModule contextModule;

  /**
   * Read only by provideSessionManager, which needs nothing else to make the DalrotorApi.
   */
  private final ir.dalrotor.di.NetworkModule networkModule;

  /**
   * Each cached field starts out holding its own new MemoizedSentinel instance and is replaced once by the
   * built value. The instanceof MemoizedSentinel test is the only "not built yet" signal, so a built value
   * must never itself be an MemoizedSentinel. The field is volatile so the unlocked first read in a provider
   * sees a completely stored value.
   */
  private volatile Object appDatabase = new MemoizedSentinel();

  /**
   * Caches the WalletDao that WalletDaoModule builds from the database; configureHttpClient and
   * the deposit, exchange, main and withdrawal repositories read it.
   */
  private volatile Object settingsDao = new MemoizedSentinel();

  /**
   * Caches the UserPreferences, not an HTTP client. It is published only after configureHttpClient
   * has set its WalletDao, and every activity and fragment helper in this component receives this
   * one object.
   */
  private volatile Object httpClient = new MemoizedSentinel();

  /**
   * sessionManager holds the DalrotorApi returned by provideSessionManager.
   */
  private volatile Object sessionManager = new MemoizedSentinel();

  /**
   * Caches the CoinDao; the deposit, main and withdrawal repositories are its only readers here.
   */
  private volatile Object ordersDao = new MemoizedSentinel();

  /**
   * Caches the NetworkDao, whatever the field name says; ExChangeRepository is its one consumer.
   */
  private volatile Object walletDao = new MemoizedSentinel();

  /**
   * Only stores the three modules, so creating the component opens no database and builds no
   * DalrotorApi; that work waits for the first provider call.
   */
  private DaggerAppComponent(ApplicationContextModule contextModuleParam,
      ir.dalrotor.di.AppModule appModuleParam, ir.dalrotor.di.NetworkModule networkModuleParam) {
    this.contextModule = contextModuleParam;
    this.appModule = appModuleParam;
    this.networkModule = networkModuleParam;
  }

  /**
   * Each call returns a new builder. Two components built this way share none of the cached
   * instances above, so each one gets its own database, DAOs, UserPreferences and DalrotorApi.
   */
  public static DaggerAppComponentBuilder builder() {
    // The builder has a setter only for contextModule; appModule and networkModule stay null until
    // build() fills them with new instances.
    return new DaggerAppComponentBuilder();
  }

  @Override
  public void inject(App app) {
  }

  /**
   * A new builder per call. Each retained component it builds keeps its own lifecycle cache but
   * reads the same root caches through DaggerAppComponent.this.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilder();
  }

  /**
   * Collects modules for one component. Its constructor is private, so builder() is the way to get
   * one. Calling build() twice on the same builder returns two components that share the module
   * objects but none of the cached values.
   */
  public static final class DaggerAppComponentBuilder {
    /**
     * Stays null until contextModule(...) is called; while it is null, build() throws
     * IllegalStateException through Preconditions.checkBuilderRequirement.
     */
    private ApplicationContextModule contextModule;

    /**
     * Filled with a default AppModule in build() if still null; later build() calls on the same
     * builder reuse that instance.
     */
    private ir.dalrotor.di.AppModule appModule;

    /**
     * Filled with a default NetworkModule in build() if still null; like appModule it then
     * persists across further build() calls.
     */
    private ir.dalrotor.di.NetworkModule networkModule;

    private DaggerAppComponentBuilder() {
    }

    public DaggerAppComponentBuilder contextModule(ApplicationContextModule contextModule) {
      // Preconditions.checkNotNull is given the argument before it is stored. Calling this setter again replaces the
      // earlier module, so the last call wins.
      Preconditions.checkNotNull(contextModule);
      this.contextModule = contextModule;
      // Returns this builder so the setter can be chained straight into build().
      return this;
    }

    public SingletonC build() {
      // contextModule is passed with its class to Preconditions.checkBuilderRequirement before anything is built. The providers
      // later read it to build the database and UserPreferences, so set it through
      // contextModule(...) before calling build().
      Preconditions.checkBuilderRequirement(contextModule, ApplicationContextModule.class);
      // A missing AppModule is not an error, unlike a missing contextModule; a default one is
      // created here instead.
      if (appModule == null) {
        this.appModule = new ir.dalrotor.di.AppModule();
      }
      // The module behind DalrotorApi gets the same defaulting.
      if (networkModule == null) {
        this.networkModule = new ir.dalrotor.di.NetworkModule();
      }
      // Returned as its SingletonC supertype; nothing beyond the holder object is constructed at
      // this point.
      return new DaggerAppComponent(contextModule, appModule, networkModule);
    }
  }

  /**
   * Finishes a fresh UserPreferences by setting its WalletDao. It runs inside provideHttpClient's
   * lock and before the field is written, so no caller of provideHttpClient can obtain the object
   * without that DAO. The returned reference is the same object it was given, and
   * provideHttpClient ignores it.
   */
  private UserPreferences configureHttpClient(UserPreferences httpClientParam) {
    // Takes the settingsDao lock and, on a cold start, the appDatabase lock inside it, giving the
    // nesting httpClient, then settingsDao, then appDatabase.
    UserPreferencesInjector.injectWalletDao(httpClientParam, provideSettingsDao());
    return httpClientParam;
  }

  /**
   * Returns the cached NetworkDao, building it on first use from appModule and the database.
   */
  private NetworkDao provideWalletDao() {
    // Reads the volatile field once into a local; once a value has been published, the method
    // returns it without ever locking.
    Object local = walletDao;
    // Seeing the placeholder only means nothing was published when the field was read; the recheck
    // under the lock decides whether this thread builds.
    if (local instanceof MemoizedSentinel) {
      // The lock is the placeholder object itself, not this. Threads racing on the first call
      // therefore queue on the same monitor, while the six caches stay independent of one another:
      // building the database does not block a caller that only needs DalrotorApi.
      synchronized (local) {
        // Re-reads after the lock is held. Example: two threads both see the placeholder; the
        // first enters, builds and stores the NetworkDao; the second then enters, finds the DAO
        // here and returns it without building a second one.
        local = walletDao;
        if (local instanceof MemoizedSentinel) {
          // Calls provideAppDatabase while holding this lock. provideAppDatabase calls no other
          // provider, so its lock is only ever taken inside a DAO lock and never around one.
          local = ir.dalrotor.di.NetworkDaoModule_ProvideWalletDaoFactory.provideWalletDao(appModule, provideAppDatabase());
          // DoubleCheck.reentrantCheck is handed the old placeholder and the new value while the field still holds
          // the placeholder, so this call stays between building and publishing.
          DoubleCheck.reentrantCheck(walletDao, local);
          // The volatile write publishes the fully built DAO to threads taking the unlocked path
          // at the top of the method.
          walletDao = local;
        }
      }
    }
    // The cast holds because this field only ever receives the factory's NetworkDao.
    return (NetworkDao) local;
  }

  /**
   * Builds the database once per component from appModule and the application Context. It calls no
   * other provider of this component, so it is the innermost lock in every chain that reaches it;
   * the three DAO providers, and through them UserPreferences, depend on it.
   */
  private AppDatabase provideAppDatabase() {
    Object local = appDatabase;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = appDatabase;
        if (local instanceof MemoizedSentinel) {
          // The Context comes from contextModule, which is why build() insists on that module;
          // whichever DAO or UserPreferences request comes first triggers this construction.
          local = ir.dalrotor.di.DatabaseModule_ProvideAppDatabaseFactory.provideAppDatabase(appModule, ApplicationContextModule_ProvideContextFactory.provideContext(contextModule));
          DoubleCheck.reentrantCheck(appDatabase, local);
          appDatabase = local;
        }
      }
    }
    return (AppDatabase) local;
  }

  /**
   * Returns the shared UserPreferences. The first call builds it from the Context, injects its
   * WalletDao and only then publishes it, so that first call may also open the database.
   */
  private UserPreferences provideHttpClient() {
    Object local = httpClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = httpClient;
        if (local instanceof MemoizedSentinel) {
          // Built from the Context alone; at this point its WalletDao is not yet set.
          UserPreferences userPreferences = UserPreferencesProvider.provideUserPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(contextModule));
          // Kept in local so the object that gets configured below is the same one that gets
          // published.
          local = userPreferences;
          // Must run before the field is assigned. With the order swapped, a thread on the
          // unlocked path could receive a UserPreferences whose WalletDao is still unset.
          configureHttpClient(userPreferences);
          DoubleCheck.reentrantCheck(httpClient, local);
          httpClient = local;
        }
      }
    }
    return (UserPreferences) local;
  }

  /**
   * Returns the WalletDao made by WalletDaoModule; this is the same object configureHttpClient
   * injects into UserPreferences.
   */
  private WalletDao provideSettingsDao() {
    Object local = settingsDao;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = settingsDao;
        if (local instanceof MemoizedSentinel) {
          // Holds settingsDao's lock while provideAppDatabase takes its own; once the database is
          // cached, provideAppDatabase returns without locking.
          local = ir.dalrotor.di.WalletDaoModule_ProvideWalletDaoFactory.provideWalletDao(appModule, provideAppDatabase());
          DoubleCheck.reentrantCheck(settingsDao, local);
          settingsDao = local;
        }
      }
    }
    return (WalletDao) local;
  }

  /**
   * Returns the CoinDao, built once from appModule and the database on the first request.
   */
  private CoinDao provideOrdersDao() {
    Object local = ordersDao;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = ordersDao;
        if (local instanceof MemoizedSentinel) {
          // The CoinDao factory needs the database, so the first call here may also build the
          // AppDatabase.
          local = ir.dalrotor.di.CoinDaoModule_ProvideCoinDaoFactory.provideCoinDao(appModule, provideAppDatabase());
          DoubleCheck.reentrantCheck(ordersDao, local);
          ordersDao = local;
        }
      }
    }
    return (CoinDao) local;
  }

  /**
   * Returns the shared DalrotorApi. It depends only on networkModule and takes no other lock, so
   * any provider may call it while holding its own lock.
   */
  private DalrotorApi provideSessionManager() {
    // Follows the same read, lock, recheck and publish steps as the database and DAO providers.
    Object local = sessionManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = sessionManager;
        if (local instanceof MemoizedSentinel) {
          // Only networkModule is needed, so no database or Context work happens on this path.
          local = ir.dalrotor.di.ApiModule_ProvideSessionManagerFactory.provideSessionManager(networkModule);
          DoubleCheck.reentrantCheck(sessionManager, local);
          sessionManager = local;
        }
      }
    }
    return (DalrotorApi) local;
  }

  /**
   * Bound to the enclosing component, so every retained component it builds reaches the same root
   * caches; build() takes no inputs.
   */
  private final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    @Override
    public ActivityRetainedC build() {
      return new ActivityRetainedComponentImpl();
    }
  }

  /**
   * Caches one value per instance, the result of ActivityRetainedComponentManager_Lifecycle_Factory.newInstance(), and
   * hands out a new builder for each activity component.
   */
  private final class ActivityRetainedComponentImpl extends ActivityRetainedC {
    /**
     * Holds its own placeholder until the first getActivityRetainedLifecycle call on this retained
     * component replaces it with the lifecycle object.
     */
    private volatile Object componentManager = new MemoizedSentinel();

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Repeated calls on one retained component return the same cached object, cast from Object
      // to the lifecycle type.
      return (ActivityRetainedLifecycle) provideComponentManager();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new builder per call; every activity component made from it shares this retained
      // component and the root.
      return new ActivityComponentBuilder();
    }

    /**
     * Uses the same placeholder lock and recheck as the root providers, scoped to this retained
     * component; it returns Object and leaves the cast to its caller.
     */
    private Object provideComponentManager() {
      Object local = componentManager;
      if (local instanceof MemoizedSentinel) {
        synchronized (local) {
          local = componentManager;
          if (local instanceof MemoizedSentinel) {
            // Created only after the recheck, so threads racing on the first call end up sharing
            // one instance.
            local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            DoubleCheck.reentrantCheck(componentManager, local);
            componentManager = local;
          }
        }
      }
      return local;
    }

    /**
     * Collects the Activity for one activity component; it must be set through a() or activity()
     * before build().
     */
    private final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
      private Activity activity;

      /**
       * Forwards to activity() so both entry points apply the same null check and the last value
       * set wins.
       */
      public ActivityComponentBuilder a(Activity activity) {
        activity(activity);
        return this;
      }

      public ActivityComponentBuilder activity(Activity activity) {
        // Preconditions.checkNotNull is given the activity before it is stored. A later call replaces the earlier
        // activity.
        Preconditions.checkNotNull(activity);
        this.activity = activity;
        return this;
      }

      @Override
      public ActivityC build() {
        // activity is passed with its class to Preconditions.checkBuilderRequirement before the component is created. Each
        // build() yields a fresh ActivityComponentImpl.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponentImpl(activity);
      }
    }

    /**
     * Collects the SavedStateHandle for one view-model component; getHiltInternalFactoryFactory
     * hands a new instance of this builder to the factory on each call.
     */
    private final class ViewModelCBuilder implements ViewModelComponentBuilder {
      private SavedStateHandle savedStateHandle;

      /**
       * Delegates to savedStateHandle() so the handle passes its null check before being stored;
       * it returns the interface type rather than this class.
       */
      public ViewModelComponentBuilder a(SavedStateHandle savedStateHandle) {
        savedStateHandle(savedStateHandle);
        return this;
      }

      @Override
      public ViewModelC build() {
        // savedStateHandle is passed with its class to Preconditions.checkBuilderRequirement before the ViewModelCImpl is
        // constructed. Set it through a() or savedStateHandle() first.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new ViewModelCImpl(savedStateHandle);
      }

      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        // Preconditions.checkNotNull is given the handle before it is stored. The last call before build() wins.
        Preconditions.checkNotNull(handle);
        this.savedStateHandle = handle;
        return this;
      }
    }

    /**
     * Sends activity injection to the per-screen helpers below and supplies this activity's
     * view-model key set and factory. Each helper hands the root's UserPreferences to a static
     * injector.
     */
    private final class ActivityComponentImpl extends ActivityC {
      private ActivityComponentImpl(Activity activityParam) {
      }

      @Override
      public void injectTransactionsActivity(TransactionsActivity transactionsActivity) {
      }

      /**
       * Delegates to a helper with a 2 suffix: Java will not allow two methods with the same name
       * and parameter types that differ only in return type, and the helper returns the instance.
       */
      @Override
      public void injectAceptStopRiskActivity(AceptStopRiskActivity aceptStopRiskActivity) {
        injectAceptStopRiskActivity2(aceptStopRiskActivity);
      }

      @Override
      public void injectAboutActivity(AboutActivity aboutActivity) {
      }

      @Override
      public void injectSecurityActivity(SecurityActivity securityActivity) {
      }

      @Override
      public void injectSelectWalletActivity(SelectWalletActivity selectWalletActivity) {
      }

      @Override
      public void injectTFASettingActivity(TFASettingActivity tFASettingActivity) {
      }

      @Override
      public void injectFeatureRequestActivity(FeatureRequestActivity featureRequestActivity) {
      }

      @Override
      public void injectChartActivity(ChartActivity chartActivity) {
      }

      @Override
      public void injectTicketActivity(TicketActivity ticketActivity) {
      }

      @Override
      public void injectAddTicketActivity(AddTicketActivity addTicketActivity) {
      }

      /**
       * AuthenticationStepOneEmailActivity gets the shared UserPreferences through its field
       * injector via the helper.
       */
      @Override
      public void injectAuthenticationStepOneEmailActivity(
          AuthenticationStepOneEmailActivity authenticationStepOneEmailActivity) {
        injectAuthenticationStepOneEmailActivity2(authenticationStepOneEmailActivity);
      }

      @Override
      public void injectNotificationActivity(NotificationActivity notificationActivity) {
      }

      @Override
      public void injectReferralActivity(ReferralActivity referralActivity) {
      }

      /**
       * MarketActivity's user field receives the UserPreferences through MarketFieldInjector via
       * the helper.
       */
      @Override
      public void injectMarketActivity(MarketActivity marketActivity) {
        injectMarketActivity2(marketActivity);
      }

      @Override
      public void injectExchangeHistoryActivity(ExchangeHistoryActivity exchangeHistoryActivity) {
      }

      @Override
      public void injectTradesOrderHistoryActivity(
          TradesOrderHistoryActivity tradesOrderHistoryActivity) {
      }

      /**
       * The gift-card history screen receives the same UserPreferences object as every other
       * injected activity.
       */
      @Override
      public void injectGiftCardHistoryActivity(GiftCardHistoryActivity giftCardHistoryActivity) {
        injectGiftCardHistoryActivity2(giftCardHistoryActivity);
      }

      /**
       * The second authentication step is injected through its own field injector, with the same
       * shared UserPreferences.
       */
      @Override
      public void injectAuthenticationStepTwoActivity(
          AuthenticationStepTwoActivity authenticationStepTwoActivity) {
        injectAuthenticationStepTwoActivity2(authenticationStepTwoActivity);
      }

      /**
       * The helper uses GiftCardReceiveMembersInjector.injectFactory rather than an injectUser
       * method; the argument is still the shared UserPreferences.
       */
      @Override
      public void injectGiftCardReciveActivity(GiftCardReciveActivity giftCardReciveActivity) {
        injectGiftCardReciveActivity2(giftCardReciveActivity);
      }

      /**
       * Takes the same injectFactory route as the gift-card receive screen, also passing the
       * UserPreferences.
       */
      @Override
      public void injectHelpSupportActivity(HelpSupportActivity helpSupportActivity) {
        injectHelpSupportActivity2(helpSupportActivity);
      }

      @Override
      public void injectRegisterGiftCardActivity(
          RegisterGiftCardActivity registerGiftCardActivity) {
      }

      /**
       * RialWithdrawalMembersInjector.injectFactory gets the UserPreferences through the helper.
       */
      @Override
      public void injectRialWithdrawalActivity(RialWithdrawalActivity rialWithdrawalActivity) {
        injectRialWithdrawalActivity2(rialWithdrawalActivity);
      }

      /**
       * MainActivity is injected like the other user-field screens; if it is the first consumer,
       * this call also builds UserPreferences and the WalletDao and database behind it.
       */
      @Override
      public void injectMainActivity(MainActivity mainActivity) {
        injectMainActivity2(mainActivity);
      }

      /**
       * The ticket detail screen gets the UserPreferences from TicketDetailFieldInjector through
       * the helper.
       */
      @Override
      public void injectTicketDetailActivity(TicketDetailActivity ticketDetailActivity) {
        injectTicketDetailActivity2(ticketDetailActivity);
      }

      /**
       * The first authentication step receives the shared UserPreferences like the later steps.
       */
      @Override
      public void injectAuthenticationStepOneActivity(
          AuthenticationStepOneActivity authenticationStepOneActivity) {
        injectAuthenticationStepOneActivity2(authenticationStepOneActivity);
      }

      /**
       * ProfileActivity uses the injectFactory route with the shared UserPreferences.
       */
      @Override
      public void injectProfileActivity(ProfileActivity profileActivity) {
        injectProfileActivity2(profileActivity);
      }

      /**
       * GiftCardActivity's user field is set from the root cache through GiftCardFieldInjector.
       */
      @Override
      public void injectGiftCardActivity(GiftCardActivity giftCardActivity) {
        injectGiftCardActivity2(giftCardActivity);
      }

      /**
       * PortfolioActivity gets the shared UserPreferences through PortfolioFieldInjector.
       */
      @Override
      public void injectPortfolioActivity(PortfolioActivity portfolioActivity) {
        injectPortfolioActivity2(portfolioActivity);
      }

      /**
       * ShortCutActivity is injected the same way as the main screen, through
       * ShortCutFieldInjector.
       */
      @Override
      public void injectShortCutActivity(ShortCutActivity shortCutActivity) {
        injectShortCutActivity2(shortCutActivity);
      }

      @Override
      public void injectRialDepositActivity(RialDepositActivity rialDepositActivity) {
      }

      /**
       * Goes through injectRialDepositWithIdActivity2, which uses the session-manager injector.
       */
      @Override
      public void injectRialDepositWithIdActivity(
          RialDepositWithIdActivity rialDepositWithIdActivity) {
        injectRialDepositWithIdActivity2(rialDepositWithIdActivity);
      }

      /**
       * WalletActivity's user field receives the root's UserPreferences.
       */
      @Override
      public void injectWalletActivity(WalletActivity walletActivity) {
        injectWalletActivity2(walletActivity);
      }

      /**
       * PinActivity gets the same UserPreferences, so any change a screen makes to it is seen by
       * every other injected screen.
       */
      @Override
      public void injectPinActivity(PinActivity pinActivity) {
        injectPinActivity2(pinActivity);
      }

      @Override
      public void injectEditFavoriteListActivity(EditFavoriteListActivity editFavoriteListActivity) {
      }

      @Override
      public void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity) {
      }

      /**
       * The override and helper names differ from the class name: DepositActivityNew is handled by
       * injectDepositActivity2.
       */
      @Override
      public void injectDepositActivity(DepositActivityNew depositActivityNew) {
        injectDepositActivity2(depositActivityNew);
      }

      /**
       * WithdrawalActivityNew is handled by injectWithdrawalActivity2, whose injector is named by
       * its full package.
       */
      @Override
      public void injectWithdrawalActivity(WithdrawalActivityNew withdrawalActivityNew) {
        injectWithdrawalActivity2(withdrawalActivityNew);
      }

      @Override
      public void injectAuthorizeActivity(AuthorizeActivity authorizeActivity) {
      }

      @Override
      public void injectChangeMobileActivity(ChangeMobileActivity changeMobileActivity) {
      }

      /**
       * SettingsActivity gets the shared UserPreferences through SettingsFieldInjector.
       */
      @Override
      public void injectSettingsActivity(SettingsActivity settingsActivity) {
        injectSettingsActivity2(settingsActivity);
      }

      @Override
      public void injectPortfolio_land_activity(
          Portfolio_land_activity portfolio_land_activity) {
      }

      /**
       * TreeChartActivity gets the shared UserPreferences through TreeChartFieldInjector.
       */
      @Override
      public void injectTreeChartActivity(TreeChartActivity treeChartActivity) {
        injectTreeChartActivity2(treeChartActivity);
      }

      @Override
      public void injectAlertActivity(AlertActivity alertActivity) {
      }

      /**
       * Each call returns a new fragment builder tied to this activity component and, through it,
       * to the root.
       */
      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentComponentBuilder();
      }

      /**
       * Rebuilds the set of 23 view-model keys on every call; the factory uses it to tell which
       * view models this graph can create. Two entries come from getViewModelClass() on class
       * providers instead of a key helper.
       */
      public Set<String> getViewModelKeys() {
        // Uses the ImmutableSet.of overload with six leading elements and a varargs array, so the
        // String[] carries the remaining seventeen names.
        return ImmutableSet.of(ir.dalrotor.viewmodel.AlertViewModelKey.getViewModelKey(),
            ir.dalrotor.viewmodel.AuthenticationViewModelKey.getViewModelKey(),
            ir.dalrotor.authorize.ui.viewmodel.AuthorizeViewModelKey.getViewModelKey(),
            ir.dalrotor.changemobile.viewmodel.ChangeMobileViewModelKey.getViewModelKey(),
            ir.dalrotor.viewmodel.DashboardViewModelKey.getViewModelKey(),
            ir.dalrotor.activities.deposit_activity.DepositViewModelKey.getViewModelKey(),
            new String[]{ir.dalrotor.viewmodel.DepthViewModelKey.getViewModelKey(),
            ir.dalrotor.viewmodel.EmergencyCancelViewModelKey.getViewModelKey(),
            ir.dalrotor.viewmodel.ExchangeViewModelKey.getViewModelKey(),
            ir.dalrotor.viewmodel.FeatureRequestViewModelKey.getViewModelKey(),
            ir.dalrotor.viewmodel.GeneralViewModelKey.getViewModelKey(),
            ir.dalrotor.fragments.gift.viewmodel.GiftViewModelKey.getViewModelKey(),
            ir.dalrotor.viewmodel.HistoryViewModelKey.getViewModelKey(),
            ir.dalrotor.viewmodel.MainViewModelKey.getViewModelKey(),
            NotificationViewModelKey.getViewModelKey(),
            ir.dalrotor.viewmodel.ProfileViewModelKey.getViewModelKey(),
            ir.dalrotor.viewmodel.ReferalViewModelKey.getViewModelKey(),
            ir.dalrotor.activities.rial_deposit.RialDepositViewModelClassProvider.getViewModelClass(),
            ir.dalrotor.viewmodel.TicketingViewModelKey.getViewModelKey(),
            TransactionsViewModelKey.getViewModelKey(),
            ir.dalrotor.viewmodel.UserAuthViewModelKey.getViewModelKey(),
            ir.dalrotor.viewmodel.UserSettingViewModelKey.getViewModelKey(),
            ir.dalrotor.activities.withdrawal_activity.WithdrawalViewModelClassProvider.getViewModelClass()});
      }

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call builds a new factory from the Application in contextModule, the freshly
        // computed key set and a new ViewModelCBuilder; nothing here is cached between calls.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerAppComponent.this.contextModule), getViewModelKeys(), new ViewModelCBuilder());
      }

      /**
       * Passes the root's UserPreferences to AceptStopRiskFieldInjector.injectUser; the helper
       * returns the instance it was given, which the public inject method discards.
       */
      private AceptStopRiskActivity injectAceptStopRiskActivity2(
          AceptStopRiskActivity instance) {
        AceptStopRiskFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
        return instance;
      }

      /**
       * The injector sets the user field of the email-based first authentication step.
       */
      private AuthenticationStepOneEmailActivity injectAuthenticationStepOneEmailActivity2(
          AuthenticationStepOneEmailActivity instance) {
        AuthenticationStepOneEmailFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
        return instance;
      }

      /**
       * GiftCardHistoryFieldInjector.injectUser receives the same UserPreferences as every other
       * helper here.
       */
      private GiftCardHistoryActivity injectGiftCardHistoryActivity2(
          GiftCardHistoryActivity instance) {
        GiftCardHistoryFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
        return instance;
      }

      /**
       * On a cold root, this provideHttpClient call builds the WalletDao and database first.
       */
      private MarketActivity injectMarketActivity2(MarketActivity instance) {
        MarketFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
        return instance;
      }

      /**
       * Mirrors the first-step helper for the second authentication step.
       */
      private AuthenticationStepTwoActivity injectAuthenticationStepTwoActivity2(
          AuthenticationStepTwoActivity instance) {
        AuthenticationStepTwoFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
        return instance;
      }

      /**
       * Uses injectFactory from GiftCardReceiveMembersInjector; the value passed is still the
       * UserPreferences.
       */
      private GiftCardReciveActivity injectGiftCardReciveActivity2(
          GiftCardReciveActivity instance) {
        GiftCardReceiveMembersInjector.injectFactory(instance, DaggerAppComponent.this.provideHttpClient());
        return instance;
      }

      /**
       * HelpSupportMembersInjector.injectFactory receives the shared UserPreferences.
       */
      private HelpSupportActivity injectHelpSupportActivity2(
          HelpSupportActivity instance) {
        HelpSupportMembersInjector.injectFactory(instance, DaggerAppComponent.this.provideHttpClient());
        return instance;
      }

      /**
       * Like the other injectFactory helpers, this one passes the UserPreferences rather than a
       * separate factory object.
       */
      private RialWithdrawalActivity injectRialWithdrawalActivity2(
          RialWithdrawalActivity instance) {
        RialWithdrawalMembersInjector.injectFactory(instance, DaggerAppComponent.this.provideHttpClient());
        return instance;
      }

      /**
       * MainFieldInjector.injectUser sets MainActivity's user field.
       */
      private MainActivity injectMainActivity2(MainActivity instance) {
        MainFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
        return instance;
      }

      /**
       * The ticket detail screen gets the UserPreferences through its own field injector.
       */
      private TicketDetailActivity injectTicketDetailActivity2(
          TicketDetailActivity instance) {
        TicketDetailFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
        return instance;
      }

      /**
       * The first authentication step's field injector receives the shared UserPreferences.
       */
      private AuthenticationStepOneActivity injectAuthenticationStepOneActivity2(
          AuthenticationStepOneActivity instance) {
        AuthenticationStepOneFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
        return instance;
      }

      /**
       * ProfileMembersInjector.injectFactory gets the same UserPreferences object.
       */
      private ProfileActivity injectProfileActivity2(ProfileActivity instance) {
        ProfileMembersInjector.injectFactory(instance, DaggerAppComponent.this.provideHttpClient());
        return instance;
      }

      /**
       * GiftCardFieldInjector.injectUser receives the cached UserPreferences.
       */
      private GiftCardActivity injectGiftCardActivity2(GiftCardActivity instance) {
        GiftCardFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
        return instance;
      }

      /**
       * PortfolioFieldInjector.injectUser receives the cached UserPreferences.
       */
      private PortfolioActivity injectPortfolioActivity2(PortfolioActivity instance) {
        PortfolioFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
        return instance;
      }

      /**
       * ShortCutFieldInjector.injectUser receives the cached UserPreferences.
       */
      private ShortCutActivity injectShortCutActivity2(ShortCutActivity instance) {
        ShortCutFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
        return instance;
      }

      /**
       * WalletFieldInjector.injectUser receives the cached UserPreferences.
       */
      private WalletActivity injectWalletActivity2(WalletActivity instance) {
        WalletFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
        return instance;
      }

      /**
       * PinFieldInjector.injectUser receives the cached UserPreferences.
       */
      private PinActivity injectPinActivity2(PinActivity instance) {
        PinFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
        return instance;
      }

      /**
       * DepositActivityNewFieldInjector sets the user field on the deposit screen.
       */
      private DepositActivityNew injectDepositActivity2(DepositActivityNew instance) {
        DepositActivityNewFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
        return instance;
      }

      /**
       * The withdrawal screen's injector is referenced by full package name but receives the same
       * UserPreferences.
       */
      private WithdrawalActivityNew injectWithdrawalActivity2(
          WithdrawalActivityNew instance) {
        ir.dalrotor.activities.withdrawal_activity.WithdrawalActivityNewFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
        return instance;
      }

      /**
       * SettingsFieldInjector.injectUser receives the cached UserPreferences.
       */
      private SettingsActivity injectSettingsActivity2(SettingsActivity instance) {
        SettingsFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
        return instance;
      }

      /**
       * TreeChartFieldInjector.injectUser receives the cached UserPreferences.
       */
      private TreeChartActivity injectTreeChartActivity2(TreeChartActivity instance) {
        TreeChartFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
        return instance;
      }

      /**
       * Returns the same activity after the session-manager injector has run.
       */
      private RialDepositWithIdActivity injectRialDepositWithIdActivity2(
          RialDepositWithIdActivity instance) {
        // RialDepositWithIdActivityInjector.injectSessionManager receives the UserPreferences from
        // provideHttpClient, not the DalrotorApi from provideSessionManager.
        ir.dalrotor.activities.rial_deposit.with_id.RialDepositWithIdActivityInjector.injectSessionManager(instance, DaggerAppComponent.this.provideHttpClient());
        return instance;
      }

      /**
       * Collects the Fragment for one fragment component; a() and fragment() both null-check it,
       * and build() throws IllegalStateException while it is unset.
       */
      private final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        private Fragment fragment;

        /**
         * Alias that applies the same null check by going through fragment().
         */
        public FragmentComponentBuilder a(Fragment fragment) {
          fragment(fragment);
          return this;
        }

        @Override
        public FragmentC build() {
          // fragment is passed with its class to Preconditions.checkBuilderRequirement before the component is created.
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentComponentImpl(fragment);
        }

        public FragmentComponentBuilder fragment(Fragment fragment) {
          // Preconditions.checkNotNull is given the fragment before it is stored. The last call wins.
          Preconditions.checkNotNull(fragment);
          this.fragment = fragment;
          return this;
        }
      }

      /**
       * Sends fragment injection to helpers that, like the activity ones, pass the root's
       * UserPreferences, and reuses the enclosing activity's view-model factory.
       */
      private final class FragmentComponentImpl extends FragmentC {
        private FragmentComponentImpl(Fragment fragmentParam) {
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          // Delegates to the activity component, so fragments see the same 23 keys and the same
          // root; a new factory and ViewModelCBuilder are still made on each call.
          return ActivityComponentImpl.this.getHiltInternalFactoryFactory();
        }

        @Override
        public void injectAuthSelfieAuthFragment(AuthSelfieAuthFragment authSelfieAuthFragment) {
        }

        @Override
        public void injectMismatchFragment(AuthMismatchFragment mismatchFragment) {
        }

        /**
         * TradesFragment gets the shared UserPreferences through its helper.
         */
        @Override
        public void injectTradesFragment(TradesFragment tradesFragment) {
          injectTradesFragment2(tradesFragment);
        }

        /**
         * The dashboard coins list is injected through DashboardCoinsFieldInjector.
         */
        @Override
        public void injectDashboardCoinsFragment(DashboardCoinsFragment dashboardCoinsFragment) {
          injectDashboardCoinsFragment2(dashboardCoinsFragment);
        }

        @Override
        public void injectResetPassSuccessBottomSheetFragment(
            ResetPassSuccessBottomSheetFragment resetPassSuccessBottomSheetFragment) {
        }

        @Override
        public void injectDepthChartFragment(DepthChartFragment depthChartFragment) {
        }

        /**
         * The override is named injectCustomerServiceSheet while the type is
         * CustomerServiceSheetFragment; the helper follows the override's name.
         */
        @Override
        public void injectCustomerServiceSheet(
            CustomerServiceSheetFragment customerServiceSheetFragment) {
          injectCustomerServiceSheet2(customerServiceSheetFragment);
        }

        @Override
        public void injectAuthRulesFirstViewFragment(
            AuthRulesFirstViewFragment authRulesFirstViewFragment) {
        }

        /**
         * AddBankCardSheetFragment is handled by injectAddBankCardSheet2.
         */
        @Override
        public void injectAddBankCardSheet(AddBankCardSheetFragment addBankCardSheetFragment) {
          injectAddBankCardSheet2(addBankCardSheetFragment);
        }

        /**
         * The gift-card receive fragment sets its user field through ReceiveGiftCardFieldInjector.
         */
        @Override
        public void injectReceiveGiftCardFragment(ReceiveGiftCardFragment receiveGiftCardFragment) {
          injectReceiveGiftCardFragment2(receiveGiftCardFragment);
        }

        @Override
        public void injectCustomConfirmFragment(CustomConfirmFragment customConfirmFragment) {
          injectCustomConfirmFragment2(customConfirmFragment);
        }

        /**
         * The face-scan step receives the UserPreferences through AuthFaceScanFieldInjector.
         */
        @Override
        public void injectAuthFaceScanFragment(AuthFaceScanFragment authFaceScanFragment) {
          injectAuthFaceScanFragment2(authFaceScanFragment);
        }

        /**
         * The authentication type chooser is injected through its own field injector.
         */
        @Override
        public void injectAuthSelectAuthTypeFragment(
            AuthSelectAuthTypeFragment authSelectAuthTypeFragment) {
          injectAuthSelectAuthTypeFragment2(authSelectAuthTypeFragment);
        }

        @Override
        public void injectEmergencyCancellationSheetFragment(
            EmergencyCancellationSheetFragment emergencyCancellationSheetFragment) {
        }

        /**
         * This screen's helper uses SentGiftCardHistorySessionInjector; it still passes the
         * UserPreferences.
         */
        @Override
        public void injectSentGiftCardHistoryFragment(
            SentGiftCardHistoryFragment sentGiftCardHistoryFragment) {
          injectSentGiftCardHistoryFragment2(sentGiftCardHistoryFragment);
        }

        /**
         * The helper here is injectCustomizeTradePageSheet, without the 2 suffix, because its name
         * already differs from this override.
         */
        @Override
        public void injectCustomizeTradePageSheetFragment(
            CustomizeTradePageSheetFragment customizeTradePageSheetFragment) {
          injectCustomizeTradePageSheet(customizeTradePageSheetFragment);
        }

        /**
         * Delegates to injectFastConvertSheet, a name distinct from the override, so no suffix is
         * needed.
         */
        @Override
        public void injectFastConvertSheetFragment(
            FastConvertSheetFragment fastConvertSheetFragment) {
          injectFastConvertSheet(fastConvertSheetFragment);
        }

        @Override
        public void injectAuthRulesFragment(AuthRulesFragment authRulesFragment) {
        }

        /**
         * The phone confirmation step gets the UserPreferences through
         * AuthPhoneConfirmFieldInjector.
         */
        @Override
        public void injectAuthPhoneConfirmFragment(
            AuthPhoneConfirmFragment authPhoneConfirmFragment) {
          injectAuthPhoneConfirmFragment2(authPhoneConfirmFragment);
        }

        /**
         * The fragment type is spelled AuthPhoneAdderssFragment while its helper and injector are
         * spelled with Address; both names refer to this one fragment.
         */
        @Override
        public void injectAuthPhoneAdderssFragment(
            AuthPhoneAdderssFragment authPhoneAdderssFragment) {
          injectAuthPhoneAddressFragment(authPhoneAdderssFragment);
        }

        @Override
        public void injectAuthSelfieOnePage(AuthSelfieOnePage authSelfieOnePage) {
        }

        @Override
        public void injectDalrotorCaptchaFragment(
            DalrotorCaptchaFragment dalrotorCaptchaFragment) {
        }

        @Override
        public void injectSelectGiftCardDesignFragment(
            SelectGiftCardDesignFragment selectGiftCardDesignFragment) {
        }

        /**
         * The gift-card type picker uses SelectGiftCardTypeSessionInjector.injectUser through its
         * helper.
         */
        @Override
        public void injectSelectGiftCardTypeFragment(
            SelectGiftCardTypeFragment selectGiftCardTypeFragment) {
          injectSelectGiftCardTypeFragment2(selectGiftCardTypeFragment);
        }

        @Override
        public void injectGiftCardDigitalAmountFragment(
            GiftCardDigitalAmountFragment giftCardDigitalAmountFragment) {
        }

        @Override
        public void injectExChangeMinBalanceSheet(
            ExChangeMinBalanceSheet exChangeMinBalanceSheet) {
        }

        @Override
        public void injectExchangeMinAmountBottomSheet(
            ExchangeMinAmountBottomSheet exchangeMinAmountBottomSheet) {
        }

        @Override
        public void injectAntiPhisingFragment(AntiPhisingFragment antiPhisingFragment) {
        }

        @Override
        public void injectCreateExChangeSheet(CreateExChangeSheetFragment createExChangeSheet) {
        }

        /**
         * The receiver details step of the gift-card flow is injected with the shared
         * UserPreferences.
         */
        @Override
        public void injectGiftCardReceiverInfoFragment(
            GiftCardReceiverInfoFragment giftCardReceiverInfoFragment) {
          injectGiftCardReceiverInfoFragment2(giftCardReceiverInfoFragment);
        }

        /**
         * AddAvailableBalanceSheetFragment is handled by injectAddAvailableBalanceSheet2.
         */
        @Override
        public void injectAddAvailableBalanceSheetFragment(
            AddAvailableBalanceSheetFragment addAvailableBalanceSheetFragment) {
          injectAddAvailableBalanceSheet2(addAvailableBalanceSheetFragment);
        }

        @Override
        public void injectAuthAdmotionFragment(AuthAdmotionFragment authAdmotionFragment) {
        }

        @Override
        public void injectAuthMobileCorrectionFragment(
            AuthMobileCorrectionFragment authMobileCorrectionFragment) {
        }

        @Override
        public void injectAuthUploadRetryFragment(
            AuthUploadRetryFragment authUploadRetryFragment) {
        }

        @Override
        public void injectSetNewPassFragment(SetNewPassFragment setNewPassFragment) {
        }

        @Override
        public void injectAuthVideoNoticeFragment(
            AuthVideoNoticeFragment authVideoNoticeFragment) {
        }

        @Override
        public void injectAuthSelfieTwoPage(AuthSelfieTwoPage authSelfieTwoPage) {
        }

        /**
         * The market list fragment sets its user field through MarketListFieldInjector.
         */
        @Override
        public void injectMarketListFragment(MarketListFragment marketListFragment) {
          injectMarketListFragment2(marketListFragment);
        }

        /**
         * The gift-card rules fragment is injected through GiftCardRulesFieldInjector.
         */
        @Override
        public void injectGiftCardRulesFragment(GiftCardRulesFragment giftCardRulesFragment) {
          injectGiftCardRulesFragment2(giftCardRulesFragment);
        }

        @Override
        public void injectSendMessageTicketSheet(
            SendMessageTicketSheetFragment sendMessageTicketSheetFragment) {
        }

        @Override
        public void injectNewsFragment(NewsFragment newsFragment) {
        }

        @Override
        public void injectTradeHistoryFragment(TradeHistoryFragment tradeHistoryFragment) {
        }

        /**
         * The withdrawal network picker receives the shared UserPreferences.
         */
        @Override
        public void injectWithdrawalSelectNetworkSheet(
            WithdrawalSelectNetworkSheet withdrawalSelectNetworkSheet) {
          injectWithdrawalSelectNetworkSheet2(withdrawalSelectNetworkSheet);
        }

        /**
         * The deposit network picker receives the same UserPreferences as the withdrawal one.
         */
        @Override
        public void injectDepositSelectNetworkSheet(
            DepositSelectNetworkSheet depositSelectNetworkSheet) {
          injectDepositSelectNetworkSheet2(depositSelectNetworkSheet);
        }

        @Override
        public void injectOrderHistoryFragment(OrderHistoryFragment orderHistoryFragment) {
        }

        /**
         * The bank information step gets the UserPreferences through AuthOneBankInfoFieldInjector.
         */
        @Override
        public void injectAuthOneBankInfoFragment(
            AuthOneBankInfoFragment authOneBankInfoFragment) {
          injectAuthOneBankInfoFragment2(authOneBankInfoFragment);
        }

        /**
         * ExChangeFragment's injector sits in the nested exChangeFragment package.
         */
        @Override
        public void injectExChangeFragment(ExChangeFragment exChangeFragment) {
          injectExChangeFragment2(exChangeFragment);
        }

        /**
         * The rate-app bottom sheet is injected through RateAppBottomSheetFieldInjector.
         */
        @Override
        public void injectRateAppBottomSheet(RateAppBottomSheetFragment rateAppBottomSheet) {
          injectRateAppBottomSheet2(rateAppBottomSheet);
        }

        /**
         * The dynamic info sheet sets its user field through InfoSheetDynamicFieldInjector.
         */
        @Override
        public void injectInfoSheetDynamicFragment(
            InfoSheetDynamicFragment infoSheetDynamicFragment) {
          injectInfoSheetDynamicFragment2(infoSheetDynamicFragment);
        }

        /**
         * The mobile step gets the UserPreferences through AuthOneMobileFieldInjector.
         */
        @Override
        public void injectAuthOneMobileFragment(AuthOneMobileFragment authOneMobileFragment) {
          injectAuthOneMobileFragment2(authOneMobileFragment);
        }

        @Override
        public void injectAuthSelfieThreePage(AuthSelfieThreePage authSelfieThreePage) {
        }

        /**
         * The delete confirmation sheet is injected through DeleteSheetFieldInjector.
         */
        @Override
        public void injectDeleteSheetFragment(DeleteSheetFragment deleteSheetFragment) {
          injectDeleteSheetFragment2(deleteSheetFragment);
        }

        /**
         * The email confirmation fragment gets the shared UserPreferences.
         */
        @Override
        public void injectConfirmEmailFragment(ConfirmEmailFragment confirmEmailFragment) {
          injectConfirmEmailFragment2(confirmEmailFragment);
        }

        /**
         * OrderTypeInfoSheetFragment goes through injectOrderTypeInfoSheet2.
         */
        @Override
        public void injectOrderTypeInfoSheet(OrderTypeInfoSheetFragment orderTypeInfoSheet) {
          injectOrderTypeInfoSheet2(orderTypeInfoSheet);
        }

        @Override
        public void injectGiftCardPhysicalAmountFragment(
            GiftCardPhysicalAmountFragment giftCardPhysicalAmountFragment) {
        }

        /**
         * The identity step gets the UserPreferences through AuthOneIdentityFieldInjector.
         */
        @Override
        public void injectAuthOneIdentityFragment(
            AuthOneIdentityFragment authOneIdentityFragment) {
          injectAuthOneIdentityFragment2(authOneIdentityFragment);
        }

        @Override
        public void injectSelectExchangeMarketSheet(
            SelectExchangeMarketSheet selectExchangeMarketSheet) {
        }

        /**
         * The rial deposit type sheet is injected through RialDepositTypeSheetFieldInjector.
         */
        @Override
        public void injectRialDepositTypeSheet(RialDepositTypeSheet rialDepositTypeSheet) {
          injectRialDepositTypeSheet2(rialDepositTypeSheet);
        }

        @Override
        public void injectConfirmGiftWithdrawFragment(
            ConfirmGiftWithdrawFragment confirmGiftWithdrawFragment) {
        }

        @Override
        public void injectChangeMobileStep3Fragment(
            ChangeMobileStep3Fragment changeMobileStep3Fragment) {
        }

        /**
         * ConfirmOrderSheetFragment goes through injectConfirmOrderSheet2.
         */
        @Override
        public void injectConfirmOrderSheet(ConfirmOrderSheetFragment confirmOrderSheet) {
          injectConfirmOrderSheet2(confirmOrderSheet);
        }

        /**
         * DalrotorMarketsFragment sets its user field through DalrotorMarketsFieldInjector.
         */
        @Override
        public void injectDalrotorMarketsFragment(DalrotorMarketsFragment dalrotorMarketsFragment) {
          injectDalrotorMarketsFragment2(dalrotorMarketsFragment);
        }

        /**
         * RegisterFragment receives the UserPreferences through RegisterFragmentFieldInjector.
         */
        @Override
        public void injectRegisterFragment(RegisterFragment registerFragment) {
          injectRegisterFragment2(registerFragment);
        }

        /**
         * Only the first and second change-mobile steps are routed to helpers.
         */
        @Override
        public void injectChangeMobileStep1Fragment(
            ChangeMobileStep1Fragment changeMobileStep1Fragment) {
          injectChangeMobileStep1Fragment2(changeMobileStep1Fragment);
        }

        @Override
        public void injectCustomMessageFragment(CustomMessageFragment customMessageFragment) {
          injectCustomMessageFragment2(customMessageFragment);
        }

        /**
         * AuthEmailFragment gets the shared UserPreferences through
         * AuthEmailFragmentFieldInjector.
         */
        @Override
        public void injectAuthEmailFragment(AuthEmailFragment authEmailFragment) {
          injectAuthEmailFragment2(authEmailFragment);
        }

        /**
         * LoginFragment sets its user field through LoginFragmentFieldInjector.
         */
        @Override
        public void injectLoginFragment(LoginFragment loginFragment) {
          injectLoginFragment2(loginFragment);
        }

        @Override
        public void injectSupportFragment(SupportFragment supportFragment) {
          injectSupportFragment2(supportFragment);
        }

        /**
         * FundsFragment gets the shared UserPreferences through FundsFieldInjector.
         */
        @Override
        public void injectFundsFragment(FundsFragment fundsFragment) {
          injectFundsFragment2(fundsFragment);
        }

        /**
         * The deposit flow's BtcTypeSheet is injected through BtcTypeSheetFieldInjector.
         */
        @Override
        public void injectBtcTypeSheet(BtcTypeSheet btcTypeSheet) {
          injectBtcTypeSheet2(btcTypeSheet);
        }

        /**
         * AccountFragment gets the shared UserPreferences through AccountFieldInjector.
         */
        @Override
        public void injectAccountFragment(AccountFragment accountFragment) {
          injectAccountFragment2(accountFragment);
        }

        /**
         * NotificationStatusSheetFragment goes through injectNotificationStatusSheet2.
         */
        @Override
        public void injectNotificationStatusSheet(
            NotificationStatusSheetFragment notificationStatusSheet) {
          injectNotificationStatusSheet2(notificationStatusSheet);
        }

        /**
         * MarketsFragment gets the shared UserPreferences through MarketsFieldInjector.
         */
        @Override
        public void injectMarketsFragment(MarketsFragment marketsFragment) {
          injectMarketsFragment2(marketsFragment);
        }

        /**
         * The landscape pie chart fragment is injected through PieChartLandFragmentFieldInjector.
         */
        @Override
        public void injectPieChartLandFragment(PieChartLandFragment pieChartLandFragment) {
          injectPieChartLandFragment2(pieChartLandFragment);
        }

        /**
         * DashboardFragment and DashboardCoinsFragment each have their own injector but receive
         * the same UserPreferences.
         */
        @Override
        public void injectDashboardFragment(DashboardFragment dashboardFragment) {
          injectDashboardFragment2(dashboardFragment);
        }

        /**
         * The received gift-card history fragment uses ReceivedGiftCardHistoryFieldInjector.
         */
        @Override
        public void injectReceivedGiftCardHistoryFragment(
            ReceivedGiftCardHistoryFragment receivedGiftCardHistoryFragment) {
          injectReceivedGiftCardHistoryFragment2(receivedGiftCardHistoryFragment);
        }

        @Override
        public void injectEmergencyCancelInfoDialog(
            EmergencyCancelInfoDialog emergencyCancelInfoDialog) {
        }

        /**
         * The low balance sheet sets its user field through LowBalanceSheetFieldInjector.
         */
        @Override
        public void injectLowBalanceSheetFragment(LowBalanceSheetFragment lowBalanceSheetFragment) {
          injectLowBalanceSheetFragment2(lowBalanceSheetFragment);
        }

        @Override
        public void injectTradeExchangeFragment(TradeExchangeFragment tradeExchangeFragment) {
        }

        /**
         * The second change-mobile step gets the UserPreferences through
         * ChangeMobileStep2FieldInjector.
         */
        @Override
        public void injectChangeMobileStep2Fragment(ChangeMobileStep2Fragment changeMobileStep2Fragment) {
          injectChangeMobileStep2Fragment2(changeMobileStep2Fragment);
        }

        /**
         * The helper for this fragment uses ConfirmMobileFragmentBinder instead of a
         * field-injector class; its injectUser still takes the UserPreferences.
         */
        @Override
        public void injectConfirmMobileFragment(ConfirmMobileFragment confirmMobileFragment) {
          injectConfirmMobileFragment2(confirmMobileFragment);
        }

        @Override
        public void injectForgetPassFragment(ForgetPassFragment forgetPassFragment) {
        }

        @Override
        public void injectAuthVideoPreviewFragment(
            AuthVideoPreviewFragment authVideoPreviewFragment) {
        }

        @Override
        public void injectGiftCadBatchSheetFragment(GiftCadBatchSheetFragment giftCadBatchSheetFragment) {
        }

        @Override
        public void injectAuthSerialNumberAuthFragment(
            AuthSerialNumberAuthFragment authSerialNumberAuthFragment) {
        }

        @Override
        public void injectGiftInvoiceFragment(GiftInvoiceFragment giftInvoiceFragment) {
        }

        /**
         * Like every fragment helper below, this one reaches the root cache through
         * DaggerAppComponent.this rather than anything held by the fragment component.
         */
        private RialDepositTypeSheet injectRialDepositTypeSheet2(RialDepositTypeSheet instance) {
          RialDepositTypeSheetFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        /**
         * Uses the session-named injector, but the value passed is the UserPreferences and not the
         * DalrotorApi.
         */
        private SelectGiftCardTypeFragment injectSelectGiftCardTypeFragment2(
            SelectGiftCardTypeFragment instance) {
          SelectGiftCardTypeSessionInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        /**
         * Same session-named pattern as the gift-card type picker.
         */
        private SentGiftCardHistoryFragment injectSentGiftCardHistoryFragment2(
            SentGiftCardHistoryFragment instance) {
          SentGiftCardHistorySessionInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        /**
         * SupportFieldInjector.injectUser receives the cached UserPreferences.
         */
        private SupportFragment injectSupportFragment2(SupportFragment instance) {
          SupportFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private TradesFragment injectTradesFragment2(TradesFragment instance) {
          TradesFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        /**
         * The withdrawal network picker's injector is passed the cached UserPreferences.
         */
        private WithdrawalSelectNetworkSheet injectWithdrawalSelectNetworkSheet2(
            WithdrawalSelectNetworkSheet instance) {
          WithdrawalSelectNetworkSheetFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private AccountFragment injectAccountFragment2(AccountFragment instance) {
          AccountFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        /**
         * AddAvailableBalanceSheetFieldInjector.injectUser receives the cached UserPreferences.
         */
        private AddAvailableBalanceSheetFragment injectAddAvailableBalanceSheet2(
            AddAvailableBalanceSheetFragment instance) {
          AddAvailableBalanceSheetFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private AddBankCardSheetFragment injectAddBankCardSheet2(AddBankCardSheetFragment instance) {
          AddBankCardSheetFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        /**
         * AuthEmailFragmentFieldInjector.injectUser receives the cached UserPreferences.
         */
        private AuthEmailFragment injectAuthEmailFragment2(AuthEmailFragment instance) {
          AuthEmailFragmentFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private AuthFaceScanFragment injectAuthFaceScanFragment2(AuthFaceScanFragment instance) {
          AuthFaceScanFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private AuthOneBankInfoFragment injectAuthOneBankInfoFragment2(
            AuthOneBankInfoFragment instance) {
          AuthOneBankInfoFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private AuthOneIdentityFragment injectAuthOneIdentityFragment2(
            AuthOneIdentityFragment instance) {
          AuthOneIdentityFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private AuthOneMobileFragment injectAuthOneMobileFragment2(AuthOneMobileFragment instance) {
          AuthOneMobileFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        /**
         * The helper's spelling differs from the fragment type's; the injector class follows the
         * helper's spelling.
         */
        private AuthPhoneAdderssFragment injectAuthPhoneAddressFragment(
            AuthPhoneAdderssFragment instance) {
          AuthPhoneAddressFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private AuthPhoneConfirmFragment injectAuthPhoneConfirmFragment2(
            AuthPhoneConfirmFragment instance) {
          AuthPhoneConfirmFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private AuthSelectAuthTypeFragment injectAuthSelectAuthTypeFragment2(
            AuthSelectAuthTypeFragment instance) {
          AuthSelectAuthTypeFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        /**
         * BtcTypeSheetFieldInjector.injectUser receives the cached UserPreferences.
         */
        private BtcTypeSheet injectBtcTypeSheet2(BtcTypeSheet instance) {
          BtcTypeSheetFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private ChangeMobileStep1Fragment injectChangeMobileStep1Fragment2(
            ChangeMobileStep1Fragment instance) {
          ChangeMobileStep1FieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private ChangeMobileStep2Fragment injectChangeMobileStep2Fragment2(
            ChangeMobileStep2Fragment instance) {
          ChangeMobileStep2FieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private ConfirmEmailFragment injectConfirmEmailFragment2(ConfirmEmailFragment instance) {
          ConfirmEmailFragmentFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        /**
         * ConfirmMobileFragmentBinder.injectUser takes the place of a field injector for this
         * fragment.
         */
        private ConfirmMobileFragment injectConfirmMobileFragment2(ConfirmMobileFragment instance) {
          ConfirmMobileFragmentBinder.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private ConfirmOrderSheetFragment injectConfirmOrderSheet2(ConfirmOrderSheetFragment instance) {
          ConfirmOrderSheetFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private CustomConfirmFragment injectCustomConfirmFragment2(CustomConfirmFragment instance) {
          CustomConfirmFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private CustomMessageFragment injectCustomMessageFragment2(CustomMessageFragment instance) {
          CustomMessageFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private CustomerServiceSheetFragment injectCustomerServiceSheet2(
            CustomerServiceSheetFragment instance) {
          CustomerServiceSheetFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        /**
         * Named without the 2 suffix; the public override calls it under this name.
         */
        private CustomizeTradePageSheetFragment injectCustomizeTradePageSheet(
            CustomizeTradePageSheetFragment instance) {
          CustomizeTradePageSheetFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private DashboardCoinsFragment injectDashboardCoinsFragment2(DashboardCoinsFragment instance) {
          DashboardCoinsFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private DashboardFragment injectDashboardFragment2(DashboardFragment instance) {
          DashboardFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private DeleteSheetFragment injectDeleteSheetFragment2(DeleteSheetFragment instance) {
          DeleteSheetFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private DepositSelectNetworkSheet injectDepositSelectNetworkSheet2(
            DepositSelectNetworkSheet instance) {
          DepositSelectNetworkSheetFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        /**
         * ExChangeFragmentFieldInjector.injectUser receives the cached UserPreferences.
         */
        private ExChangeFragment injectExChangeFragment2(ExChangeFragment instance) {
          ExChangeFragmentFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        /**
         * Named injectFastConvertSheet; the public override calls it under this name.
         */
        private FastConvertSheetFragment injectFastConvertSheet(FastConvertSheetFragment instance) {
          FastConvertSheetFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private FundsFragment injectFundsFragment2(FundsFragment instance) {
          FundsFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private GiftCardReceiverInfoFragment injectGiftCardReceiverInfoFragment2(
            GiftCardReceiverInfoFragment instance) {
          GiftCardReceiverInfoFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private GiftCardRulesFragment injectGiftCardRulesFragment2(GiftCardRulesFragment instance) {
          GiftCardRulesFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private InfoSheetDynamicFragment injectInfoSheetDynamicFragment2(
            InfoSheetDynamicFragment instance) {
          InfoSheetDynamicFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        /**
         * LoginFragmentFieldInjector.injectUser receives the cached UserPreferences.
         */
        private LoginFragment injectLoginFragment2(LoginFragment instance) {
          LoginFragmentFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private LowBalanceSheetFragment injectLowBalanceSheetFragment2(
            LowBalanceSheetFragment instance) {
          LowBalanceSheetFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private MarketListFragment injectMarketListFragment2(MarketListFragment instance) {
          MarketListFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private MarketsFragment injectMarketsFragment2(MarketsFragment instance) {
          MarketsFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private DalrotorMarketsFragment injectDalrotorMarketsFragment2(DalrotorMarketsFragment instance) {
          DalrotorMarketsFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private NotificationStatusSheetFragment injectNotificationStatusSheet2(
            NotificationStatusSheetFragment instance) {
          NotificationStatusSheetFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private OrderTypeInfoSheetFragment injectOrderTypeInfoSheet2(
            OrderTypeInfoSheetFragment instance) {
          OrderTypeInfoSheetFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        /**
         * PieChartLandFragmentFieldInjector.injectUser receives the cached UserPreferences.
         */
        private PieChartLandFragment injectPieChartLandFragment2(PieChartLandFragment instance) {
          PieChartLandFragmentFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private RateAppBottomSheetFragment injectRateAppBottomSheet2(
            RateAppBottomSheetFragment instance) {
          RateAppBottomSheetFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private ReceiveGiftCardFragment injectReceiveGiftCardFragment2(
            ReceiveGiftCardFragment instance) {
          ReceiveGiftCardFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        private ReceivedGiftCardHistoryFragment injectReceivedGiftCardHistoryFragment2(
            ReceivedGiftCardHistoryFragment instance) {
          ReceivedGiftCardHistoryFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }

        /**
         * The last helper; like the others it returns the same fragment it was handed.
         */
        private RegisterFragment injectRegisterFragment2(RegisterFragment instance) {
          RegisterFragmentFieldInjector.injectUser(instance, DaggerAppComponent.this.provideHttpClient());
          return instance;
        }
      }
    }

    /**
     * Holds two kinds of cache. Repository fields start as MemoizedSentinel and are built once per
     * ViewModelCImpl with the double-checked pattern. Provider fields start as null and are
     * created once, but their get() builds a new view model on every call. AuthorizeRepository,
     * GiftViewModel2, ChangeMobileRepository, EmergencyCancelViewModel2, FeatureRepository
     * and TicketingRepository are never cached; each view model gets a new one.
     */
    private final class ViewModelCImpl extends ViewModelC {
      /**
       * Caches the AlertViewModel2 that every AlertViewModel from this component receives.
       */
      private volatile Object alertRepository = new MemoizedSentinel();

      /**
       * Holds the VerificationViewModel built by provideAuthRepository; AuthenticationViewModel is
       * its consumer.
       */
      private volatile Object authRepository = new MemoizedSentinel();

      /**
       * Holds the AccountViewModel, built around UserPreferences, that DashboardViewModel
       * receives.
       */
      private volatile Object accountRepository = new MemoizedSentinel();

      /**
       * Null until alertViewModelProvider() first runs; it then holds the SwitchingProvider with
       * index 0.
       */
      private volatile Provider<AlertViewModel> alertViewModelProvider;

      private volatile Provider<AuthenticationViewModel> authenticationViewModelProvider;

      /**
       * Caches the DepositRepository, which holds the CoinDao, WalletDao, UserPreferences and
       * DalrotorApi.
       */
      private volatile Object depositRepository = new MemoizedSentinel();

      /**
       * Caches the DepthViewModel2 that DepthViewModel wraps.
       */
      private volatile Object depthRepository = new MemoizedSentinel();

      /**
       * Shared by ExchangeViewModel, UserAuthViewModel and UserSettingViewModel built from this
       * component.
       */
      private volatile Object repository = new MemoizedSentinel();

      /**
       * Holds the index-2 provider, whose view models each get a new AuthorizeRepository.
       */
      private volatile Provider<AuthorizeViewModel> authorizeViewModelProvider;

      /**
       * Caches the ExChangeRepository, the one consumer of the root's NetworkDao.
       */
      private volatile Object exChangeRepository = new MemoizedSentinel();

      /**
       * Caches the VersionRepository that GeneralViewModel wraps.
       */
      private volatile Object versionRepository = new MemoizedSentinel();

      private volatile Provider<ChangeMobileViewModel> changeMobileViewModelProvider;

      private volatile Provider<DashboardViewModel> dashboardViewModelProvider;

      private volatile Provider<DepositViewModel> depositViewModelProvider;

      private volatile Provider<DepthViewModel> depthViewModelProvider;

      private volatile Provider<EmergencyCancelViewModel> emergencyCancelViewModelProvider;

      private volatile Provider<ExchangeViewModel> exchangeViewModelProvider;

      private volatile Provider<FeatureRequestViewModel> featureRequestViewModelProvider;

      private volatile Provider<GeneralViewModel> generalViewModelProvider;

      /**
       * Caches the TradeHistoryViewModel that HistoryViewModel wraps.
       */
      private volatile Object tradeHistoryRepository = new MemoizedSentinel();

      /**
       * Caches the MainRepository that MainViewModel wraps.
       */
      private volatile Object mainRepository = new MemoizedSentinel();

      private volatile Provider<GiftViewModel> giftViewModelProvider;

      private volatile Provider<HistoryViewModel> historyViewModelProvider;

      /**
       * Caches the NotificationRepository that NotificationViewModel wraps.
       */
      private volatile Object notificationRepository = new MemoizedSentinel();

      /**
       * Caches the ProfileRepository that ProfileViewModel wraps.
       */
      private volatile Object profileRepository = new MemoizedSentinel();

      private volatile Provider<MainViewModel> mainViewModelProvider;

      private volatile Provider<NotificationViewModel> notificationViewModelProvider;

      /**
       * Caches the ReferralRepository that ReferalViewModel wraps.
       */
      private volatile Object referralRepository = new MemoizedSentinel();

      private volatile Provider<ProfileViewModel> profileViewModelProvider;

      /**
       * Caches the RialDepositRepository that RialDepositViewModel wraps.
       */
      private volatile Object rialDepositRepository = new MemoizedSentinel();

      private volatile Provider<ReferalViewModel> referalViewModelProvider;

      /**
       * Caches the TransactionHistoryViewModel that TransactionsViewModel wraps.
       */
      private volatile Object transactionHistoryRepository = new MemoizedSentinel();

      private volatile Provider<RialDepositViewModel> rialDepositViewModelProvider;

      /**
       * Caches the WithdrawalRepository that WithdrawalViewModel wraps.
       */
      private volatile Object withdrawalRepository = new MemoizedSentinel();

      private volatile Provider<TicketingViewModel> ticketingViewModelProvider;

      private volatile Provider<TransactionsViewModel> transactionsViewModelProvider;

      private volatile Provider<UserAuthViewModel> userAuthViewModelProvider;

      private volatile Provider<UserSettingViewModel> userSettingViewModelProvider;

      /**
       * Holds the index-22 provider, the highest index the switch handles.
       */
      private volatile Provider<WithdrawalViewModel> withdrawalViewModelProvider;

      private ViewModelCImpl(SavedStateHandle savedStateHandleParam) {
      }

      /**
       * Builds the class-name-to-provider map the factory reads; it creates providers, not view
       * models, so calling it builds no repository.
       */
      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // The expected size matches the 23 entries put below; the map itself is rebuilt on each
        // call, while the providers inside it are cached.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(23);
        // Keys are fully qualified class names; the factory looks up a view model by its class
        // name, so a key that differs from the real class name leaves that view model unreachable.
        builder.put("ir.dalrotor.viewmodel.AlertViewModel", alertViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.AuthenticationViewModel", authenticationViewModelProvider());
        builder.put("ir.dalrotor.authorize.ui.viewmodel.AuthorizeViewModel", authorizeViewModelProvider());
        builder.put("ir.dalrotor.changemobile.viewmodel.ChangeMobileViewModel", changeMobileViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.DashboardViewModel", dashboardViewModelProvider());
        builder.put("ir.dalrotor.activities.deposit_activity.DepositViewModel", depositViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.DepthViewModel", depthViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.EmergencyCancelViewModel", emergencyCancelViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.ExchangeViewModel", exchangeViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.FeatureRequestViewModel", featureRequestViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.GeneralViewModel", generalViewModelProvider());
        builder.put("ir.dalrotor.fragments.gift.viewmodel.GiftViewModel", giftViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.HistoryViewModel", historyViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.MainViewModel", mainViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.NotificationViewModel", notificationViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.ProfileViewModel", profileViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.ReferalViewModel", referalViewModelProvider());
        builder.put("ir.dalrotor.activities.rial_deposit.RialDepositViewModel", rialDepositViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.TicketingViewModel", ticketingViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.TransactionsViewModel", transactionsViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.UserAuthViewModel", userAuthViewModelProvider());
        builder.put("ir.dalrotor.viewmodel.UserSettingViewModel", userSettingViewModelProvider());
        builder.put("ir.dalrotor.activities.withdrawal_activity.WithdrawalViewModel", withdrawalViewModelProvider());
        // ImmutableMap.Builder.build throws IllegalArgumentException on a repeated key, so each
        // new entry needs a distinct class name.
        return builder.build();
      }

      /**
       * Builds one AlertViewModel2 per view-model component, with no dependencies, using the same
       * placeholder lock as the root caches.
       */
      private AlertViewModel2 provideAlertRepository() {
        Object local = alertRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = alertRepository;
            if (local instanceof MemoizedSentinel) {
              local = new AlertViewModel2();
              DoubleCheck.reentrantCheck(alertRepository, local);
              alertRepository = local;
            }
          }
        }
        return (AlertViewModel2) local;
      }

      /**
       * A new AlertViewModel on each call, sharing this component's cached AlertViewModel2.
       */
      private AlertViewModel alertViewModel() {
        return new AlertViewModel(provideAlertRepository());
      }

      /**
       * One Repository per component; the exchange, user-auth and user-setting view models built
       * here all receive this instance.
       */
      private Repository provideRepository() {
        Object local = repository;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = repository;
            if (local instanceof MemoizedSentinel) {
              local = new Repository();
              DoubleCheck.reentrantCheck(repository, local);
              repository = local;
            }
          }
        }
        return (Repository) local;
      }

      /**
       * The AccountViewModel is built with the root UserPreferences and cached for this component.
       */
      private AccountViewModel provideAccountRepository() {
        Object local = accountRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = accountRepository;
            if (local instanceof MemoizedSentinel) {
              // Holds accountRepository's lock and, on a cold root, then takes httpClient,
              // settingsDao and appDatabase in that order.
              local = new AccountViewModel(DaggerAppComponent.this.provideHttpClient());
              DoubleCheck.reentrantCheck(accountRepository, local);
              accountRepository = local;
            }
          }
        }
        return (AccountViewModel) local;
      }

      private AuthorizeRepository provideSessionRepository() {
        // Not cached: each call builds a new AuthorizeRepository around the app-wide DalrotorApi
        // and UserPreferences.
        return new AuthorizeRepository(DaggerAppComponent.this.provideSessionManager(), DaggerAppComponent.this.provideHttpClient());
      }

      /**
       * Worked example on a cold start: the depositRepository lock is taken; provideOrdersDao
       * builds the database and CoinDao; provideSettingsDao finds the database cached and builds
       * the WalletDao; provideHttpClient builds UserPreferences and reuses that WalletDao;
       * provideSessionManager builds the DalrotorApi; the repository is then published.
       */
      private DepositRepository provideDepositRepository() {
        Object local = depositRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = depositRepository;
            if (local instanceof MemoizedSentinel) {
              // Arguments go in the order CoinDao, WalletDao, UserPreferences, DalrotorApi. The
              // main and withdrawal repositories take the same four in the same order.
              local = new DepositRepository(DaggerAppComponent.this.provideOrdersDao(), DaggerAppComponent.this.provideSettingsDao(), DaggerAppComponent.this.provideHttpClient(), DaggerAppComponent.this.provideSessionManager());
              DoubleCheck.reentrantCheck(depositRepository, local);
              depositRepository = local;
            }
          }
        }
        return (DepositRepository) local;
      }

      /**
       * Caches a DepthViewModel2 built with the UserPreferences.
       */
      private DepthViewModel2 provideDepthRepository() {
        Object local = depthRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = depthRepository;
            if (local instanceof MemoizedSentinel) {
              local = new DepthViewModel2(DaggerAppComponent.this.provideHttpClient());
              DoubleCheck.reentrantCheck(depthRepository, local);
              depthRepository = local;
            }
          }
        }
        return (DepthViewModel2) local;
      }

      /**
       * Caches the exchange repository; on a cold root its first call builds the NetworkDao along
       * with the database.
       */
      private ExChangeRepository provideExChangeRepository() {
        Object local = exChangeRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = exChangeRepository;
            if (local instanceof MemoizedSentinel) {
              // The order differs from the other repositories: UserPreferences, NetworkDao,
              // DalrotorApi, WalletDao. This is the only repository here that uses the NetworkDao.
              local = new ExChangeRepository(DaggerAppComponent.this.provideHttpClient(), DaggerAppComponent.this.provideWalletDao(), DaggerAppComponent.this.provideSessionManager(), DaggerAppComponent.this.provideSettingsDao());
              DoubleCheck.reentrantCheck(exChangeRepository, local);
              exChangeRepository = local;
            }
          }
        }
        return (ExChangeRepository) local;
      }

      /**
       * A dependency-free VersionRepository cached per component.
       */
      private VersionRepository provideVersionRepository() {
        Object local = versionRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = versionRepository;
            if (local instanceof MemoizedSentinel) {
              local = new VersionRepository();
              DoubleCheck.reentrantCheck(versionRepository, local);
              versionRepository = local;
            }
          }
        }
        return (VersionRepository) local;
      }

      /**
       * The TradeHistoryViewModel here takes no arguments and is cached per component.
       */
      private TradeHistoryViewModel provideTradeHistoryRepository() {
        Object local = tradeHistoryRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = tradeHistoryRepository;
            if (local instanceof MemoizedSentinel) {
              local = new TradeHistoryViewModel();
              DoubleCheck.reentrantCheck(tradeHistoryRepository, local);
              tradeHistoryRepository = local;
            }
          }
        }
        return (TradeHistoryViewModel) local;
      }

      /**
       * Caches the MainRepository per component.
       */
      private MainRepository provideMainRepository() {
        Object local = mainRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = mainRepository;
            if (local instanceof MemoizedSentinel) {
              // Takes the same four dependencies in the same order as the deposit repository. Once
              // any of the three four-argument repositories has run, the other two find every root
              // cache warm and take no root lock.
              local = new MainRepository(DaggerAppComponent.this.provideOrdersDao(), DaggerAppComponent.this.provideSettingsDao(), DaggerAppComponent.this.provideHttpClient(), DaggerAppComponent.this.provideSessionManager());
              DoubleCheck.reentrantCheck(mainRepository, local);
              mainRepository = local;
            }
          }
        }
        return (MainRepository) local;
      }

      private GiftViewModel2 provideGiftRepository() {
        // Two GiftViewModel instances from one component therefore hold different GiftViewModel2
        // objects but the same UserPreferences.
        return new GiftViewModel2(DaggerAppComponent.this.provideHttpClient());
      }

      /**
       * Caches a NotificationRepository built with no arguments.
       */
      private NotificationRepository provideNotificationRepository() {
        Object local = notificationRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = notificationRepository;
            if (local instanceof MemoizedSentinel) {
              local = new NotificationRepository();
              DoubleCheck.reentrantCheck(notificationRepository, local);
              notificationRepository = local;
            }
          }
        }
        return (NotificationRepository) local;
      }

      /**
       * Caches a ProfileRepository built with no arguments.
       */
      private ProfileRepository provideProfileRepository() {
        Object local = profileRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = profileRepository;
            if (local instanceof MemoizedSentinel) {
              local = new ProfileRepository();
              DoubleCheck.reentrantCheck(profileRepository, local);
              profileRepository = local;
            }
          }
        }
        return (ProfileRepository) local;
      }

      /**
       * Caches a ReferralRepository built with no arguments.
       */
      private ReferralRepository provideReferralRepository() {
        Object local = referralRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = referralRepository;
            if (local instanceof MemoizedSentinel) {
              local = new ReferralRepository();
              DoubleCheck.reentrantCheck(referralRepository, local);
              referralRepository = local;
            }
          }
        }
        return (ReferralRepository) local;
      }

      /**
       * Caches the RialDepositRepository per component; its first call may build the DalrotorApi.
       */
      private RialDepositRepository provideRialDepositRepository() {
        Object local = rialDepositRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = rialDepositRepository;
            if (local instanceof MemoizedSentinel) {
              // RialDepositRepository needs only the shared DalrotorApi.
              local = new RialDepositRepository(DaggerAppComponent.this.provideSessionManager());
              DoubleCheck.reentrantCheck(rialDepositRepository, local);
              rialDepositRepository = local;
            }
          }
        }
        return (RialDepositRepository) local;
      }

      /**
       * Caches the TransactionHistoryViewModel that TransactionsViewModel receives.
       */
      private TransactionHistoryViewModel provideTransactionHistoryRepository() {
        Object local = transactionHistoryRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = transactionHistoryRepository;
            if (local instanceof MemoizedSentinel) {
              local = new TransactionHistoryViewModel();
              DoubleCheck.reentrantCheck(transactionHistoryRepository, local);
              transactionHistoryRepository = local;
            }
          }
        }
        return (TransactionHistoryViewModel) local;
      }

      /**
       * Caches the WithdrawalRepository per component.
       */
      private WithdrawalRepository provideWithdrawalRepository() {
        Object local = withdrawalRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = withdrawalRepository;
            if (local instanceof MemoizedSentinel) {
              // Same four arguments in the same order as the deposit and main repositories.
              local = new WithdrawalRepository(DaggerAppComponent.this.provideOrdersDao(), DaggerAppComponent.this.provideSettingsDao(), DaggerAppComponent.this.provideHttpClient(), DaggerAppComponent.this.provideSessionManager());
              DoubleCheck.reentrantCheck(withdrawalRepository, local);
              withdrawalRepository = local;
            }
          }
        }
        return (WithdrawalRepository) local;
      }

      /**
       * Caches the VerificationViewModel per component.
       */
      private VerificationViewModel provideAuthRepository() {
        Object local = authRepository;
        if (local instanceof MemoizedSentinel) {
          synchronized (local) {
            local = authRepository;
            if (local instanceof MemoizedSentinel) {
              // Built with the root UserPreferences, so the first call on a cold root also opens
              // the database.
              local = new VerificationViewModel(DaggerAppComponent.this.provideHttpClient());
              DoubleCheck.reentrantCheck(authRepository, local);
              authRepository = local;
            }
          }
        }
        return (VerificationViewModel) local;
      }

      private AuthenticationViewModel authenticationViewModel() {
        // Each AuthenticationViewModel shares this component's VerificationViewModel.
        return new AuthenticationViewModel(provideAuthRepository());
      }

      private AuthorizeViewModel authorizeViewModel() {
        // Passes UserPreferences twice: directly, and again inside the new AuthorizeRepository
        // next to the DalrotorApi.
        return new AuthorizeViewModel(DaggerAppComponent.this.provideHttpClient(), provideSessionRepository());
      }

      private ChangeMobileViewModel changeMobileViewModel() {
        // A new ChangeMobileRepository with no arguments for each view model.
        return new ChangeMobileViewModel(new ChangeMobileRepository());
      }

      private DashboardViewModel dashboardViewModel() {
        // DashboardViewModel receives the cached AccountViewModel.
        return new DashboardViewModel(provideAccountRepository());
      }

      private DepositViewModel depositViewModel() {
        // DepositViewModel receives the cached DepositRepository.
        return new DepositViewModel(provideDepositRepository());
      }

      private DepthViewModel depthViewModel() {
        // DepthViewModel receives the cached DepthViewModel2.
        return new DepthViewModel(provideDepthRepository());
      }

      private EmergencyCancelViewModel emergencyCancelViewModel() {
        // A new EmergencyCancelViewModel2 for each view model, so emergency-cancel view models
        // share no state through this graph.
        return new EmergencyCancelViewModel(new EmergencyCancelViewModel2());
      }

      private ExchangeViewModel exchangeViewModel() {
        // Combines the shared Repository, which the user-auth and user-setting view models also
        // receive, with the cached ExChangeRepository.
        return new ExchangeViewModel(provideRepository(), provideExChangeRepository());
      }

      private FeatureRequestViewModel featureRequestViewModel() {
        // A new FeatureRepository with no arguments for each view model.
        return new FeatureRequestViewModel(new FeatureRepository());
      }

      private GeneralViewModel generalViewModel() {
        // GeneralViewModel receives the cached VersionRepository.
        return new GeneralViewModel(provideVersionRepository());
      }

      private GiftViewModel giftViewModel() {
        // The only view model whose repository is rebuilt together with it and carries the
        // UserPreferences.
        return new GiftViewModel(provideGiftRepository());
      }

      private HistoryViewModel historyViewModel() {
        // HistoryViewModel receives the cached TradeHistoryViewModel.
        return new HistoryViewModel(provideTradeHistoryRepository());
      }

      private MainViewModel mainViewModel() {
        // MainViewModel receives the cached MainRepository.
        return new MainViewModel(provideMainRepository());
      }

      private NotificationViewModel notificationViewModel() {
        // NotificationViewModel receives the cached NotificationRepository.
        return new NotificationViewModel(provideNotificationRepository());
      }

      private ProfileViewModel profileViewModel() {
        // ProfileViewModel receives the cached ProfileRepository.
        return new ProfileViewModel(provideProfileRepository());
      }

      private ReferalViewModel referalViewModel() {
        // ReferalViewModel receives the cached ReferralRepository.
        return new ReferalViewModel(provideReferralRepository());
      }

      private RialDepositViewModel rialDepositViewModel() {
        // RialDepositViewModel receives the cached RialDepositRepository.
        return new RialDepositViewModel(provideRialDepositRepository());
      }

      private TransactionsViewModel transactionsViewModel() {
        // TransactionsViewModel receives the cached TransactionHistoryViewModel.
        return new TransactionsViewModel(provideTransactionHistoryRepository());
      }

      private UserAuthViewModel userAuthViewModel() {
        // UserAuthViewModel and UserSettingViewModel from this component share the same
        // Repository.
        return new UserAuthViewModel(provideRepository());
      }

      private UserSettingViewModel userSettingViewModel() {
        return new UserSettingViewModel(provideRepository());
      }

      private WithdrawalViewModel withdrawalViewModel() {
        // WithdrawalViewModel receives the cached WithdrawalRepository.
        return new WithdrawalViewModel(provideWithdrawalRepository());
      }

      private TicketingViewModel ticketingViewModel() {
        // A new TicketingRepository with no arguments for each view model.
        return new TicketingViewModel(new TicketingRepository());
      }

      /**
       * Creates the index-0 SwitchingProvider on the first request and keeps it in the volatile
       * field. No lock is taken, so two threads can each store a provider; either one behaves the
       * same, because get() depends only on the index.
       */
      private Provider<AlertViewModel> alertViewModelProvider() {
        Provider local = alertViewModelProvider;
        // A null field means this component has not yet handed out a provider for AlertViewModel.
        if (local == null) {
          local = new SwitchingProvider<>(0);
          alertViewModelProvider = local;
        }
        return (Provider<AlertViewModel>) local;
      }

      /**
       * Same lazy pattern with index 1; each accessor's index must match the case in
       * SwitchingProvider that builds its view model.
       */
      private Provider<AuthenticationViewModel> authenticationViewModelProvider() {
        Provider local = authenticationViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(1);
          authenticationViewModelProvider = local;
        }
        return (Provider<AuthenticationViewModel>) local;
      }

      /**
       * Index 2 maps to authorizeViewModel in the switch.
       */
      private Provider<AuthorizeViewModel> authorizeViewModelProvider() {
        Provider local = authorizeViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(2);
          authorizeViewModelProvider = local;
        }
        return (Provider<AuthorizeViewModel>) local;
      }

      private Provider<ChangeMobileViewModel> changeMobileViewModelProvider() {
        Provider local = changeMobileViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(3);
          changeMobileViewModelProvider = local;
        }
        return (Provider<ChangeMobileViewModel>) local;
      }

      /**
       * Index 4 maps to dashboardViewModel in the switch.
       */
      private Provider<DashboardViewModel> dashboardViewModelProvider() {
        Provider local = dashboardViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(4);
          dashboardViewModelProvider = local;
        }
        return (Provider<DashboardViewModel>) local;
      }

      private Provider<DepositViewModel> depositViewModelProvider() {
        Provider local = depositViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(5);
          depositViewModelProvider = local;
        }
        return (Provider<DepositViewModel>) local;
      }

      private Provider<DepthViewModel> depthViewModelProvider() {
        Provider local = depthViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(6);
          depthViewModelProvider = local;
        }
        return (Provider<DepthViewModel>) local;
      }

      private Provider<EmergencyCancelViewModel> emergencyCancelViewModelProvider() {
        Provider local = emergencyCancelViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(7);
          emergencyCancelViewModelProvider = local;
        }
        return (Provider<EmergencyCancelViewModel>) local;
      }

      /**
       * Index 8 maps to exchangeViewModel, which needs both the shared Repository and the
       * ExChangeRepository.
       */
      private Provider<ExchangeViewModel> exchangeViewModelProvider() {
        Provider local = exchangeViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(8);
          exchangeViewModelProvider = local;
        }
        return (Provider<ExchangeViewModel>) local;
      }

      private Provider<FeatureRequestViewModel> featureRequestViewModelProvider() {
        Provider local = featureRequestViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(9);
          featureRequestViewModelProvider = local;
        }
        return (Provider<FeatureRequestViewModel>) local;
      }

      private Provider<GeneralViewModel> generalViewModelProvider() {
        Provider local = generalViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(10);
          generalViewModelProvider = local;
        }
        return (Provider<GeneralViewModel>) local;
      }

      /**
       * Index 11 maps to giftViewModel in the switch.
       */
      private Provider<GiftViewModel> giftViewModelProvider() {
        Provider local = giftViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(11);
          giftViewModelProvider = local;
        }
        return (Provider<GiftViewModel>) local;
      }

      private Provider<HistoryViewModel> historyViewModelProvider() {
        Provider local = historyViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(12);
          historyViewModelProvider = local;
        }
        return (Provider<HistoryViewModel>) local;
      }

      private Provider<MainViewModel> mainViewModelProvider() {
        Provider local = mainViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(13);
          mainViewModelProvider = local;
        }
        return (Provider<MainViewModel>) local;
      }

      private Provider<NotificationViewModel> notificationViewModelProvider() {
        Provider local = notificationViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(14);
          notificationViewModelProvider = local;
        }
        return (Provider<NotificationViewModel>) local;
      }

      private Provider<ProfileViewModel> profileViewModelProvider() {
        Provider local = profileViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(15);
          profileViewModelProvider = local;
        }
        return (Provider<ProfileViewModel>) local;
      }

      private Provider<ReferalViewModel> referalViewModelProvider() {
        Provider local = referalViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(16);
          referalViewModelProvider = local;
        }
        return (Provider<ReferalViewModel>) local;
      }

      private Provider<RialDepositViewModel> rialDepositViewModelProvider() {
        Provider local = rialDepositViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(17);
          rialDepositViewModelProvider = local;
        }
        return (Provider<RialDepositViewModel>) local;
      }

      /**
       * Index 18 goes to TicketingViewModel although that name sorts later in the map; the
       * accessor and the switch agree on it.
       */
      private Provider<TicketingViewModel> ticketingViewModelProvider() {
        Provider local = ticketingViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(18);
          ticketingViewModelProvider = local;
        }
        return (Provider<TicketingViewModel>) local;
      }

      private Provider<TransactionsViewModel> transactionsViewModelProvider() {
        Provider local = transactionsViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(19);
          transactionsViewModelProvider = local;
        }
        return (Provider<TransactionsViewModel>) local;
      }

      private Provider<UserAuthViewModel> userAuthViewModelProvider() {
        Provider local = userAuthViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(20);
          userAuthViewModelProvider = local;
        }
        return (Provider<UserAuthViewModel>) local;
      }

      /**
       * Index 21 maps to userSettingViewModel in the switch.
       */
      private Provider<UserSettingViewModel> userSettingViewModelProvider() {
        Provider local = userSettingViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(21);
          userSettingViewModelProvider = local;
        }
        return (Provider<UserSettingViewModel>) local;
      }

      /**
       * Index 22 maps to withdrawalViewModel in the switch.
       */
      private Provider<WithdrawalViewModel> withdrawalViewModelProvider() {
        Provider local = withdrawalViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(22);
          withdrawalViewModelProvider = local;
        }
        return (Provider<WithdrawalViewModel>) local;
      }

      // Creates a view model for the index assigned by the provider accessors above.
      private final class SwitchingProvider<T> implements Provider<T> {
        /**
         * Set once by the accessor that created this provider and read by every get().
         */
        private final int id;

        /**
         * Package-private constructor; only the accessors in ViewModelCImpl create instances, with
         * ids 0 through 22.
         */
        SwitchingProvider(int id) {
          this.id = id;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T get() {
          // Each get() builds a new view model; only the repositories cached on this component are
          // shared between calls. Example: a provider with id 21 builds a UserSettingViewModel
          // around the same Repository an id-20 provider passes to UserAuthViewModel.
          switch (id) {
            case 0: // ir.dalrotor.viewmodel.AlertViewModel
            return (T) alertViewModel();

            case 1: // ir.dalrotor.viewmodel.AuthenticationViewModel
            // Wraps the component's cached VerificationViewModel in a new AuthenticationViewModel.
            return (T) authenticationViewModel();

            case 2: // ir.dalrotor.authorize.ui.viewmodel.AuthorizeViewModel
            // Each result carries a new AuthorizeRepository.
            return (T) authorizeViewModel();

            case 3: // ir.dalrotor.changemobile.viewmodel.ChangeMobileViewModel
            return (T) changeMobileViewModel();

            case 4: // ir.dalrotor.viewmodel.DashboardViewModel
            return (T) dashboardViewModel();

            case 5: // ir.dalrotor.activities.deposit_activity.DepositViewModel
            return (T) depositViewModel();

            case 6: // ir.dalrotor.viewmodel.DepthViewModel
            return (T) depthViewModel();

            case 7: // ir.dalrotor.viewmodel.EmergencyCancelViewModel
            return (T) emergencyCancelViewModel();

            case 8: // ir.dalrotor.viewmodel.ExchangeViewModel
            // On a cold root, this case can build the database, all three DAOs, UserPreferences
            // and DalrotorApi before returning.
            return (T) exchangeViewModel();

            case 9: // ir.dalrotor.viewmodel.FeatureRequestViewModel
            return (T) featureRequestViewModel();

            case 10: // ir.dalrotor.viewmodel.GeneralViewModel
            return (T) generalViewModel();

            case 11: // ir.dalrotor.fragments.gift.viewmodel.GiftViewModel
            return (T) giftViewModel();

            case 12: // ir.dalrotor.viewmodel.HistoryViewModel
            return (T) historyViewModel();

            case 13: // ir.dalrotor.viewmodel.MainViewModel
            return (T) mainViewModel();

            case 14: // ir.dalrotor.viewmodel.NotificationViewModel
            return (T) notificationViewModel();

            case 15: // ir.dalrotor.viewmodel.ProfileViewModel
            return (T) profileViewModel();

            case 16: // ir.dalrotor.viewmodel.ReferalViewModel
            return (T) referalViewModel();

            case 17: // ir.dalrotor.activities.rial_deposit.RialDepositViewModel
            return (T) rialDepositViewModel();

            case 18: // ir.dalrotor.viewmodel.TicketingViewModel
            return (T) ticketingViewModel();

            case 19: // ir.dalrotor.viewmodel.TransactionsViewModel
            return (T) transactionsViewModel();

            case 20: // ir.dalrotor.viewmodel.UserAuthViewModel
            return (T) userAuthViewModel();

            case 21: // ir.dalrotor.viewmodel.UserSettingViewModel
            return (T) userSettingViewModel();

            case 22: // ir.dalrotor.activities.withdrawal_activity.WithdrawalViewModel
            return (T) withdrawalViewModel();

            // Reached only for an id without a case; the accessors assign 0 through 22, all of
            // which are handled above.
            default: throw new AssertionError(id);
          }
        }
      }
    }
  }
}
