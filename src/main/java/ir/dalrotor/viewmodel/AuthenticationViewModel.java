/*
 * Most methods forward one call to the VerificationViewModel repository and return its LiveData
 * unchanged, so a screen starts a request here and observes the repository's result. Two requests,
 * submitting documents and completing the automatic check, go straight to the app's API. Their
 * results go into LiveData held here, through ResultCallback. Several pairs of method names lead
 * to the same request and the same LiveData, so an observer of one name also sees results started
 * through the other.
 */
package ir.dalrotor.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;

import ir.dalrotor.App;
import ir.dalrotor.api.ApiResponse;
import ir.dalrotor.data.Resource;
import ir.dalrotor.models.BaseModelFeature;
import ir.dalrotor.repositories.VerificationViewModel;
import ir.dalrotor.utils.ErrorHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The verification screens' view model. The requests and their results live in the shared
 * VerificationViewModel backend; this class gives them the names the screens use. Submitting
 * documents (selfie, video liveness) and completing the video check are the two requests the
 * backend has none for.
 */
public class AuthenticationViewModel extends ViewModel {
    private final VerificationViewModel repository;
    /**
     * Shared by submitKyc and submitDocuments, and returned by both kycSubmitResult and
     * getSubmitDocumentsResult.
     */
    private final MutableLiveData<Resource<JsonObject>> submitDocumentsResult = new MutableLiveData<>();
    private final MutableLiveData<Resource<JsonObject>> completeAutoKycResult = new MutableLiveData<>();

    public AuthenticationViewModel(VerificationViewModel repository) {
        this.repository = repository;
    }

    // Profile

    public void fetchProfile() {
        repository.loadProfile();
    }

    /**
     * Same call as fetchProfile; both post to getProfileResult().
     */
    public void refreshProfile() {
        repository.loadProfile();
    }

    public LiveData<Resource<JsonObject>> getProfileResult() {
        return repository.getProfileResult();
    }

    // Level 1: mobile

    /** Saves the number, then asks for a code sent to it. */
    public void sendMobileCode(String mobile) {
        repository.submitMobile(mobile);
    }

    /** Success once the code was sent to the mobile. */
    public LiveData<Resource<String>> getSendCodeResult() {
        // Returns the repository's getMobileVerifyResult(), while getVerifyCodeResult() below
        // returns getMobileResult().
        return repository.getMobileVerifyResult();
    }

    /** Errors saving the number. */
    public LiveData<Resource<String>> getVerifyCodeResult() {
        return repository.getMobileResult();
    }

    public void verifyMobileCode(String code) {
        // The outcome arrives on getMobileVerificationResult().
        repository.verifyOtp(code);
    }

    /** Success once the code was accepted. */
    public LiveData<Resource<String>> getMobileVerificationResult() {
        return repository.getOtpResult();
    }

    // Level 1: identity

    public void submitPersonalInfo(String firstName, String lastName, String gender, String birth, String nationalCode) {
        repository.submitPersonalInfo(firstName, lastName, gender, birth, nationalCode);
    }

    public LiveData<Resource<JsonObject>> getPersonalInfoResult() {
        return repository.getPersonalInfoResult();
    }

    // Level 1: bank card and IBAN

    public void addBankCard(String number, String bank) {
        repository.addBankCard(number, bank);
    }

    public LiveData<Resource<String>> getBankCardResult() {
        return repository.getBankCardResult();
    }

    public void addBankAccount(String shaba) {
        repository.addShebaAccount(shaba);
    }

    public LiveData<Resource<String>> getBankAccountResult() {
        return repository.getShebaResult();
    }

    // Level 2: address and landline

    /** Saves province, city, address, postal code and phone in the profile. */
    public void submitAddress(HashMap<String, String> body) {
        repository.submitContactForm(body);
    }

    public LiveData<Resource<JsonObject>> getAddressResult() {
        return repository.getContactFormResult();
    }

    /** Asks for the verification of one kind ("tp"), e.g. the address. */
    public void requestVerificationType(HashMap<String, String> body) {
        // Calls the repository's submitAddressForm, while submitAddress above calls
        // submitContactForm, so the two results come back on different LiveData.
        repository.submitAddressForm(body);
    }

    public LiveData<Resource<JsonObject>> getUpdateResult() {
        return repository.getAddressFormResult();
    }

    /** Asks for the landline's call code. */
    public void requestOtp() {
        repository.requestPhoneVerification();
    }

    public LiveData<Resource<JsonObject>> getRequestOtpResult() {
        return repository.getPhoneResult();
    }

    public void verifyPhone(HashMap<String, String> body) {
        // The landline code check goes through submitIdentityForm; its result is on
        // getVerifyPhoneResult().
        repository.submitIdentityForm(body);
    }

    public LiveData<Resource<JsonObject>> getVerifyPhoneResult() {
        return repository.getIdentityFormResult();
    }

    // Video liveness

    public void submitSerialNumber(String serialNumber) {
        repository.submitSerialNumber(serialNumber);
    }

    public LiveData<Resource<BaseModelFeature<Object>>> getAuthResult() {
        return repository.getSerialNumberResult();
    }

    public void uploadImage(MultipartBody.Part file, RequestBody type, boolean flag) {
        // Same repository call as uploadFile() below, so imageUploadResult() and
        // getUploadFileResult() report the same uploads.
        repository.uploadFile(file, type, flag);
    }

    public LiveData<Resource<String>> imageUploadResult() {
        return repository.getUploadFileResult();
    }

    public void uploadGif(MultipartBody.Part file, RequestBody type) {
        repository.uploadIdentityDocument(file, type);
    }

    public LiveData<Resource<String>> gifUploadResult() {
        return repository.getUploadDocumentResult();
    }

    public void uploadVideo(MultipartBody.Part file, RequestBody type) {
        repository.uploadIdentityFile(file, type);
    }

    public LiveData<Resource<String>> videoUploadResult() {
        return repository.getUploadIdentityResult();
    }

    public void submitKyc(Map<String, String> body) {
        // Delegates entirely to submitDocuments, so both names post into submitDocumentsResult.
        submitDocuments(body);
    }

    public LiveData<Resource<JsonObject>> kycSubmitResult() {
        return submitDocumentsResult;
    }

    public void completeAutoKyc() {
        // Each call enqueues a new asynchronous request; ResultCallback posts the reply to
        // completeAutoKycResult.
        App.getInstance().getApi().completeAutoKyc().enqueue(new ResultCallback(completeAutoKycResult));
    }

    public LiveData<Resource<JsonObject>> completeAutoKycResult() {
        return completeAutoKycResult;
    }

    // Selfie

    public void uploadFile(MultipartBody.Part file, RequestBody type, boolean flag) {
        repository.uploadFile(file, type, flag);
    }

    public LiveData<Resource<String>> getUploadFileResult() {
        return repository.getUploadFileResult();
    }

    /** Submits uploaded documents ("documents": their ids, "tp": the kind) for review. */
    public void submitDocuments(Map<String, String> body) {
        // Uses the app-wide API instance instead of the repository. The call is asynchronous, and
        // its outcome lands in submitDocumentsResult.
        App.getInstance().getApi().verifyAccount(body).enqueue(new ResultCallback(submitDocumentsResult));
    }

    public LiveData<Resource<JsonObject>> getSubmitDocumentsResult() {
        return submitDocumentsResult;
    }

    /** Posts the reply's body on success, else the server's message or "Failed". */
    private static final class ResultCallback implements Callback<JsonObject> {
        private final MutableLiveData<Resource<JsonObject>> result;

        ResultCallback(MutableLiveData<Resource<JsonObject>> result) {
            this.result = result;
        }

        @Override
        public void onFailure(Call<JsonObject> call, Throwable th) {
            // A failure with no HTTP reply has no status, so 0 is posted as the code and
            // ErrorHelper builds the message.
            result.postValue(new Resource.Error<>(0, ErrorHelper.errorMessageOf(th)));
        }

        @Override
        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            // ApiResponse decides success. postValue is used because it may be called from any
            // thread.
            ApiResponse apiResponse = new ApiResponse(response);
            if (apiResponse.isSuccess()) {
                result.postValue(new Resource.Success<>(apiResponse.getBody()));
                return;
            }
            String message = "Failed";
            // Example: a status of 422 with the body {"message":"Invalid code"} posts Error(422,
            // "Invalid code"). A reply with no body or no message field posts Error(status,
            // "Failed").
            if (apiResponse.getBody() != null && apiResponse.getBody().get("message") != null) {
                message = apiResponse.getBody().get("message").getAsString();
            }
            result.postValue(new Resource.Error<>(apiResponse.getStatusCode(), message));
        }
    }
}
