/*
 * Collects the gift being sent in one GiftCard through plain setters and passes every request
 * straight to the repository. Each request pairs with a getter whose LiveData carries its reply:
 * createGift with getCreateGiftResult, confirmGiftWithdraw with getConfirmWithdrawResult,
 * registerBatch with getRegisterResult, confirmBatch with getConfirmResult, fetchHistory with
 * getHistory, and the redeem calls with their own getters. The view model keeps no reply itself,
 * so a screen sees a result only by observing the LiveData its getter returns.
 */
package ir.dalrotor.fragments.gift.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import ir.dalrotor.data.Resource;
import ir.dalrotor.fragments.gift.model.ConfirmGiftWithdraw;
import ir.dalrotor.fragments.gift.model.CreateGiftResponse;
import ir.dalrotor.fragments.gift.model.GiftCard;
import ir.dalrotor.fragments.gift.model.GiftCardHistory;
import ir.dalrotor.models.Redeem;
import ir.dalrotor.models.RedeemRecive;
import ir.dalrotor.repositories.GiftViewModel2;
import ir.dalrotor.utils.Event;

/**
 * Screen state of the gift card screens. The gift being sent is filled in step by step on one
 * GiftCard (getGiftInfo) shared at activity scope; every request and its result holder are the
 * repository's (GiftViewModel2).
 */
public final class GiftViewModel extends ViewModel {
    private final GiftViewModel2 repository;
    /**
     * Made once with the view model and never replaced; the setters change its fields in place, so
     * every screen holding this view model sees the others' edits.
     */
    private final GiftCard giftInfo = new GiftCard();

    public GiftViewModel(GiftViewModel2 repository) {
        this.repository = repository;
    }

    /** The gift being sent, as the screens have filled it in so far. */
    public GiftCard getGiftInfo() {
        // Returns the instance itself, not a copy, so later setter calls show through any
        // reference taken earlier.
        return giftInfo;
    }

    /**
     * Each setter writes one field of giftInfo; passing null clears that field, since every field
     * they touch is nullable.
     */
    public void setAmount(String amount) {
        giftInfo.setAmount(amount);
    }

    public void setCurrency(String currency) {
        giftInfo.setCurrency(currency);
    }

    public void setGiftType(String giftType) {
        giftInfo.setGift_type(giftType);
    }

    public void setCardDesign(String cardDesign) {
        giftInfo.setCard_design(cardDesign);
    }

    public void setPackageType(String packageType) {
        giftInfo.setPackage_type(packageType);
    }

    public void setGiftSentence(String sentence) {
        giftInfo.setGift_sentence(sentence);
    }

    public void setReceiverName(String name) {
        giftInfo.setReceiver_full_name(name);
    }

    public void setAddress(String address) {
        giftInfo.setReceiver_address(address);
    }

    public void setPostalCode(String postalCode) {
        giftInfo.setReceiver_postal_code(postalCode);
    }

    public void setEmail(String email) {
        giftInfo.setEmail(email);
    }

    public void setMobile(String mobile) {
        giftInfo.setMobile(mobile);
    }

    public void setPassword(String password) {
        giftInfo.setPassword(password);
    }

    public void setRedeemType(String redeemType) {
        giftInfo.setRedeem_type(redeemType);
    }

    /**
     * The date lands in redeem_date, the name the request carries.
     */
    public void setDeliveryDate(String date) {
        giftInfo.setRedeem_date(date);
    }

    /** The receiver is asked for an SMS code when redeeming. */
    public void setCheckboxChecked(boolean checked) {
        giftInfo.setOtp_enabled(checked);
    }

    public void setBalance(String balance) {
        giftInfo.setBalance(balance);
    }

    /** Sends the gift with the sender's 2FA code; asking again re-sends the SMS confirm code. */
    public void createGift(String otp, GiftCard giftCard) {
        // Sends the card passed in, which need not be giftInfo; callers that want the filled-in
        // gift pass getGiftInfo().
        repository.createGiftCard(otp, giftCard);
    }

    public LiveData<Resource<CreateGiftResponse>> getCreateGiftResult() {
        return repository.getCreateGiftResult();
    }

    public void confirmGiftWithdraw(ConfirmGiftWithdraw confirm) {
        repository.confirmGiftWithdraw(confirm);
    }

    public LiveData<Resource<ConfirmGiftWithdraw>> getConfirmWithdrawResult() {
        return repository.getConfirmWithdrawResult();
    }

    /** The least amount of the currency that can be sent, from the stored withdraw options. */
    public void fetchBalance(String currency) {
        repository.loadMinWithdrawFee(currency);
    }

    /**
     * Delivers, as a Double, the value fetchBalance asks the repository to load.
     */
    public LiveData<Double> getMinimumAmount() {
        return repository.getMinWithdrawFee();
    }

    /**
     * count and totalAmount go to the repository as given; nothing here checks them for zero or
     * negative values.
     */
    public void registerBatch(int count, long totalAmount, String giftType) {
        repository.createGiftBatch(count, totalAmount, giftType);
    }

    public LiveData<Resource<ConfirmGiftWithdraw>> getRegisterResult() {
        return repository.getGiftBatchResult();
    }

    /**
     * batchId is the batch_id field of ConfirmGiftWithdraw, the type getRegisterResult delivers.
     */
    public void confirmBatch(int batchId, String otp) {
        repository.confirmGiftBatch(batchId, otp);
    }

    public LiveData<Resource<ConfirmGiftWithdraw>> getConfirmResult() {
        return repository.getBatchConfirmResult();
    }

    public void fetchHistory() {
        repository.loadGiftHistory();
    }

    public LiveData<Resource<GiftCardHistory>> getHistory() {
        return repository.getGiftHistoryResult();
    }

    /** Looks a gift card up by its redeem code. */
    public void redeem(String redeemCode) {
        repository.fetchRedeem(redeemCode);
    }

    /**
     * Unlike the other replies, this one comes wrapped in Event.
     */
    public LiveData<Event<Resource<Redeem>>> getRedeemResult() {
        return repository.getRedeemResult();
    }

    /** A logged-in user takes the gift into the own wallet. */
    public void redeemLoggedIn(String redeemCode, String password, String otp, String captcha, String key) {
        repository.redeemGiftWithCaptcha(redeemCode, password, otp, captcha, key);
    }

    public LiveData<Resource<RedeemRecive>> getRedeemReceiveResult() {
        return repository.getRedeemReceiveResult();
    }

    /** A guest takes the gift out over Lightning: the answer carries the invoice link. */
    public void redeemGuest(String redeemCode, String password, String otp, String captcha, String key) {
        repository.redeemGiftWithOtp(redeemCode, password, otp, captcha, key);
    }

    public LiveData<Resource<RedeemRecive>> getInvoiceResult() {
        return repository.getRedeemReceiveByOtpResult();
    }

    /** Asks the server to send the receiver's SMS code again. */
    public void sendOtp(String redeemCode) {
        // Goes through the repository's checkRedeemCode; its reply arrives on getOtpResult.
        repository.checkRedeemCode(redeemCode);
    }

    public LiveData<Resource<RedeemRecive>> getOtpResult() {
        return repository.getRedeemReceiveByCodeResult();
    }
}
