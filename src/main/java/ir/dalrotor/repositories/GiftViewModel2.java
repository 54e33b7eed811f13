/*
 * Wraps the gift-card and redeem calls of the app's API behind observable result holders. Each
 * action method posts Loading to its own holder, enqueues one Retrofit call, and on callback posts
 * Success with the parsed body, or Error with the HTTP status (0 when no response arrived) and a
 * message. Typed calls check isSuccessful and take error text from extractErrorMessage, while
 * JsonObject calls go through ApiResponse and are parsed with Gson. Each holder is written by
 * exactly one method and read through a getter typed as LiveData. loadMinWithdrawFee makes no
 * request and works from options JSON cached in UserPreferences.
 */
package ir.dalrotor.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.JsonUtils;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.DalrotorApi;
import ir.dalrotor.data.Resource;
import ir.dalrotor.fragments.gift.model.ConfirmGiftWithdraw;
import ir.dalrotor.fragments.gift.model.CreateGiftResponse;
import ir.dalrotor.fragments.gift.model.GiftCard;
import ir.dalrotor.fragments.gift.model.GiftCardHistory;
import ir.dalrotor.models.Redeem;
import ir.dalrotor.models.RedeemRecive;
import ir.dalrotor.utils.ErrorHelper;
import ir.dalrotor.utils.Event;
import ir.dalrotor.utils.EventLiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import kotlin.text.StringsKt;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GiftViewModel2 {
    /**
     * Read only by loadMinWithdrawFee, which takes the cached options text from it.
     */
    private final UserPreferences sessionManager;
    /**
     * Assigned only in the constructor, from the App singleton, and shared by every request
     * method.
     */
    private DalrotorApi apiService;


    private final EventLiveData<Resource<CreateGiftResponse>> createGiftResult = new EventLiveData<>();
    private final EventLiveData<Resource<ConfirmGiftWithdraw>> confirmWithdrawResult = new EventLiveData<>();
    private final MutableLiveData<Resource<ConfirmGiftWithdraw>> giftBatchResult = new MutableLiveData<>();
    private final EventLiveData<Resource<ConfirmGiftWithdraw>> batchConfirmResult = new EventLiveData<>();
    private final MutableLiveData<Resource<GiftCardHistory>> giftHistoryResult = new MutableLiveData<>();
    /**
     * Unlike the other holders, each value here, Loading included, is wrapped in a new Event, so
     * observers unwrap the Event before reading the Resource.
     */
    private final MutableLiveData<Event<Resource<Redeem>>> redeemResult = new MutableLiveData<>();
    private final EventLiveData<Resource<RedeemRecive>> redeemReceiveResult = new EventLiveData<>();
    private final EventLiveData<Resource<RedeemRecive>> redeemReceiveByOtpResult = new EventLiveData<>();
    private final EventLiveData<Resource<RedeemRecive>> redeemReceiveByCodeResult = new EventLiveData<>();
    /**
     * Carries a bare Double with no Loading or Error state; 0.0 is posted both when no network
     * qualifies and when the currency is not found.
     */
    private final EventLiveData<Double> minWithdrawFee = new EventLiveData<>();

    /**
     * App.getInstance() must already hold a configured API when this runs, since every request
     * goes through that one reference.
     */
    public GiftViewModel2(UserPreferences sessionManager) {
        this.sessionManager = sessionManager;
        apiService = App.getInstance().getApi();
    }

    public final void loadGiftHistory() {
        // Loading is posted before the call is enqueued; because postValue hands values to the
        // main thread, an observer may see only the later result if the response arrives first.
        this.giftHistoryResult.postValue(Resource.Loading.INSTANCE);
        this.apiService.getGiftHistory().enqueue(new Callback<GiftCardHistory>() {
            @Override
            public void onResponse(Call<GiftCardHistory> call, Response<GiftCardHistory> response) {
                if (response.isSuccessful()) {
                    // requireNonNull means a successful response must carry a body for Success to
                    // be posted.
                    GiftViewModel2.this.giftHistoryResult.postValue(new Resource.Success<GiftCardHistory>(Objects.requireNonNull(response.body())));
                } else {
                    // The message here is the HTTP reason phrase from response.message(), not the
                    // server's error body as in the create and confirm methods.
                    GiftViewModel2.this.giftHistoryResult.postValue(new Resource.Error(response.code(), response.message(), null, null, null, null, 60, null));
                }
            }

            @Override
            public void onFailure(Call<GiftCardHistory> call, Throwable t) {
                // Status 0 marks a transport failure with no HTTP response; the text comes from
                // ErrorHelper.getThrowableMessage.
                GiftViewModel2.this.giftHistoryResult.postValue(new Resource.Error(0, ErrorHelper.getThrowableMessage(t), null, null, null, null, 60, null));
            }
        });
    }

    /**
     * Sends the redeem form to the redeemLightning endpoint and reports through
     * getRedeemReceiveByOtpResult. otp must be non-null, since its length is read.
     */
    public final void redeemGiftWithOtp(String redeemCode, String password, String otp, String captcha, String key) {
        Map<String, String> map = new HashMap<>();
        map.put("redeem_code", redeemCode);
        map.put("password", password);
        // An empty otp leaves the "otp" key out of the map entirely rather than sending an empty
        // value.
        if (!(otp.length() == 0)) {
            map.put("otp", otp);
        }
        map.put("captcha", captcha);
        // The client field is always the fixed literal "django-captcha", sent alongside the
        // captcha answer and its key.
        map.put("client", "django-captcha");
        map.put("key", key);

        this.redeemReceiveByOtpResult.postValue(Resource.Loading.INSTANCE);
        this.apiService.redeemLightning(map).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);
                // The success body is parsed with Gson into RedeemRecive. On failure the message
                // is res.getErrorCode(), not a server text.
                if (res.isSuccess()) {
                    JsonObject jsonObject = res.getBody();
                    Gson gson = new Gson();
                    RedeemRecive redeemReceiveResponse = gson.fromJson(jsonObject, RedeemRecive.class);
                    GiftViewModel2.this.redeemReceiveByOtpResult.postValue(new Resource.Success<RedeemRecive>(redeemReceiveResponse));
                    return;
                }
                GiftViewModel2.this.redeemReceiveByOtpResult.postValue(new Resource.Error(res.getStatusCode(), res.getErrorCode(), null, null, null, null, 60, null));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failures here use ErrorHelper.getFailureMessage, whereas the typed
                // calls further down use getThrowableMessage.
                GiftViewModel2.this.redeemReceiveByOtpResult.postValue(new Resource.Error(0, ErrorHelper.getFailureMessage(t), null, null, null, null, 60, null));
            }
        });
    }

    /**
     * Builds the same map as redeemGiftWithOtp, with the same otp rule, but calls redeemGift and
     * reports through getRedeemReceiveResult, so callers must observe the matching getter.
     */
    public final void redeemGiftWithCaptcha(String redeemCode, String password, String otp, String captcha, String key) {
        Map<String, String> map = new HashMap<>();
        map.put("redeem_code", redeemCode);
        map.put("password", password);
        if (!(otp.length() == 0)) {
            map.put("otp", otp);
        }
        map.put("captcha", captcha);
        map.put("client", "django-captcha");
        map.put("key", key);

        this.redeemReceiveResult.postValue(Resource.Loading.INSTANCE);
        this.apiService.redeemGift(map).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);
                if (res.isSuccess()) {
                    JsonObject jsonObject = res.getBody();
                    Gson gson = new Gson();
                    RedeemRecive redeemReceiveResponse = gson.fromJson(jsonObject, RedeemRecive.class);
                    GiftViewModel2.this.redeemReceiveResult.postValue(new Resource.Success<RedeemRecive>(redeemReceiveResponse));
                    return;
                }
                // The error text is res.getErrorCode() from ApiResponse, paired with its status
                // code.
                GiftViewModel2.this.redeemReceiveResult.postValue(new Resource.Error(res.getStatusCode(), res.getErrorCode(), null, null, null, null, 60, null));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                GiftViewModel2.this.redeemReceiveResult.postValue(new Resource.Error(0, ErrorHelper.getFailureMessage(t), null, null, null, null, 60, null));
            }
        });
    }

    /**
     * Sends only the redeem code to resendGiftOtp and parses a success body as RedeemRecive into
     * the by-code holder.
     */
    public final void checkRedeemCode(String redeemCode) {
        this.redeemReceiveByCodeResult.postValue(Resource.Loading.INSTANCE);
        this.apiService.resendGiftOtp(redeemCode).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);
                if (res.isSuccess()) {
                    JsonObject jsonObject = res.getBody();
                    Gson gson = new Gson();
                    RedeemRecive redeemReceiveResponse = gson.fromJson(jsonObject, RedeemRecive.class);
                    GiftViewModel2.this.redeemReceiveByCodeResult.postValue(new Resource.Success<RedeemRecive>(redeemReceiveResponse));
                    return;
                }
                GiftViewModel2.this.redeemReceiveByCodeResult.postValue(new Resource.Error(res.getStatusCode(), res.getErrorCode(), null, null, null, null, 60, null));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                GiftViewModel2.this.redeemReceiveByCodeResult.postValue(new Resource.Error(0, ErrorHelper.getFailureMessage(t), null, null, null, null, 60, null));
            }
        });
    }

    /**
     * Loads gift details for a redeem code from getGift; the success body is parsed as Redeem
     * rather than RedeemRecive.
     */
    public final void fetchRedeem(String redeemCode) {
        this.redeemResult.postValue(new Event<>(Resource.Loading.INSTANCE));
        this.apiService.getGift(redeemCode).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse res = new ApiResponse(response);
                if (res.isSuccess()) {
                    JsonObject jsonObject = res.getBody();
                    Gson gson = new Gson();
                    Redeem redeem = gson.fromJson(jsonObject, Redeem.class);
                    GiftViewModel2.this.redeemResult.postValue(new Event<>(new Resource.Success<Redeem>(redeem)));
                    return;
                }
                GiftViewModel2.this.redeemResult.postValue(new Event<>(new Resource.Error(res.getStatusCode(), res.getErrorCode(), null, null, null, null, 60, null)));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                GiftViewModel2.this.redeemResult.postValue(new Event<>(new Resource.Error(0, ErrorHelper.getFailureMessage(t), null, null, null, null, 60, null)));
            }
        });
    }

    /**
     * Sends a multipart form with the otp and the batch id; batchId is sent as decimal text, e.g.
     * 42 becomes "42".
     */
    public final void confirmGiftBatch(int batchId, String otp) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("otp", otp);
        builder.addFormDataPart("batch_id", String.valueOf(batchId));
        MultipartBody body = builder.build();
        this.batchConfirmResult.postValue(Resource.Loading.INSTANCE);
        this.apiService.confirmGiftBatch(body).enqueue(new Callback<ConfirmGiftWithdraw>() {
            @Override
            public void onResponse(Call<ConfirmGiftWithdraw> call, Response<ConfirmGiftWithdraw> response) {
                if (response.isSuccessful()) {
                    GiftViewModel2.this.batchConfirmResult.postValue(new Resource.Success<ConfirmGiftWithdraw>(Objects.requireNonNull(response.body())));
                } else {
                    // The message is pulled from the error body by extractErrorMessage, so the
                    // server's own text reaches observers when it has one.
                    GiftViewModel2.this.batchConfirmResult.postValue(new Resource.Error(response.code(), GiftViewModel2.this.extractErrorMessage(response), null, null, null, null, 60, null));
                }
            }

            @Override
            public void onFailure(Call<ConfirmGiftWithdraw> call, Throwable t) {
                GiftViewModel2.this.batchConfirmResult.postValue(new Resource.Error(0, ErrorHelper.getThrowableMessage(t), null, null, null, null, 60, null));
            }
        });
    }

    /**
     * Takes the otp and withdraw id from the given object; the id is sent under the form name
     * "withdraw", not "gift_withdraw_id".
     */
    public final void confirmGiftWithdraw(ConfirmGiftWithdraw confirmGiftWithdraw) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("otp", confirmGiftWithdraw.getOtp());
        builder.addFormDataPart("withdraw", String.valueOf(confirmGiftWithdraw.getGift_withdraw_id()));
        MultipartBody body = builder.build();
        this.confirmWithdrawResult.postValue(Resource.Loading.INSTANCE);
        this.apiService.confirmGiftWithdraw(body).enqueue(new Callback<ConfirmGiftWithdraw>() {
            @Override
            public void onResponse(Call<ConfirmGiftWithdraw> call, Response<ConfirmGiftWithdraw> response) {
                if (response.isSuccessful()) {
                    GiftViewModel2.this.confirmWithdrawResult.postValue(new Resource.Success<ConfirmGiftWithdraw>(Objects.requireNonNull(response.body())));
                } else {
                    GiftViewModel2.this.confirmWithdrawResult.postValue(new Resource.Error(response.code(), GiftViewModel2.this.extractErrorMessage(response), null, null, null, null, 60, null));
                }
            }

            @Override
            public void onFailure(Call<ConfirmGiftWithdraw> call, Throwable t) {
                GiftViewModel2.this.confirmWithdrawResult.postValue(new Resource.Error(0, ErrorHelper.getThrowableMessage(t), null, null, null, null, 60, null));
            }
        });
    }

    /**
     * otp goes to createGift as its own argument, not in the form; the 15 form fields come from
     * the GiftCard getters.
     */
    public final void createGiftCard(String otp, GiftCard body) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // String.valueOf turns each value to text, so any getter returning a null object is sent
        // as the text "null" rather than being left out.
        builder.addFormDataPart("amount", String.valueOf(body.getAmount()));
        builder.addFormDataPart("currency", String.valueOf(body.getCurrency()));
        builder.addFormDataPart("gift_type", String.valueOf(body.getGift_type()));
        builder.addFormDataPart("card_design", String.valueOf(body.getCard_design()));
        builder.addFormDataPart("package_type", String.valueOf(body.getPackage_type()));
        builder.addFormDataPart("gift_sentence", String.valueOf(body.getGift_sentence()));
        builder.addFormDataPart("receiver_full_name", String.valueOf(body.getReceiver_full_name()));
        builder.addFormDataPart("receiver_address", String.valueOf(body.getReceiver_address()));
        builder.addFormDataPart("email", String.valueOf(body.getEmail()));
        builder.addFormDataPart("receiver_postal_code", String.valueOf(body.getReceiver_postal_code()));
        builder.addFormDataPart("mobile", String.valueOf(body.getMobile()));
        builder.addFormDataPart("password", String.valueOf(body.getPassword()));
        builder.addFormDataPart("redeem_type", String.valueOf(body.getRedeem_type()));
        builder.addFormDataPart("redeem_date", String.valueOf(body.getRedeem_date()));
        builder.addFormDataPart("otp_enabled", String.valueOf(body.getOtp_enabled()));
        MultipartBody multipartBody = builder.build();
        this.createGiftResult.postValue(Resource.Loading.INSTANCE);
        this.apiService.createGift(otp, multipartBody).enqueue(new Callback<CreateGiftResponse>() {
            @Override
            public void onResponse(Call<CreateGiftResponse> call, Response<CreateGiftResponse> response) {
                if (response.isSuccessful()) {
                    GiftViewModel2.this.createGiftResult.postValue(new Resource.Success<CreateGiftResponse>(Objects.requireNonNull(response.body())));
                } else {
                    GiftViewModel2.this.createGiftResult.postValue(new Resource.Error(response.code(), GiftViewModel2.this.extractErrorMessage(response), null, null, null, null, 60, null));
                }
            }

            @Override
            public void onFailure(Call<CreateGiftResponse> call, Throwable t) {
                GiftViewModel2.this.createGiftResult.postValue(new Resource.Error(0, ErrorHelper.getThrowableMessage(t), null, null, null, null, 60, null));
            }
        });
    }

    /**
     * Requests a batch of gift cards; the reply is typed ConfirmGiftWithdraw and lands in
     * giftBatchResult, whose id a later confirmGiftBatch call can use.
     */
    public final void createGiftBatch(int numberOfGiftCards, long totalAmount, String giftCardType) {
        MultipartBody.Builder stringBuilder = new MultipartBody.Builder();
        stringBuilder.setType(MultipartBody.FORM);
        // Both counts go as decimal text, e.g. 5 cards and 1000000 in total become "5" and
        // "1000000"; giftCardType is added as given.
        stringBuilder.addFormDataPart("number", String.valueOf(numberOfGiftCards));
        stringBuilder.addFormDataPart("total_amount", String.valueOf(totalAmount));
        stringBuilder.addFormDataPart("gift_type", giftCardType);
        MultipartBody multipartBody = stringBuilder.build();
        this.giftBatchResult.postValue(Resource.Loading.INSTANCE);
        this.apiService.createGiftBatch(multipartBody).enqueue(new Callback<ConfirmGiftWithdraw>() {
            @Override
            public void onResponse(Call<ConfirmGiftWithdraw> call, Response<ConfirmGiftWithdraw> response) {
                if (response.isSuccessful()) {
                    GiftViewModel2.this.giftBatchResult.postValue(new Resource.Success<ConfirmGiftWithdraw>(Objects.requireNonNull(response.body())));
                } else {
                    GiftViewModel2.this.giftBatchResult.postValue(new Resource.Error(response.code(), GiftViewModel2.this.extractErrorMessage(response), null, null, null, null, 60, null));
                }
            }

            @Override
            public void onFailure(Call<ConfirmGiftWithdraw> call, Throwable t) {
                GiftViewModel2.this.giftBatchResult.postValue(new Resource.Error(0, ErrorHelper.getThrowableMessage(t), null, null, null, null, 60, null));
            }
        });
    }

    // Reads "message" or "all" from the error body; falls back to "networkError".
    public final <T> String extractErrorMessage(Response<T> errorResponse) {
        // Any exception on the way, such as a missing error body, unreadable text, non-JSON
        // content or a value that is not a string, is swallowed and ends in the fallback below.
        try {
            ResponseBody errorBody = errorResponse.errorBody();
            // Throws on a null error body on purpose so that case jumps to the catch and the
            // fallback.
            Objects.requireNonNull(errorBody);

            // errorBody.string() reads and consumes the body, so it can be read only once per
            // response.
            JsonObject errorJson = JsonUtils.fromJson(errorBody.string(), JsonObject.class);
            // "message" wins over "all": {"message":"x","all":"y"} yields "x"; a "message" value
            // that cannot be read as a string throws and skips "all" entirely.
            if (errorJson.get("message") != null) {
                return errorJson.get("message").getAsString();
            }
            if (errorJson.get("all") != null) {
                return errorJson.get("all").getAsString();
            }
        } catch (Exception ignored) {
        }

        // The literal "networkError" becomes the Error message whenever neither key yields a
        // string.
        return "networkError";
    }

    /**
     * Finds the lowest withdrawal minimum for a currency without a network call, posting the
     * result synchronously through postValue. The cached options must be a JSON array of objects,
     * each with "coin" and a "networkList" object keyed by network.
     */
    public final void loadMinWithdrawFee(String currency) {
        ArrayList<Double> fees = new ArrayList<>();
        Gson str2Json = new Gson();
        String options = this.sessionManager.getOptionsV2();
        // Gson returns null for null input, so the options text must be present for the iterator
        // call to succeed.
        JsonArray jsonArray = str2Json.fromJson(options, JsonArray.class);
        Iterator<JsonElement> hasNetworks = jsonArray.iterator();

        // network list of the coin matching the currency, or null
        JsonObject coinOptions;
        // Stops at the first element whose "coin" matches; coinOptions then holds that coin's
        // networkList, or null when nothing matches or the match has no "networkList".
        while (true) {
            if (!hasNetworks.hasNext()) {
                coinOptions = null;
                break;
            }

            JsonElement option = hasNetworks.next();
            coinOptions = option.getAsJsonObject();
            JsonElement jsonElement = coinOptions.get("coin");
            // The match ignores case, so currency "btc" matches a coin of "BTC"; elements without
            // "coin" are skipped.
            if (jsonElement != null && StringsKt.equals(currency, jsonElement.getAsString(), true)) {
                coinOptions = coinOptions.getAsJsonObject("networkList");
                break;
            }
        }
        JsonObject coinOptions1=coinOptions;
        if (coinOptions1 == null) {
            // An unknown currency posts 0.0.
            this.minWithdrawFee.postValue(0.0D);
        } else {
            // Each value under a network key must be a JSON object, as every field below is read
            // from it.
            for (String key : coinOptions1.keySet()) {
                boolean withdrawEnabled;
                JsonElement enable = coinOptions1.getAsJsonObject(key).get("withdrawEnable");
                if (enable == null) {
                    // A missing withdrawEnable counts as enabled.
                    withdrawEnabled=true;
                } else {
                    withdrawEnabled = enable.getAsBoolean();
                }
                boolean beta;
                JsonElement jsonElement = coinOptions1.getAsJsonObject(key).get("beta");
                if (jsonElement == null) {
                    // A missing beta flag counts as not beta.
                    beta = false;
                } else {
                    beta = jsonElement.getAsBoolean();
                }

                double feeAmount;
                JsonElement feeElem = coinOptions1.getAsJsonObject(key).get("withdrawFee");
                if (feeElem == null) {
                    // A missing withdrawFee counts as 0.0.
                    feeAmount = 0.0;
                } else {
                    feeAmount = feeElem.getAsDouble();
                }

                double fee = feeAmount;
                // Disabled or beta networks add no candidate. For an eligible one, withdrawMin
                // replaces the fee whenever present, so the candidate is the minimum amount, not
                // the fee, in that case.
                if (withdrawEnabled && !beta) {
                    if (coinOptions1.getAsJsonObject(key).get("withdrawMin") != null) {
                        JsonElement min = coinOptions1.getAsJsonObject(key).get("withdrawMin");
                        fee = min.getAsDouble();
                    }
                    fees.add(fee);
                }
            }

            if (fees.isEmpty()) {
                // 0.0 is also posted when every network is disabled or beta.
                this.minWithdrawFee.postValue(0.0D);
            } else {
                // Linear scan for the smallest candidate, e.g. networks giving 5.0, 2.0 and 3.0
                // post 2.0; a network with beta true and withdrawMin 1.0 never enters the list.
                Double minFee = fees.get(0);
                for (Double candidate : fees) {
                    if (Double.compare(minFee, candidate) > 0) {
                        minFee = candidate;
                    }
                }
                this.minWithdrawFee.postValue(minFee);
            }

        }
    }

    /**
     * Each getter returns its holder typed as LiveData, so observers can read values but only the
     * action methods above post them.
     */
    public final LiveData<Event<Resource<Redeem>>> getRedeemResult() {
        return this.redeemResult;
    }

    public final LiveData<Resource<ConfirmGiftWithdraw>> getBatchConfirmResult() {
        return this.batchConfirmResult;
    }

    public final LiveData<Resource<ConfirmGiftWithdraw>> getConfirmWithdrawResult() {
        return this.confirmWithdrawResult;
    }

    public final LiveData<Resource<CreateGiftResponse>> getCreateGiftResult() {
        return this.createGiftResult;
    }

    public final LiveData<Resource<ConfirmGiftWithdraw>> getGiftBatchResult() {
        return this.giftBatchResult;
    }

    public final LiveData<Resource<GiftCardHistory>> getGiftHistoryResult() {
        return this.giftHistoryResult;
    }

    public final LiveData<Double> getMinWithdrawFee() {
        return this.minWithdrawFee;
    }

    public final LiveData<Resource<RedeemRecive>> getRedeemReceiveByOtpResult() {
        return this.redeemReceiveByOtpResult;
    }

    public final LiveData<Resource<RedeemRecive>> getRedeemReceiveResult() {
        return this.redeemReceiveResult;
    }

    public final LiveData<Resource<RedeemRecive>> getRedeemReceiveByCodeResult() {
        return this.redeemReceiveByCodeResult;
    }
}
