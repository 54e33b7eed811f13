/*
 * Declares one activity-scoped component as an abstract class. It joins Hilt's activity component
 * and entry points with one injector interface per screen, so a single object can inject any of
 * those activities. Each inject(activity) overload that a supertype declares is routed to a named
 * abstract injectX method. A concrete subclass supplies those methods, and any interface method
 * left unimplemented here, with the real field injection. The class holds no state.
 */
package ir.dalrotor;

/**
 * The component of one activity: it injects each activity that the graph names and hands out
 * the fragment component builder and the view-model factory.
 */
public abstract class ActivityC implements dagger.hilt.android.components.ActivityComponent, dagger.hilt.internal.GeneratedComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ir.dalrotor.activities.AboutActivityComponent,
        ir.dalrotor.activities.AceptStopRiskComponent,
        ir.dalrotor.activities.AddTicketInjector,
        ir.dalrotor.activities.AuthenticationStepOneEmailInjector,
        ir.dalrotor.activities.AuthenticationStepOneInjector,
        ir.dalrotor.activities.AuthenticationStepTwoInjector,
        ir.dalrotor.activities.ChartInjector,
        ir.dalrotor.activities.EditFavoriteListInjector,
        ir.dalrotor.changemobile.ui.activities.ChangeMobileActivityInjector,
        ir.dalrotor.activities.ExchangeHistoryInjector,
        ir.dalrotor.activities.FeatureRequestInjector,
        ir.dalrotor.activities.GiftCardHistoryInjector,
        ir.dalrotor.activities.GiftCardInjector,
        ir.dalrotor.activities.GiftCardReceiveInjector,
        ir.dalrotor.activities.HelpSupportActivityComponent,
        ir.dalrotor.activities.MainInjector,
        ir.dalrotor.activities.MarketInjector,
        ir.dalrotor.activities.NotificationInjector,
        ir.dalrotor.activities.PinInjector,
        ir.dalrotor.activities.PortfolioInjector,
        ir.dalrotor.activities.PortfolioLandInjector,
        ir.dalrotor.activities.ProfileActivityComponent,
        ir.dalrotor.activities.ReferralActivityComponent,
        ir.dalrotor.activities.RegisterGiftCardActivityComponent,
        ir.dalrotor.activities.RialWithdrawalActivityComponent,
        ir.dalrotor.activities.SecurityComponent,
        ir.dalrotor.activities.SelectWalletComponent,
        ir.dalrotor.activities.SettingsInjector,
        ir.dalrotor.activities.ShortCutInjector,
        ir.dalrotor.activities.TfaSettingsInjector,
        ir.dalrotor.activities.TicketDetailInjector,
        ir.dalrotor.activities.TicketInjector,
        ir.dalrotor.activities.TradesOrderHistoryInjector,
        ir.dalrotor.activities.TransactionsInjector,
        ir.dalrotor.activities.TreeChartInjector,
        ir.dalrotor.activities.WalletInjector,
        ir.dalrotor.activities.deposit_activity.DepositActivityNewComponent,
        ir.dalrotor.activities.rial_deposit.RialDepositActivityComponent,
        ir.dalrotor.activities.rial_deposit.with_id.RialDepositWithIdActivityComponent,
        ir.dalrotor.activities.withdrawal_activity.WithdrawalActivityNewComponent,
        ir.dalrotor.authorize.ui.AuthorizeActivityInjector {
    // Abstract, so this class injects nothing itself; the inject overloads below only forward to
    // these named methods.
    public abstract void injectGiftCardHistoryActivity(ir.dalrotor.activities.GiftCardHistoryActivity giftCardHistoryActivity);

    public abstract void injectGiftCardReciveActivity(ir.dalrotor.activities.GiftCardReciveActivity giftCardReciveActivity);

    public abstract void injectMainActivity(ir.dalrotor.activities.MainActivity mainActivity);

    public abstract void injectGiftCardActivity(ir.dalrotor.activities.GiftCardActivity giftCardActivity);

    public abstract void injectEditFavoriteListActivity(ir.dalrotor.activities.EditFavoriteListActivity editFavoriteListActivity);

    public abstract void injectChangePasswordActivity(ir.dalrotor.activities.ChangePasswordActivity changePasswordActivity);

    public abstract void injectChangeMobileActivity(ir.dalrotor.changemobile.ui.activities.ChangeMobileActivity changeMobileActivity);

    public abstract void injectAlertActivity(ir.dalrotor.activities.AlertActivity alertActivity);

    // Java picks the inject overload by the argument's declared type. A caller must hold the
    // activity as GiftCardHistoryActivity, not as a plain Activity, to reach this forward.
    @Override
    public void inject(ir.dalrotor.activities.GiftCardHistoryActivity instance) {
        injectGiftCardHistoryActivity(instance);
    }

    @Override
    public void inject(ir.dalrotor.activities.GiftCardActivity instance) {
        injectGiftCardActivity(instance);
    }

    @Override
    public void inject(ir.dalrotor.activities.GiftCardReciveActivity instance) {
        injectGiftCardReciveActivity(instance);
    }

    // Because the class is abstract, injector methods that are not forwarded here stay abstract
    // until the concrete subclass implements them.
    @Override
    public void inject(ir.dalrotor.activities.MainActivity instance) {
        injectMainActivity(instance);
    }
}
