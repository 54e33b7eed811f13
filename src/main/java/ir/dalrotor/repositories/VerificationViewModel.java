/*
 * Runs the account verification steps by sending forms, one-time-code requests, file uploads and
 * bank details to the remote API, and publishes each outcome on its own LiveData holder. Each
 * action method builds a request body and enqueues an asynchronous Retrofit call. Its callback
 * then posts a Resource.Success or Resource.Error to the matching MutableLiveData, which the UI
 * observes through the read-only getters. Every transport failure becomes an error with status 0
 * and a message from ErrorHelper; server rejections mostly carry the HTTP status and, where the
 * body has one, the server's message. submitMobile chains into requestMobileVerification on
 * success, verifyOtp finishes that flow, and loadProfile also writes the fetched user into the
 * shared UserPreferences.
 */
package ir.dalrotor.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dalrotor.R;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.UserPreferences;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.api.DalrotorApi;
import ir.dalrotor.data.Resource;
import ir.dalrotor.models.BaseModelFeature;
import ir.dalrotor.models.User;
import ir.dalrotor.utils.ErrorHelper;

import java.util.HashMap;
import java.util.Objects;

import kotlin.Unit;
import kotlin.text.Regex;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Plain class rather than an Android ViewModel subclass, so its results live only as long as
 * whoever holds the instance; each LiveData keeps its last posted value and replays it to new
 * observers.
 */
public final class VerificationViewModel {
    /**
     * Shared user store passed in by the caller; in this class only loadProfile writes to it,
     * reaching it through getSessionManager from inside its callback.
     */
    private final UserPreferences sessionManager;
    /**
     * One holder per operation, written from the callbacks of the matching request method, so an
     * observer of one step does not receive another step's result.
     */
    private final MutableLiveData<Resource<JsonObject>> contactFormResult;
    private final MutableLiveData<Resource<JsonObject>> phoneResult;
    private final MutableLiveData<Resource<JsonObject>> identityFormResult;
    /**
     * Typed with the parsed model instead of raw JSON because the serial-number endpoint's call is
     * declared to return BaseModelFeature.
     */
    private final MutableLiveData<Resource<BaseModelFeature<Object>>> serialNumberResult;
    /**
     * The three upload holders are fed by the same upload endpoint, so three screens or fields can
     * upload independently without seeing each other's file ids.
     */
    private final MutableLiveData<Resource<String>> uploadFileResult;
    private final MutableLiveData<Resource<String>> uploadDocumentResult;
    private final MutableLiveData<Resource<String>> uploadIdentityResult;
    private final MutableLiveData<Resource<JsonObject>> addressFormResult;
    private final MutableLiveData<Resource<JsonObject>> profileResult;
    /**
     * Receives only errors from saving the number; a successful save moves on to the code request,
     * whose outcome lands in mobileVerifyResult.
     */
    private final MutableLiveData<Resource<String>> mobileResult;
    private final MutableLiveData<Resource<String>> mobileVerifyResult;
    private final MutableLiveData<Resource<String>> otpResult;
    private final MutableLiveData<Resource<JsonObject>> personalInfoResult;
    private final MutableLiveData<Resource<String>> bankCardResult;
    private final MutableLiveData<Resource<String>> shebaResult;
    private final MutableLiveData<Resource<String>> extraResult;
    /**
     * Fetched once in the constructor and used by most calls; verifyOtp,
     * requestMobileVerification, addBankCard and addShebaAccount instead ask App for the client
     * each time they run.
     */
    private  DalrotorApi apiService;
    public VerificationViewModel(UserPreferences sessionManager) {
        this.sessionManager = sessionManager;
        this.contactFormResult = new MutableLiveData<>();
        this.phoneResult = new MutableLiveData<>();
        this.identityFormResult = new MutableLiveData<>();
        this.serialNumberResult = new MutableLiveData<>();
        this.uploadFileResult = new MutableLiveData<>();
        this.uploadDocumentResult = new MutableLiveData<>();
        this.uploadIdentityResult = new MutableLiveData<>();
        this.addressFormResult = new MutableLiveData<>();
        this.profileResult = new MutableLiveData<>();
        this.mobileResult = new MutableLiveData<>();
        this.mobileVerifyResult = new MutableLiveData<>();
        this.otpResult = new MutableLiveData<>();
        this.personalInfoResult = new MutableLiveData<>();
        this.bankCardResult = new MutableLiveData<>();
        this.shebaResult = new MutableLiveData<>();
        this.extraResult = new MutableLiveData<>();
        // The API client comes from the App singleton, so construction has to happen after the
        // application object exists.
        DalrotorApi api = App.getInstance().getApi();
        this.apiService = api;
    }
    public LiveData<Resource<String>> getExtraResult() {
        return this.extraResult;
    }

    public LiveData<Resource<String>> getOtpResult() {
        return this.otpResult;
    }

    public LiveData<Resource<String>> getMobileResult() {
        return this.mobileResult;
    }

    public LiveData<Resource<String>> getMobileVerifyResult() {
        return this.mobileVerifyResult;
    }
    public LiveData<Resource<BaseModelFeature<Object>>> getSerialNumberResult() {
        return this.serialNumberResult;
    }

    /**
     * Used by loadProfile's callback to store the fetched user; callers can also read the profile
     * saved there.
     */
    public UserPreferences getSessionManager() {
        return this.sessionManager;
    }

    public LiveData<Resource<String>> getUploadFileResult() {
        return this.uploadFileResult;
    }

    public LiveData<Resource<String>> getUploadDocumentResult() {
        return this.uploadDocumentResult;
    }

    public LiveData<Resource<String>> getUploadIdentityResult() {
        return this.uploadIdentityResult;
    }

    public LiveData<Resource<JsonObject>> getAddressFormResult() {
        return this.addressFormResult;
    }

    public LiveData<Resource<JsonObject>> getIdentityFormResult() {
        return this.identityFormResult;
    }
    /**
     * Sends the typed code to the mobile verification endpoint; success carries an empty string
     * because only the outcome matters, and any rejected reply shows the localized invalid-code
     * text, so the server's own message is not shown.
     */
    public void verifyOtp(String code) {
        HashMap hashMap = new HashMap();
        hashMap.put("otp", code);
        // Retrofit's enqueue returns at once; the callbacks run later, and postValue hands the
        // value to observers on the main thread whichever thread calls it.
        App.getInstance().getApi().verifyMobile(hashMap).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable th) {
                // Status 0 marks a call that produced no HTTP response at all, such as a timeout
                // or no connection; the same pattern is used in every onFailure in this class.
                otpResult.postValue(new Resource.Error(0, ErrorHelper.errorMessageOf(th), null, null, null, null, 60, null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiResponse = new ApiResponse(response);
                if (apiResponse.isSuccess()) {
                    otpResult.postValue(new Resource.Success(""));
                } else {
                    otpResult.postValue(new Resource.Error(apiResponse.getStatusCode(), App.getInstance().getString(R.string.invalid_verification_code), null, null, null, null, 60, null));
                }
            }
        });
    }

    /**
     * Saves the number through the general profile update; only when that succeeds does it request
     * a code for it, so the UI waits on mobileVerifyResult for the next step and on mobileResult
     * for save errors.
     */
    public void submitMobile(String mobile) {
        HashMap hashMap = new HashMap();
        hashMap.put("mobile", mobile);
        this.apiService.updateProfileSync(hashMap).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable th) {
                mobileResult.postValue(new Resource.Error(0, ErrorHelper.errorMessageOf(th), null, null, null, null, 60, null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiResponse = new ApiResponse(response);
                if (apiResponse.isSuccess()) {
                    // once the number is saved, a verification code is requested for it
                    requestMobileVerification();
                    return;
                }
                // Message choice for a rejected save: the localized failure text by default, the
                // whole body's JSON text when a body exists, and the message member when the body
                // has one.
                String string = App.getInstance().getString(R.string.failed);
                if (apiResponse.getBody() != null) {
                    String jsonObject = apiResponse.getBody().toString();
                    if (apiResponse.getBody().getAsJsonPrimitive("message") != null) {
                        // A string primitive's toString keeps its JSON quotes, and removing every
                        // double quote turns "\"Number taken\"" into Number taken; quotes inside
                        // the message are removed too.
                        jsonObject = new Regex("\"").replace(apiResponse.getBody().getAsJsonPrimitive("message").toString(), "");
                    }
                    string = jsonObject;
                }
                mobileResult.postValue(new Resource.Error(apiResponse.getStatusCode(), string, null, null, null, null, 60, null));
            }
        });
    }

    /**
     * Asks the server to send a code for the phone channel; success posts the reply body itself,
     * unlike the mobile flow, which posts an empty string.
     */
    public void requestPhoneVerification() {
        HashMap hashMap = new HashMap();
        hashMap.put("type", "phone");
        this.apiService.requestOtpPlain(hashMap).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable th) {
                phoneResult.postValue(new Resource.Error(0, ErrorHelper.errorMessageOf(th), null, null, null, null, 60, null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiResponse = new ApiResponse(response);
                if (apiResponse.isSuccess()) {
                    phoneResult.postValue(new Resource.Success(apiResponse.getBody()));
                    return;
                }
                // A message member takes priority, so a body with both a message and a failed
                // status reports the message with the real HTTP status.
                if (apiResponse.getBody() != null && apiResponse.getBody().get("message") != null) {
                    String asString = apiResponse.getBody().get("message").getAsString();
                    phoneResult.postValue(new Resource.Error(apiResponse.getStatusCode(), asString, null, null, null, null, 60, null));
                } else if (apiResponse.getBody() != null && apiResponse.getBody().get("status") != null && apiResponse.getBody().get("status").getAsString().equals("failed")) {
                    phoneResult.postValue(new Resource.Error(0, "Failed", null, null, null, null, 60, null));
                } else {
                    phoneResult.postValue(new Resource.Error(apiResponse.getStatusCode(), App.getInstance().getString(R.string.failed), null, null, null, null, 60, null));
                }
            }
        });
    }

    /**
     * Public so the UI can request a fresh code directly, and also run automatically after
     * submitMobile saves a number; both paths report on mobileVerifyResult.
     */
    public void requestMobileVerification() {
        HashMap hashMap = new HashMap();
        hashMap.put("type", "mobile");
        App.getInstance().getApi().requestOtpPlain(hashMap).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable th) {
                mobileVerifyResult.postValue(new Resource.Error(0, ErrorHelper.errorMessageOf(th), null, null, null, null, 60, null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiResponse = new ApiResponse(response);
                if (apiResponse.isSuccess()) {
                    mobileVerifyResult.postValue(new Resource.Success(""));
                    return;
                }
                // Same message resolution as submitMobile: localized default, then the body's JSON
                // text, then the quote-stripped message member when present.
                String string = App.getInstance().getString(R.string.failed);
                if (apiResponse.getBody() != null) {
                    String jsonObject = apiResponse.getBody().toString();
                    if (apiResponse.getBody().getAsJsonPrimitive("message") != null) {
                        jsonObject = new Regex("\"").replace(apiResponse.getBody().getAsJsonPrimitive("message").toString(), "");
                    }
                    string = jsonObject;
                }
                mobileVerifyResult.postValue(new Resource.Error(apiResponse.getStatusCode(), string, null, null, null, null, 60, null));
            }
        });
    }
    /**
     * Unlike the other calls, success here is judged by Retrofit's isSuccessful, meaning an HTTP
     * 2xx code, not by ApiResponse.
     */
    public void submitSerialNumber(String serialNumebr) {
        this.apiService.setNationalSerialNumber(serialNumebr).enqueue(new Callback<BaseModelFeature<Object>>() {
            @Override
            public void onFailure(Call<BaseModelFeature<Object>> call, Throwable th) {
                serialNumberResult.postValue(new Resource.Error(0, ErrorHelper.errorMessageOf(th), null, null, null, null, 60, null));
            }

            @Override
            public void onResponse(Call<BaseModelFeature<Object>> call, Response<BaseModelFeature<Object>> response) {
                if (response.isSuccessful()) {
                    // requireNonNull turns a 2xx reply without a body into a NullPointerException
                    // inside the callback instead of a posted value.
                    serialNumberResult.postValue(new Resource.Success(Objects.requireNonNull(response.body())));
                    return;
                }
                // Any non-2xx reply reports its HTTP code with the fixed text Failed; the error
                // body is not read.
                serialNumberResult.postValue(new Resource.Error(response.code(), "Failed", null, null, null, null, 60, null));
            }
        });
    }
    /**
     * Uploads one multipart file and posts the server-assigned file id as the success value.
     */
    public void uploadFile(MultipartBody.Part file, RequestBody type, boolean flag) {
        this.apiService.uploadFile(file, type).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable th) {
                uploadFileResult.postValue(new Resource.Error(0, ErrorHelper.errorMessageOf(th), null, null, null, null, 60, null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                ApiResponse apiResponse = new ApiResponse(response);
                // Success is decided by the shape of the body, a file object holding an id, not by
                // the HTTP status, so a 2xx reply without that id is still reported as an error.
                if (body == null || body.getAsJsonObject("file") == null || body.getAsJsonObject("file").get("id") == null) {
                    try {
                        // If the body is null or lacks a message, the resulting exception is
                        // caught and replaced by the fixed text Failed with the same status.
                        uploadFileResult.postValue(new Resource.Error(apiResponse.getStatusCode(), apiResponse.getBody().get("message").getAsString(), null, null, null, null, 60, null));
                    } catch (Exception unused) {
                        uploadFileResult.postValue(new Resource.Error(apiResponse.getStatusCode(), "Failed", null, null, null, null, 60, null));
                    }
                } else {
                    try {
                        // The id is read as JSON text and stripped of quotes, so a string id
                        // "\"42\"" becomes 42 and a numeric id 42 passes through unchanged.
                        uploadFileResult.postValue(new Resource.Success(new Regex("\"").replace(body.getAsJsonObject("file").get("id").toString(), "")));
                    } catch (Exception e) {
                        int statusCode = apiResponse.getStatusCode();
                        e.printStackTrace();
                        // the message posted is the text of kotlin.Unit
                        uploadFileResult.postValue(new Resource.Error(statusCode, Unit.INSTANCE.toString(), null, null, null, null, 60, null));
                    }
                }
            }
        });
    }

    /**
     * Same upload and id extraction as uploadFile, but the result goes to uploadDocumentResult so
     * its observer is kept apart from the other uploads.
     */
    public void uploadIdentityDocument(MultipartBody.Part file, RequestBody type) {
        this.apiService.uploadFile(file, type).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable th) {
                uploadDocumentResult.postValue(new Resource.Error(0, ErrorHelper.errorMessageOf(th), null, null, null, null, 60, null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                ApiResponse apiResponse = new ApiResponse(response);
                if (body == null || body.getAsJsonObject("file") == null || body.getAsJsonObject("file").get("id") == null) {
                    try {
                        uploadDocumentResult.postValue(new Resource.Error(apiResponse.getStatusCode(), apiResponse.getBody().get("message").getAsString(), null, null, null, null, 60, null));
                    } catch (Exception unused) {
                        uploadDocumentResult.postValue(new Resource.Error(apiResponse.getStatusCode(), "Failed", null, null, null, null, 60, null));
                    }
                } else {
                    try {
                        uploadDocumentResult.postValue(new Resource.Success(new Regex("\"").replace(body.getAsJsonObject("file").get("id").toString(), "")));
                    } catch (Exception e) {
                        int statusCode = apiResponse.getStatusCode();
                        e.printStackTrace();
                        // the message posted is the text of kotlin.Unit
                        uploadDocumentResult.postValue(new Resource.Error(statusCode, Unit.INSTANCE.toString(), null, null, null, null, 60, null));
                    }
                }
            }
        });
    }

    /**
     * Same as uploadIdentityDocument, except that a 403 reply without a file id is reported as
     * Failed at once, without trying to read a message from the body.
     */
    public void uploadIdentityFile(MultipartBody.Part file, RequestBody type) {
        this.apiService.uploadFile(file, type).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable th) {
                uploadIdentityResult.postValue(new Resource.Error(0, ErrorHelper.errorMessageOf(th), null, null, null, null, 60, null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                ApiResponse apiResponse = new ApiResponse(response);
                if (body == null || body.getAsJsonObject("file") == null || body.getAsJsonObject("file").get("id") == null) {
                    if (response.code() == 403) {
                        uploadIdentityResult.postValue(new Resource.Error(apiResponse.getStatusCode(), "Failed", null, null, null, null, 60, null));
                        return;
                    }
                    try {
                        uploadIdentityResult.postValue(new Resource.Error(apiResponse.getStatusCode(), apiResponse.getBody().get("message").getAsString(), null, null, null, null, 60, null));
                    } catch (Exception unused) {
                        uploadIdentityResult.postValue(new Resource.Error(apiResponse.getStatusCode(), "Failed", null, null, null, null, 60, null));
                    }
                } else {
                    try {
                        uploadIdentityResult.postValue(new Resource.Success(new Regex("\"").replace(body.getAsJsonObject("file").get("id").toString(), "")));
                    } catch (Exception e) {
                        int statusCode = apiResponse.getStatusCode();
                        e.printStackTrace();
                        // the message posted is the text of kotlin.Unit
                        uploadIdentityResult.postValue(new Resource.Error(statusCode, Unit.INSTANCE.toString(), null, null, null, null, 60, null));
                    }
                }
            }
        });
    }

    /**
     * Sends the address fields through verifyAccount; success posts the reply body, and rejections
     * are resolved from the message member, then a failed status, then a 403 code.
     */
    public void submitAddressForm(HashMap<String, String> reqBody) {
        this.apiService.verifyAccount(reqBody).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable th) {
                addressFormResult.postValue(new Resource.Error(0, ErrorHelper.errorMessageOf(th), null, null, null, null, 60, null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiResponse = new ApiResponse(response);
                if (new ApiResponse(response).isSuccess()) {
                    addressFormResult.postValue(new Resource.Success(apiResponse.getBody()));
                    return;
                }
                // A message member ends handling here with the server's text and the HTTP status,
                // so the 403 check below is not reached.
                if (apiResponse.getBody() != null && apiResponse.getBody().get("message") != null) {
                    String asString = apiResponse.getBody().get("message").getAsString();
                    addressFormResult.postValue(new Resource.Error(apiResponse.getStatusCode(), asString, null, null, null, null, 60, null));
                    return;
                } else if (apiResponse.getBody() != null) {
                    if (apiResponse.getBody().get("status") != null && apiResponse.getBody().get("status").getAsString().equals("failed")) {
                        addressFormResult.postValue(new Resource.Error(0, "Failed", null, null, null, null, 60, null));
                    }
                }
                // Reached only when the body had no message; a 403 reports Failed with the
                // response's status.
                if (response.code() == 403) {
                    addressFormResult.postValue(new Resource.Error(apiResponse.getStatusCode(), "Failed", null, null, null, null, 60, null));
                }
            }
        });
    }

    /**
     * Sends the identity fields through verifyPhone; a message member wins over a failed status,
     * which reports Failed with status 0.
     */
    public void submitIdentityForm(HashMap<String, String> reqBody) {
        this.apiService.verifyPhone(reqBody).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable th) {
                identityFormResult.postValue(new Resource.Error(0, ErrorHelper.errorMessageOf(th), null, null, null, null, 60, null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiResponse = new ApiResponse(response);
                if (apiResponse.isSuccess()) {
                    identityFormResult.postValue(new Resource.Success(apiResponse.getBody()));
                    return;
                }
                if (apiResponse.getBody() != null && apiResponse.getBody().get("message") != null) {
                    String asString = apiResponse.getBody().get("message").getAsString();
                    identityFormResult.postValue(new Resource.Error(apiResponse.getStatusCode(), asString, null, null, null, null, 60, null));
                } else if (apiResponse.getBody() != null) {
                    if (apiResponse.getBody().get("status") != null && apiResponse.getBody().get("status").getAsString().equals("failed")) {
                        identityFormResult.postValue(new Resource.Error(0, "Failed", null, null, null, null, 60, null));
                    }
                }
            }
        });
    }
    /**
     * Registers a card number with its bank; success carries an empty string.
     */
    public void addBankCard(String number, String bank) {
        HashMap hashMap = new HashMap();
        hashMap.put("number", number);
        hashMap.put("bank", bank);
        App.getInstance().getApi().addCard(hashMap).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable th) {
                bankCardResult.postValue(new Resource.Error(0, ErrorHelper.errorMessageOf(th), null, null, null, null, 60, null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiResponse = new ApiResponse(response);
                // The localized failure text is read before the success check and replaced only
                // when the body supplies a code.
                String string = App.getInstance().getString(R.string.failed);
                if (apiResponse.isSuccess()) {
                    bankCardResult.postValue(new Resource.Success(""));
                    return;
                }
                // The error text comes from the body's code member instead of a message, so a
                // reply like {"code":"CARD_EXISTS"} shows CARD_EXISTS to the observer.
                if (apiResponse.getBody() != null && apiResponse.getBody().get("code") != null) {
                    string = apiResponse.getBody().get("code").getAsString();
                }
                bankCardResult.postValue(new Resource.Error(apiResponse.getStatusCode(), string, null, null, null, null, 60, null));
            }
        });
    }

    /**
     * The caller passes the account digits without a country prefix; the number field is sent
     * empty.
     */
    public void addShebaAccount(String shaba) {
        HashMap hashMap = new HashMap();
        hashMap.put("number", "");
        // the account number is sent with its country prefix
        hashMap.put("shaba", "IR" + shaba);
        // Success carries an empty string; a rejection uses the localized failure text unless the
        // body has a message.
        App.getInstance().getApi().addAccount(hashMap).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable th) {
                shebaResult.postValue(new Resource.Error(0, ErrorHelper.errorMessageOf(th), null, null, null, null, 60, null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiResponse = new ApiResponse(response);
                if (apiResponse.isSuccess()) {
                    shebaResult.postValue(new Resource.Success(""));
                    return;
                }
                String string = App.getInstance().getString(R.string.failed);
                if (!(apiResponse.getBody() == null || apiResponse.getBody().getAsJsonPrimitive("message") == null)) {
                    // toString gives the JSON form of the primitive, so a string message keeps its
                    // surrounding quote marks here, e.g. "\"Invalid\"", while the mobile methods
                    // strip them.
                    string = apiResponse.getBody().getAsJsonPrimitive("message").toString();
                }
                shebaResult.postValue(new Resource.Error(apiResponse.getStatusCode(), string, null, null, null, null, 60, null));
            }
        });
    }

    /**
     * Sends whatever fields the caller put in the map to the same profile update endpoint used by
     * submitMobile and submitPersonalInfo; success posts the reply body.
     */
    public void submitContactForm(HashMap<String, String> reqBody) {
        this.apiService.updateProfileSync(reqBody).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable th) {
                contactFormResult.postValue(new Resource.Error(0, ErrorHelper.errorMessageOf(th), null, null, null, null, 60, null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiResponse = new ApiResponse(response);
                if (apiResponse.isSuccess()) {
                    contactFormResult.postValue(new Resource.Success(apiResponse.getBody()));
                    return;
                }
                // A message member wins; otherwise only a failed status produces an error,
                // reported with status 0 and the fixed text Failed.
                if (apiResponse.getBody() != null && apiResponse.getBody().get("message") != null) {
                    String asString = apiResponse.getBody().get("message").getAsString();
                    contactFormResult.postValue(new Resource.Error(apiResponse.getStatusCode(), asString, null, null, null, null, 60, null));
                } else if (apiResponse.getBody() != null) {
                    if (apiResponse.getBody().get("status") != null && apiResponse.getBody().get("status").getAsString().equals("failed")) {
                        contactFormResult.postValue(new Resource.Error(0, "Failed", null, null, null, null, 60, null));
                    }
                }
            }
        });
    }

    /**
     * Puts the five personal fields under the server's keys, with birth sent as birthday, and
     * saves them through the profile update endpoint.
     */
    public void submitPersonalInfo(String firstName, String lastName, String gender, String birth, String nationalCode) {
        HashMap hashMap = new HashMap();
        hashMap.put("firstName", firstName);
        hashMap.put("lastName", lastName);
        hashMap.put("gender", gender);
        hashMap.put("birthday", birth);
        hashMap.put("nationalCode", nationalCode);
        this.apiService.updateProfileSync(hashMap).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable th) {
                personalInfoResult.postValue(new Resource.Error(0, ErrorHelper.errorMessageOf(th), null, null, null, null, 60, null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Key of the member that holds the server's error text, looked up twice below.
                String str = "message";
                ApiResponse apiResponse = new ApiResponse(response);
                if (apiResponse.isSuccess()) {
                    personalInfoResult.postValue(new Resource.Success(apiResponse.getBody()));
                    return;
                }
                // Both checks below test the same condition, so when a message exists the second
                // assignment replaces the body's JSON text with the message string; otherwise the
                // localized failure text stays.
                String string = App.getInstance().getString(R.string.failed);
                if (!(apiResponse.getBody() == null || apiResponse.getBody().get(str) == null)) {
                    string = apiResponse.getBody().toString();
                }
                if (!(apiResponse.getBody() == null || apiResponse.getBody().get(str) == null)) {
                    string = apiResponse.getBody().get(str).getAsString();
                }
                // requireNonNull throws in the callback if the resolved text is null; with a
                // message member present that text comes from getAsString.
                personalInfoResult.postValue(new Resource.Error(apiResponse.getStatusCode(), Objects.requireNonNull(string), null, null, null, null, 60, null));
            }
        });
    }

    public LiveData<Resource<String>> getBankCardResult() {
        return this.bankCardResult;
    }

    public LiveData<Resource<String>> getShebaResult() {
        return this.shebaResult;
    }

    public LiveData<Resource<JsonObject>> getContactFormResult() {
        return this.contactFormResult;
    }

    public LiveData<Resource<JsonObject>> getPersonalInfoResult() {
        return this.personalInfoResult;
    }

    public LiveData<Resource<JsonObject>> getPhoneResult() {
        return this.phoneResult;
    }

    public LiveData<Resource<JsonObject>> getProfileResult() {
        return this.profileResult;
    }

    /**
     * Fetches the current user's profile, stores it in UserPreferences and then posts the full
     * reply body.
     */
    public void loadProfile() {
        this.apiService.getUserProfile().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable th) {
                profileResult.postValue(new Resource.Error(0, ErrorHelper.errorMessageOf(th), null, null, null, null, 60, null));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResponse apiResponse = new ApiResponse(response);
                if (apiResponse.isSuccess()) {
                    // Only the profile member is mapped to a User, using the app's shared Gson
                    // instance; the posted value is still the whole body.
                    User user = App.getInstance().getGson().fromJson(apiResponse.getBody().getAsJsonObject("profile"), User.class);
                    // Saved before posting, so an observer that reacts by reading UserPreferences
                    // finds the new profile.
                    getSessionManager().saveProfile(user);
                    profileResult.postValue(new Resource.Success(apiResponse.getBody()));
                    return;
                }
                // Any rejected reply reports the localized request-failed text with its status;
                // the server's message is not used here.
                profileResult.postValue(new Resource.Error(apiResponse.getStatusCode(), App.getInstance().getString(R.string.request_faild), null, null, null, null, 60, null));
            }
        });
    }

}
