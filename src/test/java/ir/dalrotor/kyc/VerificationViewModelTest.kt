package ir.dalrotor.kyc

import androidx.lifecycle.LiveData
import ir.dalrotor.App
import ir.dalrotor.data.Resource
import ir.dalrotor.idleMainLooperUntil
import ir.dalrotor.repositories.VerificationViewModel
import ir.dalrotor.viewmodel.AuthenticationViewModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import ir.dalrotor.startServerWithSara
import ir.dalrotor.stopServer

/** The verification steps through AuthenticationViewModel and its VerificationViewModel backend. */
@RunWith(RobolectricTestRunner::class)
class VerificationViewModelTest {
    private lateinit var server: StubServer
    private lateinit var viewModel: AuthenticationViewModel

    @Before
    fun setUp() {
        server = startServerWithSara()
        val token = synchronized(server.state()) {
            server.state().newSession(server.state().findUser("sara"), "test-device")
        }
        App.getInstance().userPreferences.login("sara", token)
        viewModel = AuthenticationViewModel(VerificationViewModel(App.getInstance().userPreferences))
    }

    @After
    fun tearDown() {
        stopServer(server)
    }

    /** Waits for the next value of data after action, and returns it. */
    private fun <T> next(data: LiveData<T>, action: () -> Unit): T {
        var value: T? = null
        val observer = androidx.lifecycle.Observer<T> { value = it }
        action()
        data.observeForever(observer)
        idleMainLooperUntil { value != null && value !is Resource.Loading }
        data.removeObserver(observer)
        return value!!
    }

    private fun user() = server.state().findUser("sara")

    private fun verifyMobileAndIdentity() {
        assertTrue(next(viewModel.sendCodeResult) { viewModel.sendMobileCode("9121234567") } is Resource.Success)
        assertEquals("09121234567", user().mobile)
        assertTrue(next(viewModel.mobileVerificationResult) { viewModel.verifyMobileCode(server.lastOtpCode()) } is Resource.Success)
        assertTrue(next(viewModel.personalInfoResult) {
            viewModel.submitPersonalInfo("Sara", "Ahmadi", "female", "1370/5/12", "0012345678")
        } is Resource.Success)
    }

    private fun part(name: String, tp: String): Pair<MultipartBody.Part, okhttp3.RequestBody> {
        val body = ByteArray(64) { it.toByte() }.toRequestBody("*/*".toMediaTypeOrNull())
        return MultipartBody.Part.createFormData("file", name, body) to tp.toRequestBody("multipart/form-data".toMediaTypeOrNull())
    }

    @Test
    fun levelOneMobileIdentityAndBankDetailsRaiseTheLevel() {
        verifyMobileAndIdentity()
        assertTrue(next(viewModel.bankCardResult) { viewModel.addBankCard("6037990000000006", "Melli") } is Resource.Success)
        assertTrue(next(viewModel.bankAccountResult) { viewModel.addBankAccount("730170000000110000000001") } is Resource.Success)
        assertTrue(next(viewModel.profileResult) { viewModel.refreshProfile() } is Resource.Success)
        val profile = App.getInstance().userPreferences.profile
        assertEquals(1, profile.level)
        assertTrue(profile.verifications.mobileIdentity)
    }

    @Test
    fun aWrongMobileCodeIsRefused() {
        assertTrue(next(viewModel.sendCodeResult) { viewModel.sendMobileCode("9121234567") } is Resource.Success)
        val wrong = if (server.lastOtpCode() == "000000") "111111" else "000000"
        assertTrue(next(viewModel.mobileVerificationResult) { viewModel.verifyMobileCode(wrong) } is Resource.Error)
        assertTrue(!user().verifications.getValue("mobile"))
    }

    @Test
    fun levelTwoAddressAndLandlineConfirmedByTheCallCode() {
        val address = hashMapOf("province" to "Tehran", "city" to "Tehran", "address" to "12 Azadi Street, unit 4",
            "postalCode" to "1234567890", "phone" to "02112345678")
        assertTrue(next(viewModel.addressResult) { viewModel.submitAddress(address) } is Resource.Success)
        assertTrue(next(viewModel.updateResult) { viewModel.requestVerificationType(hashMapOf("tp" to "address")) } is Resource.Success)
        assertTrue(user().pendingVerifications.getValue("address"))
        assertTrue(next(viewModel.requestOtpResult) { viewModel.requestOtp() } is Resource.Success)
        assertTrue(next(viewModel.verifyPhoneResult) { viewModel.verifyPhone(hashMapOf("otp" to server.lastOtpCode())) } is Resource.Success)
        assertTrue(user().verifications.getValue("phoneCode"))
        assertTrue(user().verifications.getValue("address"))
    }

    @Test
    fun aSelfieIsUploadedAndSubmittedForReview() {
        val (file, tp) = part("selfie.jpg", "1")
        val uploaded = next(viewModel.uploadFileResult) { viewModel.uploadFile(file, tp, false) }
        assertTrue(uploaded is Resource.Success)
        val id = (uploaded as Resource.Success).data
        val submitted = next(viewModel.submitDocumentsResult) { viewModel.submitDocuments(mapOf("documents" to id, "tp" to "selfie")) }
        assertTrue(submitted is Resource.Success)
        assertTrue(user().pendingVerifications.getValue("selfie"))
    }

    @Test
    fun theVideoLivenessFilesAreUploadedSubmittedAndCompleted() {
        assertTrue(next(viewModel.authResult) { viewModel.submitSerialNumber("1A23456789") } is Resource.Success)
        val (video, videoTp) = part("alpha_record.mp4", "2")
        val (image, imageTp) = part("front_frame.jpeg", "3")
        val (gif, gifTp) = part("alpha_gif.gif", "4")
        val videoId = (next(viewModel.videoUploadResult()) { viewModel.uploadVideo(video, videoTp) } as Resource.Success).data
        val imageId = (next(viewModel.imageUploadResult()) { viewModel.uploadImage(image, imageTp, false) } as Resource.Success).data
        val gifId = (next(viewModel.gifUploadResult()) { viewModel.uploadGif(gif, gifTp) } as Resource.Success).data
        val submitted = next(viewModel.kycSubmitResult()) {
            viewModel.submitKyc(mapOf("documents" to "$videoId,$imageId,$gifId", "tp" to "auto_kyc"))
        }
        assertTrue(submitted is Resource.Success)
        assertTrue(next(viewModel.completeAutoKycResult()) { viewModel.completeAutoKyc() } is Resource.Success)
        assertTrue(user().pendingVerifications.getValue("auto_kyc"))
    }

    @Test
    fun aSerialNumberNotADigitALetterAndEightDigitsIsRefused() {
        assertTrue(next(viewModel.authResult) { viewModel.submitSerialNumber("12345678901") } is Resource.Error)
    }
}
