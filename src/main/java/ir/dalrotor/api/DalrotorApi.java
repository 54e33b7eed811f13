/*
 * Declares the exchange's HTTP endpoints for Retrofit, which builds an implementation from these
 * annotations in ApiClient.createDalrotorApi. Methods returning Call give a request the caller
 * must execute or enqueue, and enqueue callbacks run on the main looper. Methods taking a trailing
 * Continuation and returning Object are Kotlin suspend functions seen from Java; Retrofit runs
 * them as coroutines that yield a Response<JsonObject> without throwing on error codes. Paths with
 * a leading slash replace the base URL path, while @Url methods take a full address; with a server
 * address set, ApiClient's interceptor still moves each request to that host.
 */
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

import com.google.gson.JsonObject;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface DalrotorApi {

    /**
     * The page is sent as ?page=N; this Call version sends no page size, unlike
     * getTradeHistoryPage below.
     */
    @GET("/exchange/trades-list")
    Call<TradeHistory> getTradeHistory(@Query("page") int page);

    /**
     * Suspend form of the same endpoint; for example, page 2 with pageSize 20 requests
     * /exchange/trades-list?page=2&pageSize=20.
     */
    @GET("/exchange/trades-list")
    Object getTradeHistoryPage(@Query("page") int page, @Query("pageSize") int pageSize, Continuation<? super Response<JsonObject>> continuation);

    /**
     * The argument fills {id}, so 5 requests /ticketing/tickets/5; a null Integer makes Retrofit
     * throw when the request is built.
     */
    @GET("/ticketing/tickets/{id}")
    Call<BaseModelTicket<TicketData>> getTicket(@Path("id") Integer topicId);

    @GET("/ticketing/topics")
    Call<BaseModelTicket<TopicsData>> getTicketTopics();

    @GET("/ticketing/tickets")
    Call<BaseModelTicket<TicketsData>> getTickets();

    /**
     * Reading, adding and removing favorite markets share one path and differ only in method: GET,
     * POST with a JSON body, and DELETE with a form body.
     */
    @GET("/users/markets/favorite")
    Call<FavoriteMarketResponse> getFavoriteMarkets();

    /** Day stats of the markets of the given source and destination currencies (comma lists). */
    @GET
    Call<JsonObject> getMarketStats(@Url String url, @Query("srcCurrency") String srcCurrency, @Query("dstCurrency") String dstCurrency);

    /** Candles from the chart host: parallel arrays t, o, h, l, c, v. */
    @GET
    Call<JsonObject> getChartData(@Url String url);

    /** A market's depth (lastTradePrice, bids and asks as [price, amount] pairs), from v2/depth/{pair}. */
    @GET
    Call<JsonObject> getDepth(@Url String url);

    /** A market's recent trades, from v2/trades/{pair} on the trades host. */
    @GET
    Call<JsonObject> getTrades(@Url String url);

    @POST("/users/markets/favorite")
    Call<FavoriteMarketResponse> addFavoriteMarket(@Body FavoriteMarketRequest request);

    /**
     * Without a leading slash the path resolves against the base URL's path; the base used in
     * ApiClient has none, so this still reaches /users/wallets/invoice/generate.
     */
    @POST("users/wallets/invoice/generate")
    Object generateInvoice(@Body Map<String, String> request, Continuation<? super Response<JsonObject>> continuation);

    @FormUrlEncoded
    @HTTP(hasBody = true, method = "DELETE", path = "/users/markets/favorite")
    Call<FavoriteMarketResponse> removeFavoriteMarket(@Field("market") String itemToDelete);

    @POST("/auth/login/")
    Object loginWithTotp(@Header("X-TOTP") String token, @Body Map<String, String> request, Continuation<? super Response<JsonObject>> continuation);

    @POST("/auth/registration/")
    Object register(@Body Map<String, String> request, Continuation<? super Response<JsonObject>> continuation);

    @POST("/otp/request")
    Object requestOtp(@Body Map<String, String> request, Continuation<? super Response<JsonObject>> continuation);

    /**
     * Call form of requestOtp for callers outside coroutines; requestOtpCode below also targets
     * this path.
     */
    @POST("/otp/request")
    Call<JsonObject> requestOtpPlain(@Body Map<String, String> request);

    @POST("/auth/forget-password/")
    Object forgetPassword(@Body Map<String, String> request, Continuation<? super Response<JsonObject>> continuation);

    @POST("/auth/forget-password-commit/")
    Object commitForgetPassword(@Body Map<String, String> request, Continuation<? super Response<JsonObject>> continuation);

    @POST
    Call<JsonObject> postToUrl(@Url String absoluteUrl);

    @POST
    Call<JsonObject> postToUrlWithBody(@Url String absoluteUrl, @Body Map<String, Integer> body);

    @POST
    Call<JsonObject> postRawUrl(@Url String absoluteUrl);

    /**
     * Same /v2/options request as getOptions, as a suspend function.
     */
    @GET("/v2/options")
    Object getOptionsV2(Continuation<? super Response<JsonObject>> continuation);

    @GET("/users/feature/add-request/{feature}")
    Call<BaseModelFeature<FeatureRequest>> addFeatureRequest(@Path("feature") String feature);

    @GET("/users/feature/request-status/{feature}")
    Call<BaseModelFeature<FeatureRequest>> getFeatureRequestStatus(@Path("feature") String feature);

    /**
     * A GET that sets a value: the serial number travels in the query string as
     * national_serial_number.
     */
    @GET("/users/set-national-serial-number")
    Call<BaseModelFeature<Object>> setNationalSerialNumber(@Query("national_serial_number") String nationalSerialNumber);

    @POST("/users/profile-edit")
    Object updateProfile(@Body Map<String, String> body, Continuation<? super Response<JsonObject>> continuation);

    @POST("/users/profile-edit")
    Call<JsonObject> updateProfileSync(@Body Map<String, String> body);

    @POST("/users/set-preference")
    Call<JsonObject> setPreference(@Body Map<String, String> body);

    /**
     * Same X-TOTP rule as loginWithTotp: a null token omits the header.
     */
    @POST("/auth/google/")
    Object loginWithGoogle(@Header("X-TOTP") String token, @Body Map<String, String> body, Continuation<? super Response<JsonObject>> continuation);

    @POST("/users/verify-phone")
    Call<JsonObject> verifyPhone(@Body Map<String, String> body);

    @POST("/users/verify-email")
    Object verifyEmail(@Body Map<String, String> body, Continuation<? super Response<JsonObject>> continuation);

    @GET("/users/login-attempts")
    Call<JsonObject> getLoginAttempts();

    @POST("/users/verify-mobile")
    Call<JsonObject> verifyMobile(@Body Map<String, String> body);

    /**
     * These three GETs all map their replies to BaseModelChangeMobile; the OTP, the mobile and the
     * type travel as query parameters.
     */
    @GET("/users/verify-mobile")
    Call<BaseModelChangeMobile> verifyMobileOtp(@Query("otp") String otp);

    @GET("/users/profile-edit")
    Call<BaseModelChangeMobile> getMobileChange(@Query("mobile") String mobile);

    @GET("/otp/request")
    Call<BaseModelChangeMobile> requestMobileOtp(@Query("type") String type);

    @GET("/security/anti-phishing")
    Object getAntiPhishing(Continuation<? super Response<JsonObject>> continuation);

    @POST("/security/anti-phishing")
    Object setAntiPhishing(@Body AntiPhishingRequest body, Continuation<? super Response<JsonObject>> continuation);

    @POST("/auth/user/change-password")
    Call<JsonObject> changePassword(@Body Map<String, String> body);

    @GET("/users/payments/ids-list")
    Object getPaymentIds(Continuation<? super Response<JsonObject>> continuation);

    @FormUrlEncoded
    @POST("/users/payments/create-id")
    Object createPaymentId(@Field("iban") String iban, Continuation<? super Response<JsonObject>> continuation);

    @POST("/users/verify")
    Call<JsonObject> verifyAccount(@Body Map<String, String> body);

    /** Ends the video liveness verification once its documents are submitted. */
    @POST("/users/verify-auto-kyc")
    Call<JsonObject> completeAutoKyc();

    /**
     * The file part and the tp part go in one request; tp is a prebuilt RequestBody body.
     */
    @Multipart
    @POST("/users/upload-file")
    Call<JsonObject> uploadFile(@Part MultipartBody.Part idFile, @Part("tp") RequestBody formData);

    @POST("/users/get-referral-code")
    Call<JsonObject> getReferralCode();

    @POST("/users/cards-add")
    Call<JsonObject> addCard(@Body Map<String, String> body);

    /**
     * Deletions send an integer id map, which Gson writes as a JSON number rather than a string;
     * the card and account pairs share this shape.
     */
    @POST("/users/cards-delete")
    Call<JsonObject> deleteCard(@Body Map<String, Integer> body);

    @POST("/users/accounts-add")
    Call<JsonObject> addAccount(@Body Map<String, String> body);

    @POST("/users/accounts-delete")
    Call<JsonObject> deleteAccount(@Body Map<String, Integer> body);

    /**
     * Call and suspend forms of the same address-generation request.
     */
    @POST("/users/wallets/generate-address")
    Call<JsonObject> generateAddress(@Body Map<String, String> body);

    @POST("/users/wallets/generate-address")
    Object generateAddressAsync(@Body Map<String, String> body, Continuation<? super Response<JsonObject>> continuation);

    /**
     * Withdraw requests carry the TOTP in the X-TOTP header and the withdraw fields as a JSON
     * body; a null token omits the header.
     */
    @POST("/users/wallets/withdraw")
    Call<JsonObject> withdrawRequest(@Header("X-TOTP") String token, @Body Map<String, String> body);

    @POST("/users/wallets/withdraw")
    Object withdrawWithTotp(@Header("X-TOTP") String token, @Body Map<String, String> body, Continuation<? super Response<JsonObject>> continuation);

    @POST("/users/wallets/withdraw-cancel")
    Call<JsonObject> cancelWithdraw(@Body Map<String, String> body);

    /**
     * Same path as confirmGiftWithdraw, which sends a prebuilt RequestBody body and maps the reply to
     * ConfirmGiftWithdraw.
     */
    @POST("/users/wallets/withdraw-confirm")
    Call<JsonObject> confirmWithdraw(@Body Map<String, String> body);

    @POST("/users/wallets/deposit/shetab")
    Call<JsonObject> depositShetab(@Body Map<String, String> body);

    /**
     * The list's parameters go in a JSON body of strings, not in the query string.
     */
    @POST("/users/wallets/deposits/list")
    Call<JsonObject> getDepositsList(@Body Map<String, String> body);

    @POST("/users/wallets/invoice/decode")
    Object decodeInvoice(@Body Map<String, String> body, Continuation<? super Response<JsonObject>> continuation);

    /**
     * Unlike most methods here, the reply is mapped by Gson straight to WalletTransactions.
     */
    @POST("/users/wallets/transactions/list")
    Call<WalletTransactions> getWalletTransactions(@Body Map<String, Integer> body);

    @POST("/market/orders/list")
    Call<JsonObject> getOrders(@Body Map<String, String> body);

    @POST("/market/orders/update-status")
    Call<JsonObject> updateOrderStatus(@Body Map<String, String> body);

    @POST("/market/orders/add")
    Call<JsonObject> addOrder(@Body Map<String, String> body);

    @POST("/market/trades/list")
    Call<JsonObject> getMarketTrades(@Body Map<String, String> body);

    /**
     * Relative path, resolving to /notifications/read on the base used in ApiClient; the integer
     * map is written as a JSON object of numbers.
     */
    @POST("notifications/read")
    Call<JsonObject> markNotificationsRead(@Body Map<String, Integer> body);

    /** {"notifications":[UserNotification...]}, newest first. */
    @POST("/notifications/list")
    Call<JsonObject> getNotifications();

    @POST("/users/wallets/list")
    Call<JsonObject> getWallets();

    @POST("/v2/wallets")
    Call<JsonObject> getWalletsV2(@Body Map<String, String> body);

    @POST("/users/profile")
    Object getProfile(Continuation<? super Response<JsonObject>> continuation);

    @POST("/users/profile")
    Call<JsonObject> getUserProfile();

    /**
     * A RequestBody is sent as given, with its own content type, bypassing the Gson converter.
     */
    @POST("/users/wallets/convert")
    Call<JsonObject> convertWallet(
            @Body RequestBody params
    );

    /**
     * AuthInterceptor sets Authorization with header(), which replaces this one whenever the user
     * is logged in, so the token given here reaches the server only when no one is logged in.
     */
    @POST("/users/profile")
    Call<JsonObject> getProfileWithToken(@Header("Authorization") String token);

    @POST("/users/profile")
    Object getProfileWithAuth(@Header("Authorization") String token, Continuation<? super Response<JsonObject>> continuation);

    @POST("/check/token")
    Call<JsonObject> checkToken();

    /**
     * TFA request and confirm send typed models that Gson serialises field by field.
     */
    @POST("/users/tfa/request")
    Call<JsonObject> requestTfa(@Body TFAEnabelConfirm body);

    @POST("/users/tfa/confirm")
    Call<JsonObject> confirmTfa(@Body TFAEnabel body);

    @GET("/v2/options")
    Call<JsonObject> getOptions();

    /**
     * Relative path, like the other exchange/ endpoints below; it resolves to /exchange/options on
     * the base used in ApiClient.
     */
    @GET("exchange/options")
    Object getExchangeOptions(Continuation<? super Response<JsonObject>> continuation);

    @POST("/users/tfa/disable")
    Call<JsonObject> disableTfa(@Body Map<String, String> body);

    /**
     * The flag is sent as monthly=true or monthly=false.
     */
    @GET("/users/portfolio/last-week-daily-profit")
    Call<JsonObject> getLastWeekDailyProfit(@Query("monthly") boolean isMonthly);

    @POST("/users/limitations")
    Call<JsonObject> getLimitations();

    /**
     * Takes the full address; the two currencies are appended as query parameters, as
     * srcCurrency=A&dstCurrency=B.
     */
    @GET
    Call<JsonObject> getConversionRate(@Url String url, @Query("srcCurrency") String srcCurrency, @Query("dstCurrency") String dstCurrency);

    @GET("/v2/price-alerts")
    Call<JsonObject> getPriceAlerts();

    @POST("/v2/price-alerts")
    Call<JsonObject> addPriceAlert(@Body Map<String, String> body);

    /**
     * The item to remove is sent as delete_item in the query string, since this DELETE has no
     * body.
     */
    @DELETE("/v2/price-alerts")
    Call<JsonObject> deletePriceAlert(@Query("delete_item") String name);

    @GET
    Call<JsonObject> fetchResourceUrl(@Url String absoluteUrl);

    @GET
    Call<JsonObject> fetchAbsoluteUrl(@Url String absoluteUrl);

    @POST("/users/referral/links-list")
    Call<JsonObject> getReferralLinks();

    @POST("/users/referral/links-add")
    Call<JsonObject> addReferralLink(@Body Map<String, String> body);

    /**
     * More plain GETs by address; a reply that is not a JSON object fails in the Gson converter.
     */
    @GET
    Call<JsonObject> fetchRawUrl(@Url String url);

    @GET
    Call<JsonObject> getFromUrl(@Url String url);

    @GET
    Call<JsonObject> fetchUrlContent(@Url String url);

    @GET
    Call<JsonObject> fetchJsonFromUrl(@Url String url);

    /**
     * encoded = true puts the id into the path without percent-encoding, so characters such as /
     * pass through as path separators.
     */
    @GET("/withdraws/{withdraw_id}")
    Call<JsonObject> getWithdraw(@Path(encoded = true, value = "withdraw_id") String id);

    /**
     * X-TOTP header plus a prebuilt RequestBody body.
     */
    @POST("/gift/create-gift")
    Call<CreateGiftResponse> createGift(@Header("X-TOTP") String token, @Body RequestBody request);

    /**
     * The redeem code fills {redeem-code} and is percent-encoded.
     */
    @GET("/gift/{redeem-code}")
    Call<JsonObject> getGift(@Path("redeem-code") String redeemCode);

    @POST("/gift/redeem")
    Call<JsonObject> redeemGift(@Body Map<String, String> request);

    @POST("/gift/redeem-lightning")
    Call<JsonObject> redeemLightning(@Body Map<String, String> request);

    /**
     * Sends redeem_code as a form field rather than as JSON.
     */
    @FormUrlEncoded
    @POST("/gift/resend-gift-otp")
    Call<JsonObject> resendGiftOtp(@Field("redeem_code") String redeemCode);

    @GET("/gift/user-gifts")
    Call<GiftCardHistory> getGiftHistory();

    /**
     * Relative path; on the base used in ApiClient it resolves to
     * /security/emergency-cancel/activate, beside get-code below.
     */
    @GET("security/emergency-cancel/activate")
    Call<EmergencyCancelResponse> activateEmergencyCancel();

    @GET("/security/emergency-cancel/get-code")
    Call<EmergencyCancelResponse> getEmergencyCode();

    /**
     * The topic and content parts are named text parts; each element of files is added as its own
     * part, and an empty list adds none.
     */
    @Multipart
    @POST("/ticketing/tickets/create")
    Call<BaseModelTicket<TicketsData>> createTicket(
            @Part("topic") RequestBody topic,
            @Part("content") RequestBody content,
            @Part List<MultipartBody.Part> files
    );

    @Multipart
    @POST("/ticketing/comments/create")
    Call<BaseModelTicket<TicketsData>> createTicketComment(
            @Part("ticket") RequestBody ticketId,
            @Part("content") RequestBody content,
            @Part List<MultipartBody.Part> files
    );

    @POST("/ticketing/tickets/{id}/close")
    Call<BaseModelTicket<TicketData>> closeTicket(@Path("id") int ticketId);

    /**
     * The rating and the note go in a form body, while the ticket id goes in the path.
     */
    @FormUrlEncoded
    @POST("/ticketing/tickets/{id}/rate")
    Call<BaseModelTicket<TicketData>> rateTicket(@Path("id") int ticketId, @Field("rating") int rating, @Field("rating_note") String ratingNote);

    /**
     * The gift batch calls take a prebuilt RequestBody and map the reply to ConfirmGiftWithdraw.
     */
    @POST("/gift/create-gift-batch")
    Call<ConfirmGiftWithdraw> createGiftBatch(
            @Body RequestBody body
    );

    @POST("/gift/confirm-gift-batch")
    Call<ConfirmGiftWithdraw> confirmGiftBatch(
            @Body RequestBody body
    );

    @POST("/users/wallets/withdraw-confirm")
    Call<ConfirmGiftWithdraw> confirmGiftWithdraw(
            @Body RequestBody body
    );

    @GET("/captcha/get-captcha-key")
    Call<JsonObject> getCaptchaKey();

    /**
     * Sends device=<value> as a form field.
     */
    @FormUrlEncoded
    @POST("/captcha/select")
    Object selectCaptcha(@Field("device") String uuid, Continuation<? super Response<JsonObject>> continuation);

    @POST("/otp/request-public")
    Object requestPublicOtp(@Body Map<String, String> request, Continuation<? super Response<JsonObject>> continuation);

    @POST("/otp/request")
    Object requestOtpCode(@Body Map<String, String> request, Continuation<? super Response<JsonObject>> continuation);

    /**
     * Relative paths again: create-trade is a Call while estimate is a suspend function, and both
     * resolve under /exchange/ on the base used in ApiClient.
     */
    @POST("exchange/create-trade")
    Call<JsonObject> createTrade(@Body Map<String, String> request);

    @POST("exchange/estimate")
    Object estimateTrade(@Body Map<String, String> request, Continuation<? super Response<JsonObject>> continuation);

}
