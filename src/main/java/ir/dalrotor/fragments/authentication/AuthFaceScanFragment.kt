/*
 * Runs a face-liveness check through an embedded liveness SDK fragment and uploads its results in
 * a fixed chain. When the SDK saves a still image and a GIF, the image is uploaded first and its
 * ID stored; that success starts the GIF upload, whose ID is stored too. The recorded consent
 * video is uploaded once a flag is set in this fragment's back-stack saved state. The video's
 * success submits all three IDs as one KYC request, and that request's success calls
 * completeAutoKyc, which then finishes the activity. Every navigation first checks that this
 * fragment is still the current destination.
 */
package ir.dalrotor.fragments.authentication

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.dalrotor.R
import com.alpha.livenesssdk.LivenessFragment
import dagger.hilt.android.AndroidEntryPoint
import ir.dalrotor.App
import ir.dalrotor.JsonUtils
import ir.dalrotor.UserPreferences
import ir.dalrotor.binding.FaceScanBinding
import ir.dalrotor.data.Resource
import ir.dalrotor.models.UploadMediaType
import ir.dalrotor.utils.CustomSnackbar
import ir.dalrotor.utils.EmailDomains
import ir.dalrotor.utils.SnackbarType
import ir.dalrotor.viewmodel.AuthenticationViewModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import javax.inject.Inject

@AndroidEntryPoint
class AuthFaceScanFragment : Hilt_AuthFaceScanFragment(), LivenessFragment.ResultListener {

    @Inject
    lateinit var sessionManager: UserPreferences

    lateinit var sdk: LivenessFragment
    private var _binding: FaceScanBinding? = null
    private val binding get() = _binding!!
    /**
     * Set by onImageUploadResult and onGifUploadResult. Both must hold values before a video
     * upload succeeds, because onKycSubmitResult reads them, and reading an unset lateinit throws.
     */
    lateinit var imageFileID: String
    lateinit var gifFileID: String
    /**
     * Kept from onFilesReady so the GIF is uploaded only after the image upload reports success.
     */
    lateinit var gifFile: File
    lateinit var typeString: String
    val authViewModel: AuthenticationViewModel by viewModels()

    /**
     * Assigned on the UI thread when the SDK saves the consent video, and read again by each send
     * or retry request.
     */
    lateinit var videoFile: File

    /**
     * Set when the video is saved and checked by the delayed timeout, so the retry notice appears
     * only if no video arrived within the wait.
     */
    private var uploadSucceeded = false
    /**
     * Counts failed video uploads: the first two failures open the retry screen, and the third
     * shows an error instead.
     */
    private var retryCount = 0

    /**
     * Runs ten seconds after onConsentCompleted. It hides the overlay whether or not processing
     * finished, and it resets the flag for the next attempt.
     */
    private fun onProcessingTimeout() {
        binding.loadingLayout.visibility = View.GONE
        if (!uploadSucceeded) {
            Toast.makeText(context, R.string.revording_retry_notice, Toast.LENGTH_SHORT).show()
        }
        uploadSucceeded = false
    }

    fun setPreviewFile(file: File) {
    }

    private fun applyVideoFile(file: File?) {
        file?.let {
            videoFile = it
        }
    }

    /* video recording */

    override fun onConsentStarted() {
        binding.loadingLayout.visibility = View.VISIBLE
    }

    // a video saving finished callback pass the path of video
    override fun onConsentVideoSaved(file: File) {
        // Set before anything else, so a pending processing timeout sees the video as delivered
        // and skips its toast.
        uploadSucceeded = true
        binding.loadingLayout.visibility = View.GONE
        binding.loadingText.text = getString(R.string.please_wait)

        // Deferred to the UI thread, so videoFile may be set only after the navigation below has
        // started.
        activity?.runOnUiThread {
            applyVideoFile(file)
        }

        // Navigating with an action the current destination does not own throws. The preview
        // therefore opens only while this fragment is showing, and it receives the saved path as
        // its argument.
        findNavController().currentDestination?.let {
            if (it.id == R.id.authFaceScanFragment) {
                val uri = AuthFaceScanFragmentDirections.actionAuthFaceScanFragmentToAuthVideoPreviewFragment(file!!.path)
                findNavController().navigate(uri)
            }
        }
    }
    /* video recording */

    /* other callbacks */
    override fun onConsentCompleted() {
        binding.loadingLayout.visibility = View.VISIBLE
        binding.loadingText.text = getString(R.string.video_processing)
        // Arms the fallback that clears the overlay after 10000 ms, even if no saved-video
        // callback arrives.
        Handler().postDelayed({ onProcessingTimeout() }, 10000)
    }

    override fun onLivenessFilesSaved(imageFile: File, gifFile: File) {
        // Uploads and navigation touch views and the NavController, so they are posted to the UI
        // thread.
        activity?.runOnUiThread {
            onFilesReady(imageFile, gifFile)
        }
    }

    override fun onFailure(warning: LivenessFragment.ConsentState) {
        // Each listed framing, lighting, timing or permission problem becomes a plain snackbar.
        // Any other state is ignored.
        when (warning) {
            LivenessFragment.ConsentState.NO_FACE -> showSnackbar(getString(R.string.no_face_message))
            LivenessFragment.ConsentState.FACE_TOO_FAR -> showSnackbar(getString(R.string.too_far_message))
            LivenessFragment.ConsentState.FACE_OUT -> showSnackbar(getString(R.string.face_out_message))
            LivenessFragment.ConsentState.FACE_TOO_CLOSE -> showSnackbar(getString(R.string.too_close_message))
            LivenessFragment.ConsentState.LOW_LIGHT -> showSnackbar(getString(R.string.low_light_message))
            LivenessFragment.ConsentState.TOO_FAST_CONSENT -> showSnackbar(getString(R.string.too_fast_consent))
            LivenessFragment.ConsentState.TOO_SLOW_CONSENT -> showSnackbar(getString(R.string.too_slow_consent))
            LivenessFragment.ConsentState.CAMERA_PERMISSION_DENIED -> showSnackbar(getString(R.string.camera_permission_denied))
            LivenessFragment.ConsentState.AUDIO_PERMISSION_DENIED -> showSnackbar(getString(R.string.audio_permission_denied))
            else -> {}
        }
    }
    /* other callbacks */

    /* api callbacks */
    private fun onKycSubmitResult(b: Resource<*>?) {
        // This handler receives the video upload result, as wired in onCreateView. Any result
        // other than Resource.Success, including null, counts as a failure.
        if (b !is Resource.Success<*>) {
            binding.loadingLayout.visibility = View.GONE
            // With retryCount at 0, the first failure sets it to 1 and opens the retry screen, and
            // the second sets it to 2 and does the same. The third failure falls through to the
            // error snackbar.
            if (retryCount < 2) {
                retryCount++
                findNavController().currentDestination?.let {
                    if (it.id == R.id.authFaceScanFragment) {
                        findNavController().navigate(R.id.action_authFaceScanFragment_to_authUploadRetryFragment)
                    }
                }
            } else {
                // A value that is neither success nor error is passed as null and shows the
                // generic failure text.
                showUploadError(b as? Resource.Error<*>)
            }
            return
        }
        // The video ID from b.data is joined with the image and GIF IDs, comma-separated and in
        // that order, and sent with tp set to auto_kyc.
        val map = HashMap<String, String>()
        map["documents"] = "${b.data},$imageFileID,$gifFileID"
        map["tp"] = "auto_kyc"
        App.getInstance().getAnalytics().logAutoKycSubmit()
        authViewModel.submitKyc(map)
    }

    private fun onImageUploadResult(b: Resource<*>?) {
        // The GIF upload starts only after the image ID has been stored.
        if (b is Resource.Success<*>) {
            imageFileID = b.data as String
            gifFile.let {
                uploadMedia(it, UploadMediaType.GIF)
            }
        } else if (b is Resource.Error<*>) {
            showUploadError(b)
        } else {
            showUploadError(null)
        }
    }

    /**
     * Receives the KYC submission result. Success marks KYC as submitted and requests completion,
     * whose result reaches onFinishResult.
     */
    private fun onLivenessResult(b: Resource<*>?) {
        if (b is Resource.Success<*>) {
            EmailDomains.setKycSubmitted(true)
            authViewModel.completeAutoKyc()
        } else if (b is Resource.Error<*>) {
            showUploadError(b)
        } else {
            showUploadError(null)
        }
    }

    private fun onGifUploadResult(b: Resource<*>?) {
        if (b is Resource.Success<*>) {
            // Only stores the ID and chains nothing; the video is sent later, when the saved-state
            // flag fires.
            gifFileID = b.data as String
        } else if (b is Resource.Error<*>) {
            showUploadError(b)
        } else {
            showUploadError(null)
        }
    }

    private fun onFinishResult(b: Resource<*>?) {
        // The overlay is hidden first, so it clears on both outcomes. Success closes the whole
        // activity.
        binding.loadingLayout.visibility = View.GONE

        if (b !is Resource.Success<*>) {
            if (b is Resource.Error<*>) {
                showUploadError(b)
            } else {
                showUploadError(null)
            }
            return
        }
        findNavController().currentDestination?.let {
            if (it.id == R.id.authFaceScanFragment) {
                requireActivity().finish()
            }
        }
    }

    /**
     * Fired by the RETRY_IN_UPLOAD_FILE flag. True re-sends the stored videoFile, and false does
     * nothing.
     */
    private fun onRetryInUploadFile(showLoading: Boolean) {
        if (showLoading) {
            binding.loadingLayout.visibility = View.VISIBLE
            uploadMedia(videoFile, UploadMediaType.VIDEO)
        }
    }

    /**
     * Performs the same upload as the retry path, but is driven by the SEND_VIDEO flag.
     */
    private fun onSendVideo(showLoading: Boolean) {
        if (showLoading) {
            binding.loadingLayout.visibility = View.VISIBLE
            uploadMedia(videoFile, UploadMediaType.VIDEO)
        }
    }
    /* api callbacks */

    /* image processing */
    private fun onFilesReady(image: File?, gif: File?) {
        // Only the image is uploaded here, while the GIF is just stored. Both files must be
        // non-null, or the !! below throws.
        image?.let {
            uploadMedia(it, UploadMediaType.IMAGE)
        }

        gifFile = gif!!
        setPreviewFile(image!!)
        binding.loadingLayout.visibility = View.GONE
        findNavController().currentDestination?.let {
            if (it.id == R.id.authFaceScanFragment) {
                // Moves to the video-notice screen at once, while the image and GIF uploads finish
                // through their observers.
                findNavController().navigate(R.id.action_authFaceScanFragment_to_authVideoNoticeFragment)
            }
        }
    }

    private fun sendUploadRequest(inputStream: InputStream, path: String, mediaType: UploadMediaType, file: File) {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // The buffer is sized to the whole file, so the file length must fit in an Int.
        val buf = ByteArray(file.length().toInt())
        var bytesRead = 0
        // The outer loop runs only once: it breaks after a full read, and a read error returns
        // early after hiding the overlay and showing the generic error.
        while (true) {
            try {
                while (inputStream.read(buf, 0, buf.size).also { bytesRead = it } != -1) {
                    byteArrayOutputStream.write(buf, 0, bytesRead)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                // a failed read ends this upload with an error
                binding.loadingLayout.visibility = View.GONE
                showUploadError(null)
                return
            }
            break
        }
        // The whole file is held in memory and sent with a wildcard content type, as a part named
        // file carrying the file's own name.
        val fileRequestBody: RequestBody =
            RequestBody.create("*/*".toMediaTypeOrNull(), byteArrayOutputStream.toByteArray())
        val part = MultipartBody.Part.createFormData("file", File(path).name, fileRequestBody)
        // Each media kind maps to a fixed type code that is sent as its own form part. OTHER gets
        // a code, but no upload call below matches it.
        val imageType = when (mediaType) {
            UploadMediaType.VIDEO -> "2"
            UploadMediaType.IMAGE -> "3"
            UploadMediaType.GIF -> "4"
            UploadMediaType.OTHER -> "1"
        }

        typeString = imageType
        val type = typeString.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        // At most one view-model upload runs per call, chosen by mediaType, and its result returns
        // through an observer registered in onCreateView.
        if (mediaType == UploadMediaType.IMAGE) {
            authViewModel.uploadImage(part, type, false)
        }
        if (mediaType == UploadMediaType.GIF) {
            authViewModel.uploadGif(part, type)
        }
        if (mediaType == UploadMediaType.VIDEO) {
            authViewModel.uploadVideo(part, type)
        }
    }

    /**
     * Opens the file by its file URI through the content resolver. Open errors are only printed
     * before the stream is passed on.
     */
    private fun uploadMedia(file: File, mediaType: UploadMediaType) {
        var inputStream: InputStream? = null
        val uri = Uri.fromFile(file)
        try {
            inputStream = activity?.contentResolver?.openInputStream(uri)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        sendUploadRequest(inputStream!!, uri.path!!, mediaType, file)
    }
    /* image processing */

    private fun setupLivenessSdk() {
        try {
            // Any failure here is printed and swallowed. Liveness callbacks reach this class only
            // once resultListener has been set below.
            sdk = childFragmentManager.findFragmentById(R.id.livenessSDKFragment) as LivenessFragment
            sdk.requestCameraPermission()
            val consentHint = getString(R.string.consent_hint_message)
            sdk.consentHint = consentHint

            // custom consent message
            val firstName = sessionManager.profile.firstName + " " + sessionManager.profile.lastName
            val authenticationText = getString(R.string.authentication_text)
            // The consent text is built from the profile's first and last name, followed by the
            // authentication text.
            val welcomeMessage = " اینجانب $firstName $authenticationText"
            sdk.consentMessage = welcomeMessage
            sdk.resultListener = this
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the error's message converted by JsonUtils.convertToLocale, or the generic failed text
     * when there is no error object. Nothing is shown once the view is gone.
     */
    private fun showUploadError(error: Resource.Error<*>?) {

        if (error != null) {
            view?.let {
                val builder = CustomSnackbar.Builder(it, SnackbarType.FAILED)
                builder.setMessage(JsonUtils.convertToLocale(activity, error.message))
                builder.build().show()
            }
        } else {
            view?.let {
                val builder = CustomSnackbar.Builder(it, SnackbarType.FAILED)
                builder.setMessage(getString(R.string.failed))
                builder.build().show()
            }
        }
    }

    /**
     * Works like showUploadError, but uses the simple snackbar style.
     */
    private fun showSnackbar(message: String) {
        view?.let {
            val builder = CustomSnackbar.Builder(it, SnackbarType.SNACK_SIMPLE)
            builder.setMessage(message)
            builder.build().show()
        }
    }

    private fun onRecordClick(view: View) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FaceScanBinding.inflate(inflater, container, false)
        setupLivenessSdk()
        // The handler names cross over: the video upload result goes to onKycSubmitResult, and the
        // KYC submit result goes to onLivenessResult.
        authViewModel.imageUploadResult().observe(viewLifecycleOwner) { b1 -> onImageUploadResult(b1) }
        authViewModel.gifUploadResult().observe(viewLifecycleOwner) { b1 -> onGifUploadResult(b1) }
        authViewModel.videoUploadResult().observe(viewLifecycleOwner) { b1 -> onKycSubmitResult(b1) }
        authViewModel.kycSubmitResult().observe(viewLifecycleOwner) { b1 -> onLivenessResult(b1) }
        authViewModel.completeAutoKycResult().observe(viewLifecycleOwner) { b1 -> onFinishResult(b1) }

        // Both flags are read from this fragment's own back-stack entry, and a true value under
        // either key starts the video upload.
        val backStackEntry = findNavController().currentBackStackEntry
        val savedStateHandle = backStackEntry?.savedStateHandle
        savedStateHandle?.getLiveData<Boolean>("RETRY_IN_UPLOAD_FILE")
            ?.observe(viewLifecycleOwner) { b1 -> onRetryInUploadFile(b1) }

        val backStackEntry1 = findNavController().currentBackStackEntry
        val savedStateHandle1 = backStackEntry1?.savedStateHandle
        savedStateHandle1?.getLiveData<Boolean>("SEND_VIDEO")?.observe(viewLifecycleOwner) { b1 ->
            onSendVideo(b1)
        }
        binding.loadingLayout.setOnClickListener { v -> onRecordClick(v) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
