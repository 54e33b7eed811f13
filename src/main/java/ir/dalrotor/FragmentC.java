/*
 * Declares the fragment-scoped component as an abstract class. It implements Hilt's fragment
 * component and one injector interface per fragment or bottom sheet, so one object can inject any
 * of them. The inject and injectMembers methods that those interfaces declare are forwarded to
 * named abstract injectX methods. A concrete subclass supplies those methods, and every interface
 * method not forwarded here, with the real field injection. Only the view-model factory entry
 * point is added on top, and the class holds no state of its own.
 */
package ir.dalrotor;

/**
 * The component of one fragment: it injects each fragment and sheet that the graph names and
 * hands out the view-model factory.
 */
public abstract class FragmentC implements dagger.hilt.android.components.FragmentComponent, dagger.hilt.internal.GeneratedComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        ir.dalrotor.activities.deposit_activity.BtcTypeSheetComponent,
        ir.dalrotor.activities.deposit_activity.DepositSelectNetworkSheetComponent,
        ir.dalrotor.activities.rial_deposit.RialDepositTypeSheetComponent,
        ir.dalrotor.activities.withdrawal_activity.WithdrawalSelectNetworkSheetComponent,
        ir.dalrotor.authorize.ui.fragments.AuthEmailFragmentInjector,
        ir.dalrotor.authorize.ui.fragments.ConfirmEmailFragmentInjector,
        ir.dalrotor.authorize.ui.fragments.ConfirmMobileFragmentInjector,
        ir.dalrotor.authorize.ui.fragments.ForgetPassFragmentInjector,
        ir.dalrotor.authorize.ui.fragments.LoginFragmentInjector,
        ir.dalrotor.authorize.ui.fragments.RegisterFragmentInjector,
        ir.dalrotor.authorize.ui.fragments.SetNewPassFragmentInjector,
        ir.dalrotor.changemobile.ui.fragments.ChangeMobileStep1Injector,
        ir.dalrotor.changemobile.ui.fragments.ChangeMobileStep2Injector,
        ir.dalrotor.changemobile.ui.fragments.ChangeMobileStep3Injector,
        ir.dalrotor.fragments.AccountFragmentInjector,
        ir.dalrotor.fragments.AntiPhisingFragmentInjector,
        ir.dalrotor.fragments.CustomConfirmFragmentInjector,
        ir.dalrotor.fragments.CustomMessageFragmentInjector,
        ir.dalrotor.fragments.DalrotorCaptchaFragmentInjector,
        ir.dalrotor.fragments.DalrotorMarketsFragmentInjector,
        ir.dalrotor.fragments.DashboardCoinsFragmentInjector,
        ir.dalrotor.fragments.DashboardFragmentInjector,
        ir.dalrotor.fragments.EmergencyCancelInfoDialogInjector,
        ir.dalrotor.fragments.FundsInjector,
        ir.dalrotor.fragments.MarketListFragmentInjector,
        ir.dalrotor.fragments.MarketsFragmentInjector,
        ir.dalrotor.fragments.NewsFragmentInjector,
        ir.dalrotor.fragments.OrderHistoryFragmentInjector,
        ir.dalrotor.fragments.RateAppBottomSheetInjector,
        ir.dalrotor.fragments.ResetPassSuccessBottomSheetFragmentInjector,
        ir.dalrotor.fragments.SupportFragmentInjector,
        ir.dalrotor.fragments.TradeHistoryFragmentInjector,
        ir.dalrotor.fragments.TradesFragmentInjector,
        ir.dalrotor.fragments.authentication.AuthAdmotionFragmentInjector,
        ir.dalrotor.fragments.authentication.AuthFaceScanFragmentInjector,
        ir.dalrotor.fragments.authentication.AuthMismatchFragmentInjector,
        ir.dalrotor.fragments.authentication.AuthMobileCorrectionFragmentInjector,
        ir.dalrotor.fragments.authentication.AuthOneBankInfoFragmentInjector,
        ir.dalrotor.fragments.authentication.AuthOneIdentityFragmentInjector,
        ir.dalrotor.fragments.authentication.AuthOneMobileFragmentInjector,
        ir.dalrotor.fragments.authentication.AuthPhoneAdderssFragmentInjector,
        ir.dalrotor.fragments.authentication.AuthPhoneConfirmFragmentInjector,
        ir.dalrotor.fragments.authentication.AuthRulesFirstViewFragmentInjector,
        ir.dalrotor.fragments.authentication.AuthRulesFragmentInjector,
        ir.dalrotor.fragments.authentication.AuthSelectAuthTypeFragmentInjector,
        ir.dalrotor.fragments.authentication.AuthSelfieAuthFragmentInjector,
        ir.dalrotor.fragments.authentication.AuthSelfieOnePageInjector,
        ir.dalrotor.fragments.authentication.AuthSelfieThreePageInjector,
        ir.dalrotor.fragments.authentication.AuthSelfieTwoPageInjector,
        ir.dalrotor.fragments.authentication.AuthSerialNumberAuthFragmentInjector,
        ir.dalrotor.fragments.authentication.AuthUploadRetryFragmentInjector,
        ir.dalrotor.fragments.authentication.AuthVideoNoticeFragmentInjector,
        ir.dalrotor.fragments.authentication.AuthVideoPreviewFragmentInjector,
        ir.dalrotor.fragments.bottom_sheets.AddAvailableBalanceSheetInjector,
        ir.dalrotor.fragments.bottom_sheets.AddBankCardSheetInjector,
        ir.dalrotor.fragments.bottom_sheets.ConfirmOrderSheetInjector,
        ir.dalrotor.fragments.bottom_sheets.CreateExChangeSheetInjector,
        ir.dalrotor.fragments.bottom_sheets.CustomerServiceSheetInjector,
        ir.dalrotor.fragments.bottom_sheets.CustomizeTradePageSheetInjector,
        ir.dalrotor.fragments.bottom_sheets.DeleteSheetInjector,
        ir.dalrotor.fragments.bottom_sheets.EmergencyCancellationSheetInjector,
        ir.dalrotor.fragments.bottom_sheets.ExChangeMinBalanceSheetInjector,
        ir.dalrotor.fragments.bottom_sheets.ExchangeMinAmountBottomSheetInjector,
        ir.dalrotor.fragments.bottom_sheets.FastConvertSheetInjector,
        ir.dalrotor.fragments.bottom_sheets.InfoSheetDynamicInjector,
        ir.dalrotor.fragments.bottom_sheets.LowBalanceSheetInjector,
        ir.dalrotor.fragments.bottom_sheets.NotificationStatusSheetInjector,
        ir.dalrotor.fragments.bottom_sheets.OrderTypeInfoSheetInjector,
        ir.dalrotor.fragments.bottom_sheets.SelectExchangeMarketSheetInjector,
        ir.dalrotor.fragments.bottom_sheets.SendMessageTicketSheetInjector,
        ir.dalrotor.fragments.gift.GiftCardDigitalAmountFragmentInjector,
        ir.dalrotor.fragments.gift.GiftCardPhysicalAmountFragmentInjector,
        ir.dalrotor.fragments.gift.GiftCardReceiverInfoFragmentInjector,
        ir.dalrotor.fragments.gift.GiftCardRulesFragmentInjector,
        ir.dalrotor.fragments.gift.GiftInvoiceFragmentInjector,
        ir.dalrotor.fragments.gift.ReceiveGiftCardFragmentInjector,
        ir.dalrotor.fragments.gift.ReceivedGiftCardHistoryFragmentInjector,
        ir.dalrotor.fragments.gift.SelectGiftCardDesignFragmentInjector,
        ir.dalrotor.fragments.gift.SelectGiftCardTypeFragmentInjector,
        ir.dalrotor.fragments.gift.SentGiftCardHistoryFragmentInjector,
        ir.dalrotor.fragments.gift.bottomsheet.GiftCadBatchSheetFragment_GeneratedInjector,
        ir.dalrotor.fragments.land_charts_fragments.PieChartLandFragmentInjector,
        ir.dalrotor.fragments.market.DepthChartFragmentInjector,
        ir.dalrotor.fragments.trade_exhange_fragment.TradeExchangeFragmentInjector,
        ir.dalrotor.fragments.trade_exhange_fragment.exChangeFragment.ExChangeFragmentInjector {
    // Reached through injectMembers below rather than an inject overload, because
    // AddBankCardSheetFragment's injector declares that name.
    public abstract void injectAddBankCardSheet(ir.dalrotor.fragments.bottom_sheets.AddBankCardSheetFragment addBankCardSheetFragment);

    public abstract void injectSetNewPassFragment(ir.dalrotor.authorize.ui.fragments.SetNewPassFragment setNewPassFragment);

    public abstract void injectConfirmGiftWithdrawFragment(ir.dalrotor.fragments.gift.ConfirmGiftWithdrawFragment confirmGiftWithdrawFragment);

    public abstract void injectChangeMobileStep3Fragment(ir.dalrotor.changemobile.ui.fragments.ChangeMobileStep3Fragment changeMobileStep3Fragment);

    // Like the other named methods, it receives an already created fragment and only sets its
    // fields.
    public abstract void injectRegisterFragment(ir.dalrotor.authorize.ui.fragments.RegisterFragment registerFragment);

    public abstract void injectChangeMobileStep1Fragment(ir.dalrotor.changemobile.ui.fragments.ChangeMobileStep1Fragment changeMobileStep1Fragment);

    public abstract void injectLoginFragment(ir.dalrotor.authorize.ui.fragments.LoginFragment loginFragment);

    public abstract void injectChangeMobileStep2Fragment(ir.dalrotor.changemobile.ui.fragments.ChangeMobileStep2Fragment changeMobileStep2Fragment);

    // Java picks the overload by the argument's declared type, so a caller must hold a
    // LoginFragment, not a plain Fragment, to reach this forward.
    @Override
    public void inject(ir.dalrotor.authorize.ui.fragments.LoginFragment instance) {
        injectLoginFragment(instance);
    }

    @Override
    public void inject(ir.dalrotor.authorize.ui.fragments.RegisterFragment instance) {
        injectRegisterFragment(instance);
    }

    @Override
    public void inject(ir.dalrotor.authorize.ui.fragments.SetNewPassFragment instance) {
        injectSetNewPassFragment(instance);
    }

    // Each step of the mobile change flow has its own overload and named method, so each step
    // fragment is injected on its own.
    @Override
    public void inject(ir.dalrotor.changemobile.ui.fragments.ChangeMobileStep1Fragment instance) {
        injectChangeMobileStep1Fragment(instance);
    }

    @Override
    public void inject(ir.dalrotor.changemobile.ui.fragments.ChangeMobileStep2Fragment instance) {
        injectChangeMobileStep2Fragment(instance);
    }

    @Override
    public void inject(ir.dalrotor.changemobile.ui.fragments.ChangeMobileStep3Fragment instance) {
        injectChangeMobileStep3Fragment(instance);
    }

    // The @Override shows that a supertype names this method injectMembers; it forwards to
    // injectAddBankCardSheet like the inject overloads do.
    @Override
    public void injectMembers(ir.dalrotor.fragments.bottom_sheets.AddBankCardSheetFragment instance) {
        injectAddBankCardSheet(instance);
    }
}
