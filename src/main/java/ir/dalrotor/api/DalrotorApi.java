package ir.dalrotor.api;

import ir.dalrotor.changemobile.model.BaseModelChangeMobile;
import ir.dalrotor.fragments.gift.model.ConfirmGiftWithdraw;
import ir.dalrotor.fragments.gift.model.CreateGiftResponse;
import ir.dalrotor.fragments.gift.model.GiftCardHistory;
import ir.dalrotor.models.AntiPhishingRequest;
import ir.dalrotor.models.BaseModelFeature;
import ir.dalrotor.models.BaseModelTicket;
import ir.dalrotor.models.FavoriteMarketRequest;
import ir.dalrotor.models.FavoriteMarketResponse;
import ir.dalrotor.models.FeatureRequest;
import ir.dalrotor.models.TFAEnabel;
import ir.dalrotor.models.TFAEnabelConfirm;
import ir.dalrotor.models.TradeHistory;
import ir.dalrotor.models.WalletTransactions;
import ir.dalrotor.models.emergencycancel.EmergencyCancelResponse;
import ir.dalrotor.models.ticketing.TicketData;
import ir.dalrotor.models.ticketing.TicketsData;
import ir.dalrotor.models.ticketing.TopicsData;

import java.util.List;
import java.util.Map;

import n.b0;
import n.f0;

import r.b0.a;
import r.b0.l_2;
import r.b0.o_2;
import r.b0.q_2;
import r.b0.s_2;
import r.b0.x;
import r.t_2;

/**
 * Endpoint declarations for the exchange API. Methods returning r.d give a call object. Methods
 * returning Object take a trailing continuation and are the continuation form of the same request.
 * Paths resolve against the base URL set in ApiClient.
 */
public interface DalrotorApi {

    @r.b0.f_2("/exchange/trades-list")
    r.d<TradeHistory> getTradeHistory(@r.b0.t_2("page") int page);

    /**
     * Same path as getTradeHistory, with an explicit pageSize added next to page.
     */
    @r.b0.f_2("/exchange/trades-list")
    Object getTradeHistoryPage(@r.b0.t_2("page") int page, @r.b0.t_2("pageSize") int pageSize, k.b0.d<? super t_2<g.i.e.o_2>> continuation);

    /**
     * The argument fills {id} in the tickets path.
     */
    @r.b0.f_2("/ticketing/tickets/{id}")
    r.d<BaseModelTicket<TicketData>> getTicket(@s_2("id") Integer topicId);

    @r.b0.f_2("/ticketing/topics")
    r.d<BaseModelTicket<TopicsData>> getTicketTopics();

    @r.b0.f_2("/ticketing/tickets")
    r.d<BaseModelTicket<TicketsData>> getTickets();

    @r.b0.f_2("/users/markets/favorite")
    r.d<FavoriteMarketResponse> getFavoriteMarkets();

    /**
     * Shares its path with getFavoriteMarkets and removeFavoriteMarket; only the annotation
     * differs.
     */
    @o_2("/users/markets/favorite")
    r.d<FavoriteMarketResponse> addFavoriteMarket(@a FavoriteMarketRequest request);

    @o_2("users/wallets/invoice/generate")
    Object generateInvoice(@a Map<String, String> request, k.b0.d<? super t_2<g.i.e.o_2>> continuation);

    /**
     * hasBody = true is set because this DELETE carries the market value in its body rather than
     * in the path.
     */
    @r.b0.e_2
    @r.b0.h_2(hasBody = true, method = "DELETE", path = "/users/markets/favorite")
    r.d<FavoriteMarketResponse> removeFavoriteMarket(@r.b0.c("market") String itemToDelete);

    /**
     * The TOTP code travels in the X-TOTP header, separate from the credentials map.
     */
    @o_2("/auth/login/")
    Object loginWithTotp(@r.b0.i_2("X-TOTP") String token, @a Map<String, String> request, k.b0.d<? super t_2<g.i.e.o_2>> continuation);

    @o_2("/auth/registration/")
    Object register(@a Map<String, String> request, k.b0.d<? super t_2<g.i.e.o_2>> continuation);

    /**
     * /otp/request is declared four times: here, requestOtpPlain, requestOtpCode and
     * requestMobileOtp, which takes a single type string instead of a map.
     */
    @o_2("/otp/request")
    Object requestOtp(@a Map<String, String> request, k.b0.d<? super t_2<g.i.e.o_2>> continuation);

    @o_2("/otp/request")
    r.d<g.i.e.o_2> requestOtpPlain(@a Map<String, String> request);

    @o_2("/auth/forget-password/")
    Object forgetPassword(@a Map<String, String> request, k.b0.d<? super t_2<g.i.e.o_2>> continuation);

    @o_2("/auth/forget-password-commit/")
    Object commitForgetPassword(@a Map<String, String> request, k.b0.d<? super t_2<g.i.e.o_2>> continuation);

    /**
     * No path in the annotation: the absoluteUrl argument supplies the whole target. postRawUrl is
     * declared the same way.
     */
    @o_2
    r.d<g.i.e.o_2> postToUrl(@x String absoluteUrl);

    /**
     * Integer-valued map body posted to a caller-supplied URL.
     */
    @o_2
    r.d<g.i.e.o_2> postToUrlWithBody(@x String absoluteUrl, @a Map<String, Integer> body);

    @o_2
    r.d<g.i.e.o_2> postRawUrl(@x String absoluteUrl);

    /**
     * Same endpoint as getOptions, in continuation form.
     */
    @r.b0.f_2("/v2/options")
    Object getOptionsV2(k.b0.d<? super t_2<g.i.e.o_2>> continuation);

    @r.b0.f_2("/users/feature/add-request/{feature}")
    r.d<BaseModelFeature<FeatureRequest>> addFeatureRequest(@s_2("feature") String feature);

    @r.b0.f_2("/users/feature/request-status/{feature}")
    r.d<BaseModelFeature<FeatureRequest>> getFeatureRequestStatus(@s_2("feature") String feature);

    @r.b0.f_2("/users/set-national-serial-number")
    r.d<BaseModelFeature<Object>> setNationalSerialNumber(@r.b0.t_2("national_serial_number") String nationalSerialNumber);

    /**
     * profile-edit is declared three times: two with a map body, and getMobileChange, which passes
     * only mobile.
     */
    @o_2("/users/profile-edit")
    Object updateProfile(@a Map<String, String> body, k.b0.d<? super t_2<g.i.e.o_2>> continuation);

    @o_2("/users/profile-edit")
    r.d<g.i.e.o_2> updateProfileSync(@a Map<String, String> body);

    @o_2("/users/set-preference")
    r.d<g.i.e.o_2> setPreference(@a Map<String, String> body);

    /**
     * As with loginWithTotp, the TOTP code goes in the X-TOTP header.
     */
    @o_2("/auth/google/")
    Object loginWithGoogle(@r.b0.i_2("X-TOTP") String token, @a Map<String, String> body, k.b0.d<? super t_2<g.i.e.o_2>> continuation);

    @o_2("/users/verify-phone")
    r.d<g.i.e.o_2> verifyPhone(@a Map<String, String> body);

    @o_2("/users/verify-email")
    Object verifyEmail(@a Map<String, String> body, k.b0.d<? super t_2<g.i.e.o_2>> continuation);

    @r.b0.f_2("/users/login-attempts")
    r.d<g.i.e.o_2> getLoginAttempts();

    /**
     * Same path as verifyMobileOtp, which sends only the otp string under a different annotation.
     */
    @o_2("/users/verify-mobile")
    r.d<g.i.e.o_2> verifyMobile(@a Map<String, String> body);

    @r.b0.f_2("/users/verify-mobile")
    r.d<BaseModelChangeMobile> verifyMobileOtp(@r.b0.t_2("otp") String otp);

    @r.b0.f_2("/users/profile-edit")
    r.d<BaseModelChangeMobile> getMobileChange(@r.b0.t_2("mobile") String mobile);

    @r.b0.f_2("/otp/request")
    r.d<BaseModelChangeMobile> requestMobileOtp(@r.b0.t_2("type") String type);

    @r.b0.f_2("/security/anti-phishing")
    Object getAntiPhishing(k.b0.d<? super t_2<g.i.e.o_2>> continuation);

    @o_2("/security/anti-phishing")
    Object setAntiPhishing(@a AntiPhishingRequest body, k.b0.d<? super t_2<g.i.e.o_2>> continuation);

    @o_2("/auth/user/change-password")
    r.d<g.i.e.o_2> changePassword(@a Map<String, String> body);

    @r.b0.f_2("/users/payments/ids-list")
    Object getPaymentIds(k.b0.d<? super t_2<g.i.e.o_2>> continuation);

    /**
     * iban is the only field sent.
     */
    @r.b0.e_2
    @o_2("/users/payments/create-id")
    Object createPaymentId(@r.b0.c("iban") String iban, k.b0.d<? super t_2<g.i.e.o_2>> continuation);

    @o_2("/users/verify")
    r.d<g.i.e.o_2> verifyAccount(@a Map<String, String> body);

    /**
     * The file part and the tp part go in one request; tp is a prebuilt f0 body.
     */
    @l_2
    @o_2("/users/upload-file")
    r.d<g.i.e.o_2> uploadFile(@q_2 b0.c idFile, @q_2("tp") f0 formData);

    @o_2("/users/get-referral-code")
    r.d<g.i.e.o_2> getReferralCode();

    @o_2("/users/cards-add")
    r.d<g.i.e.o_2> addCard(@a Map<String, String> body);

    /**
     * Delete endpoints take an Integer map, so the id values must be numeric.
     */
    @o_2("/users/cards-delete")
    r.d<g.i.e.o_2> deleteCard(@a Map<String, Integer> body);

    @o_2("/users/accounts-add")
    r.d<g.i.e.o_2> addAccount(@a Map<String, String> body);

    @o_2("/users/accounts-delete")
    r.d<g.i.e.o_2> deleteAccount(@a Map<String, Integer> body);

    @o_2("/users/wallets/generate-address")
    r.d<g.i.e.o_2> generateAddress(@a Map<String, String> body);

    /**
     * Same path as generateAddress, in continuation form.
     */
    @o_2("/users/wallets/generate-address")
    Object generateAddressAsync(@a Map<String, String> body, k.b0.d<? super t_2<g.i.e.o_2>> continuation);

    /**
     * Both withdraw declarations carry the TOTP code in the X-TOTP header.
     */
    @o_2("/users/wallets/withdraw")
    r.d<g.i.e.o_2> withdrawRequest(@r.b0.i_2("X-TOTP") String token, @a Map<String, String> body);

    @o_2("/users/wallets/withdraw")
    Object withdrawWithTotp(@r.b0.i_2("X-TOTP") String token, @a Map<String, String> body, k.b0.d<? super t_2<g.i.e.o_2>> continuation);

    @o_2("/users/wallets/withdraw-cancel")
    r.d<g.i.e.o_2> cancelWithdraw(@a Map<String, String> body);

    /**
     * Same path as confirmGiftWithdraw, which sends a prebuilt f0 body and maps the reply to
     * ConfirmGiftWithdraw.
     */
    @o_2("/users/wallets/withdraw-confirm")
    r.d<g.i.e.o_2> confirmWithdraw(@a Map<String, String> body);

    @o_2("/users/wallets/deposit/shetab")
    r.d<g.i.e.o_2> depositShetab(@a Map<String, String> body);

    @o_2("/users/wallets/deposits/list")
    r.d<g.i.e.o_2> getDepositsList(@a Map<String, String> body);

    @o_2("/users/wallets/invoice/decode")
    Object decodeInvoice(@a Map<String, String> body, k.b0.d<? super t_2<g.i.e.o_2>> continuation);

    /**
     * Integer map body; the reply maps to WalletTransactions rather than a raw object.
     */
    @o_2("/users/wallets/transactions/list")
    r.d<WalletTransactions> getWalletTransactions(@a Map<String, Integer> body);

    @o_2("/market/orders/list")
    r.d<g.i.e.o_2> getOrders(@a Map<String, String> body);

    @o_2("/market/orders/update-status")
    r.d<g.i.e.o_2> updateOrderStatus(@a Map<String, String> body);

    @o_2("/market/orders/add")
    r.d<g.i.e.o_2> addOrder(@a Map<String, String> body);

    @o_2("/market/trades/list")
    r.d<g.i.e.o_2> getMarketTrades(@a Map<String, String> body);

    @o_2("notifications/read")
    r.d<g.i.e.o_2> markNotificationsRead(@a Map<String, Integer> body);

    @o_2("/users/wallets/list")
    r.d<g.i.e.o_2> getWallets();

    @o_2("/v2/wallets")
    r.d<g.i.e.o_2> getWalletsV2(@a Map<String, String> body);

    /**
     * /users/profile has four declarations. The two with an Authorization argument let the caller
     * supply that header value directly.
     */
    @o_2("/users/profile")
    Object getProfile(k.b0.d<? super t_2<g.i.e.o_2>> continuation);

    @o_2("/users/profile")
    r.d<g.i.e.o_2> getUserProfile();

    @o_2("/users/wallets/convert")
    r.d<g.i.e.o_2> convertWallet(
            @a f0 params
    );

    /**
     * The caller passes the full header value. AuthInterceptor builds its own from the stored
     * token only while the session is logged in.
     */
    @o_2("/users/profile")
    r.d<g.i.e.o_2> getProfileWithToken(@r.b0.i_2("Authorization") String token);

    @o_2("/users/profile")
    Object getProfileWithAuth(@r.b0.i_2("Authorization") String token, k.b0.d<? super t_2<g.i.e.o_2>> continuation);

    @o_2("/check/token")
    r.d<g.i.e.o_2> checkToken();

    @o_2("/users/tfa/request")
    r.d<g.i.e.o_2> requestTfa(@a TFAEnabelConfirm body);

    @o_2("/users/tfa/confirm")
    r.d<g.i.e.o_2> confirmTfa(@a TFAEnabel body);

    @r.b0.f_2("/v2/options")
    r.d<g.i.e.o_2> getOptions();

    @r.b0.f_2("exchange/options")
    Object getExchangeOptions(k.b0.d<? super t_2<g.i.e.o_2>> continuation);

    @o_2("/users/tfa/disable")
    r.d<g.i.e.o_2> disableTfa(@a Map<String, Integer> body);

    /**
     * monthly is a boolean flag even though the path says last-week.
     */
    @r.b0.f_2("/users/portfolio/last-week-daily-profit")
    r.d<g.i.e.o_2> getLastWeekDailyProfit(@r.b0.t_2("monthly") boolean isMonthly);

    @o_2("/users/limitations")
    r.d<g.i.e.o_2> getLimitations();

    /**
     * url replaces the base path; srcCurrency and dstCurrency are appended as named parameters.
     */
    @r.b0.f_2
    r.d<g.i.e.o_2> getConversionRate(@x String url, @r.b0.t_2("srcCurrency") String srcCurrency, @r.b0.t_2("dstCurrency") String dstCurrency);

    @r.b0.f_2("/v2/price-alerts")
    r.d<g.i.e.o_2> getPriceAlerts();

    @o_2("/v2/price-alerts")
    r.d<g.i.e.o_2> addPriceAlert(@a Map<String, String> body);

    /**
     * The alert to remove is named by delete_item.
     */
    @r.b0.b("/v2/price-alerts")
    r.d<g.i.e.o_2> deletePriceAlert(@r.b0.t_2("delete_item") String name);

    /**
     * fetchResourceUrl, fetchAbsoluteUrl, fetchRawUrl, getFromUrl, fetchUrlContent and
     * fetchJsonFromUrl share one shape: a bare annotation with the URL given as the argument.
     */
    @r.b0.f_2
    r.d<g.i.e.o_2> fetchResourceUrl(@x String absoluteUrl);

    @r.b0.f_2
    r.d<g.i.e.o_2> fetchAbsoluteUrl(@x String absoluteUrl);

    @o_2("/users/referral/links-list")
    r.d<g.i.e.o_2> getReferralLinks();

    @o_2("/users/referral/links-add")
    r.d<g.i.e.o_2> addReferralLink(@a Map<String, String> body);

    @r.b0.f_2
    r.d<g.i.e.o_2> fetchRawUrl(@x String url);

    @r.b0.f_2
    r.d<g.i.e.o_2> getFromUrl(@x String url);

    @r.b0.f_2
    r.d<g.i.e.o_2> fetchUrlContent(@x String url);

    @r.b0.f_2
    r.d<g.i.e.o_2> fetchJsonFromUrl(@x String url);

    /**
     * encoded = true means the id is inserted into the path as given, so the caller must encode it
     * first.
     */
    @r.b0.f_2("/withdraws/{withdraw_id}")
    r.d<g.i.e.o_2> getWithdraw(@s_2(encoded = true, value = "withdraw_id") String id);

    /**
     * X-TOTP header plus a prebuilt f0 body.
     */
    @o_2("/gift/create-gift")
    r.d<CreateGiftResponse> createGift(@r.b0.i_2("X-TOTP") String token, @a f0 request);

    /**
     * The placeholder contains a hyphen and must match the parameter annotation exactly.
     */
    @r.b0.f_2("/gift/{redeem-code}")
    r.d<g.i.e.o_2> getGift(@s_2("redeem-code") String redeemCode);

    @o_2("/gift/redeem")
    r.d<g.i.e.o_2> redeemGift(@a Map<String, String> request);

    @o_2("/gift/redeem-lightning")
    r.d<g.i.e.o_2> redeemLightning(@a Map<String, String> request);

    @r.b0.e_2
    @o_2("/gift/resend-gift-otp")
    r.d<g.i.e.o_2> resendGiftOtp(@r.b0.c("redeem_code") String redeemCode);

    @r.b0.f_2("/gift/user-gifts")
    r.d<GiftCardHistory> getGiftHistory();

    @r.b0.f_2("security/emergency-cancel/activate")
    r.d<EmergencyCancelResponse> activateEmergencyCancel();

    @r.b0.f_2("/security/emergency-cancel/get-code")
    r.d<EmergencyCancelResponse> getEmergencyCode();

    /**
     * topic and content are named parts. files is a list, so any number of attachments can be sent
     * with them.
     */
    @l_2
    @o_2("/ticketing/tickets/create")
    r.d<BaseModelTicket<TicketsData>> createTicket(
            @q_2("topic") f0 topic,
            @q_2("content") f0 content,
            @q_2 List<b0.c> files
    );

    @l_2
    @o_2("/ticketing/comments/create")
    r.d<BaseModelTicket<TicketsData>> createTicketComment(
            @q_2("ticket") f0 ticketId,
            @q_2("content") f0 content,
            @q_2 List<b0.c> files
    );

    /**
     * The ticket id fills {id}.
     */
    @o_2("/ticketing/tickets/{id}/close")
    r.d<BaseModelTicket<TicketData>> closeTicket(@s_2("id") int ticketId);

    /**
     * rating and rating_note are sent as fields alongside the id in the path.
     */
    @r.b0.e_2
    @o_2("/ticketing/tickets/{id}/rate")
    r.d<BaseModelTicket<TicketData>> rateTicket(@s_2("id") int ticketId, @r.b0.c("rating") int rating, @r.b0.c("rating_note") String ratingNote);

    /**
     * Batch create and batch confirm both reply with ConfirmGiftWithdraw.
     */
    @o_2("/gift/create-gift-batch")
    r.d<ConfirmGiftWithdraw> createGiftBatch(
            @a f0 body
    );

    @o_2("/gift/confirm-gift-batch")
    r.d<ConfirmGiftWithdraw> confirmGiftBatch(
            @a f0 body
    );

    @o_2("/users/wallets/withdraw-confirm")
    r.d<ConfirmGiftWithdraw> confirmGiftWithdraw(
            @a f0 body
    );

    @r.b0.f_2("/captcha/get-captcha-key")
    r.d<g.i.e.o_2> getCaptchaKey();

    /**
     * Sends the uuid argument under the field name device.
     */
    @r.b0.e_2
    @o_2("/captcha/select")
    Object selectCaptcha(@r.b0.c("device") String uuid, k.b0.d<? super t_2<g.i.e.o_2>> continuation);

    @o_2("/otp/request-public")
    Object requestPublicOtp(@a Map<String, String> request, k.b0.d<? super t_2<g.i.e.o_2>> continuation);

    @o_2("/otp/request")
    Object requestOtpCode(@a Map<String, String> request, k.b0.d<? super t_2<g.i.e.o_2>> continuation);

    @o_2("exchange/create-trade")
    r.d<g.i.e.o_2> createTrade(@a Map<String, String> request);

    @o_2("exchange/estimate")
    Object estimateTrade(@a Map<String, String> request, k.b0.d<? super t_2<g.i.e.o_2>> continuation);

}
