/*
 * Runs the selfie step of an authentication flow: the user picks an image, it is size-checked,
 * resolved to a readable file path or copied into the cache, then uploaded as multipart with live
 * progress. The returned document id is then submitted with type "selfie". The view model belongs
 * to the parent fragment, and results come back through three LiveData observers registered in
 * onCreateView. Calls run in order: launchImagePicker, onActivityResult, uploadImage, uploadFile,
 * onUploadResult (sets isUploaded and documentId), onSubmitClicked, onSubmitResult. Back
 * navigation from this page always goes to authSelfieTwoPage.
 */
package ir.dalrotor.fragments.authentication

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.dalrotor.R
import com.bumptech.glide.Glide
import ir.dalrotor.App
import ir.dalrotor.JsonUtils
import ir.dalrotor.adapters.ImageResultAdapter
import ir.dalrotor.binding.AuthSelfieThreeBinding
import ir.dalrotor.callbacks.ProgressListener
import ir.dalrotor.data.Resource
import ir.dalrotor.utils.CustomSnackbar
import ir.dalrotor.utils.ProgressRequestBody
import ir.dalrotor.utils.SnackbarType
import ir.dalrotor.viewmodel.AuthenticationViewModel
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.HashMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Implements ProgressListener so that the ProgressRequestBody built in uploadFile can report
 * upload progress back to onProgress.
 */
class AuthSelfieThreePage : Hilt_AuthSelfieThreePage(), ProgressListener {
    /**
     * The owner is the parent fragment, so this page uses the parent's AuthenticationViewModel
     * instance and sees the same LiveData results as any sibling that uses the same owner.
     */
    val viewModel by viewModels<AuthenticationViewModel>(ownerProducer = { requireParentFragment() })
    private var binding: AuthSelfieThreeBinding? = null
    /**
     * Submit is blocked until this is true; it is set only on a successful upload and cleared
     * again by onDeleteClicked.
     */
    private var isUploaded = false
    private val PERMISSIONS_STORAGE_READ_EXTERNAL_STORAGE_CODE = 100
    private val PICK_IMAGE = 1
    /**
     * Filled from the upload success payload and sent as the "documents" value on submit; it stays
     * empty until an upload succeeds.
     */
    private var documentId = ""
    /**
     * Guards onUploadResult: LiveData hands its last value to a new observer, so without this flag
     * a stale upload result could be applied before this page has uploaded anything.
     */
    private var uploadRequested = false
    /**
     * Assigned only in uploadImage; onDeleteClicked reads it, so it must have been set before the
     * delete icon is used.
     */
    lateinit var path: String
    /**
     * The loading spinner and button text are restored first, so the button becomes usable again
     * whatever the outcome.
     */
    private fun onSubmitResult(result: Resource<Any>) {
        binding!!.loadingProgress.visibility = View.GONE
        binding!!.btn.text = getString(R.string.ok)
        if (result is Resource.Success) {
            val navController = findNavController()
            // Finishing the activity only while this page is still the current destination keeps a
            // late result from closing the activity after the user has navigated elsewhere.
            if (navController.currentDestination?.id == R.id.authSelfieThreePage) {
                requireActivity().finish()
            }
        } else if (result is Resource.Error) {
            if (view != null) {
                showError(result)
            }
        } else if (view != null) {
            showError(null)
        }
    }

    /**
     * Reacts to the shared profile result; success tells the app-wide profile notifier, and any
     * other result resets this page's picker UI through showError.
     */
    private fun onAuthResult(result: Resource<Any>) {
        if (result is Resource.Success) {
            App.getInstance().getProfileNotifier().notifyProfileUpdated()
        } else if (result is Resource.Error) {
            if (view != null) {
                showError(result)
            }
        } else if (view != null) {
            showError(null)
        }
    }

    private fun onUploadResult(result: Resource<Any>) {
        if (!uploadRequested) return
        if (result is Resource.Success) {
            isUploaded = true
            binding!!.loader.visibility = View.GONE
            binding!!.textProgress.visibility = View.GONE
            binding!!.imageSuccessUpload.visibility = View.GONE
            binding!!.imageViewDelete.visibility = View.VISIBLE
            binding!!.textFileUploaded.text = getString(R.string.upload_success)
            // The success payload is cast to String here, so the upload call is expected to return
            // the document id as a string.
            documentId = result.data as String
        } else if (result is Resource.Error) {
            if (view != null) {
                showError(result)
            }
        } else if (view != null) {
            showError(null)
        }
    }

    private fun onBackClicked(v: View) {
        val navController = findNavController()
        val currentDestination = navController.currentDestination

        // Navigation only happens from this page's own destination, so a repeated tap after
        // navigating away does not navigate again.
        if (currentDestination != null && currentDestination.id == R.id.authSelfieThreePage) {
            findNavController().navigate(R.id.authSelfieTwoPage)
        }
    }

    private fun onSubmitClicked(v: View) {
        // A visible loadingProgress means a submit is already in flight, so repeated taps are
        // ignored until onSubmitResult hides it.
        if (binding!!.loadingProgress.visibility == View.VISIBLE) {
            return
        } else if (!isUploaded) {
            view?.let {
                CustomSnackbar.Builder(
                    it,
                    SnackbarType.FAILED
                ).setMessage(getString(R.string.id_card_upload)).build().show()

            }
            return
        }
        binding!!.btn.text = ""
        binding!!.loadingProgress.visibility = View.VISIBLE
        // Two fields are sent: the uploaded document id and the fixed type "selfie".
        val requestBody: MutableMap<String, String> = HashMap()
        requestBody["documents"] = documentId
        requestBody["tp"] = "selfie"
        viewModel.submitDocuments(requestBody)

    }

    private fun onSelectImageClicked(v: View) {
        // With permission the picker opens only while selectPictureButton is enabled; without it,
        // the picker is opened later from onRequestPermissionsResult once permission is granted.
        if (hasStoragePermission()) {
            if (binding!!.selectPictureButton.isEnabled) {
                launchImagePicker()
            }
        } else {
            requestStoragePermission()
        }
    }

    private fun onDeleteClicked(v: View) {
        // Removes the file at path from disk, which may be the cache copy or the resolved
        // original, then shows the picker layout again so a new image can be chosen.
        val fdelete = File(path)
        if (fdelete.exists()) {
            if (fdelete.delete()) {
                println("file Deleted :$path")
            } else {
                println("file not Deleted :$path")
            }
        }

        isUploaded = false
        binding!!.uploadProgressBar.visibility = View.GONE
        binding!!.selectPictureLayout.visibility =
            View.VISIBLE
    }

    /**
     * Switches the UI to uploading mode, shows a preview and file name, then starts the upload;
     * fileLength is not used here.
     */
    private fun uploadImage(uri: Uri, fileLength: Int) {
        val real = getRealPathFromUri(requireContext(), uri)
        // A real path is used only if it is readable; otherwise the content is copied into the
        // cache, and if that also fails path becomes "" and File("") is uploaded.
        path = real?.takeIf { File(it).canRead() } ?: copyToCache(uri) ?: ""
        val file = File(path)
        binding!!.selectPictureLayout.visibility = View.GONE
        binding!!.uploadProgressBar.visibility = View.VISIBLE
        binding!!.loader.visibility = View.VISIBLE
        binding!!.textProgress.visibility = View.VISIBLE
        binding!!.imageViewDelete.visibility = View.GONE
        binding!!.textFileUploaded.text = getString(R.string.uploading)
        // Glide is only started while the fragment is attached to an activity.
        activity?.let {
            Glide.with(it)
                .load(path)
                .into(binding!!.imagePreview)
        }
        binding!!.textFileName.text = file.name
        binding!!.textFileNameUploaded.text = file.name
        uploadFile(file)

    }


    private fun onIgnoreClicked(v: View) {

    }

    /**
     * Copies the picked content into the app cache so an unreadable or unresolvable path can still
     * be uploaded as a File.
     */
    private fun copyToCache(uri: Uri): String? {
        val name = getDisplayName(requireContext(), uri) ?: "upload"
        // File(name).name keeps only the last segment, so a display name such as "a/b.jpg" becomes
        // "b.jpg" directly under cacheDir; a second pick with the same name overwrites the earlier
        // copy.
        val out = File(requireContext().cacheDir, File(name).name)
        // If the stream cannot be opened, the elvis branch returns null and uploadImage falls back
        // to an empty path.
        requireContext().contentResolver.openInputStream(uri)?.use { input ->
            out.outputStream().use { input.copyTo(it) }
        } ?: return null
        return out.path
    }

    private fun requestStoragePermission() {
        // The runtime request is made only on API 23 and above; below that no dialog is shown and
        // onRequestPermissionsResult is not reached from here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                arrayOf<String>(Manifest.permission.READ_EXTERNAL_STORAGE),
                PERMISSIONS_STORAGE_READ_EXTERNAL_STORAGE_CODE
            )
        }
    }

    /**
     * Shared failure handler: it hides every progress indicator, brings back the picker layout,
     * resets the button text, and shows either the localized server message or a generic failure
     * text.
     */
    private fun showError(err: Resource.Error<Any>?) {
        binding!!.uploadProgressBar.visibility = View.GONE
        binding!!.selectPictureLayout.visibility = View.VISIBLE
        binding!!.loadingProgress.visibility = View.GONE
        binding!!.btn.text = resources.getString(R.string.ok)
        if (err != null) {
            view?.let {
                CustomSnackbar.Builder(
                    it,
                    SnackbarType.FAILED
                ).setMessage(
                    JsonUtils.convertToLocale(
                        activity, err.message
                    )
                ).build().show()
            }
        } else {
            view?.let {
                CustomSnackbar.Builder(
                    it,
                    SnackbarType.FAILED
                ).setMessage(getString(R.string.failed)).build().show()
            }
        }
    }

    /**
     * Wraps the file in ProgressRequestBody so that byte progress reaches onProgress, sends it as
     * form field "file" with the file's name, and adds a constant "1" text part plus false to the
     * view model call.
     */
    private fun uploadFile(file: File) {
        val fileBody = ProgressRequestBody(file, this)
        val filePart =
            MultipartBody.Part.createFormData("file", file.name, fileBody)
        val dangerous = "1".toRequestBody("multipart/form-data".toMediaTypeOrNull())
        // Set before the request so the result it triggers is not dropped by the guard in
        // onUploadResult.
        uploadRequested = true
        viewModel.uploadFile(filePart, dangerous, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with attachToParent false; the fragment container attaches the returned root.
        binding = AuthSelfieThreeBinding.inflate(inflater, container, false)
        binding!!.backButton.setOnClickListener {
            onBackClicked(it)
        }
        binding!!.selectPictureButton.setOnClickListener {
            onSelectImageClicked(it)
        }
        binding!!.btn.setOnClickListener {
            onSubmitClicked(it)
        }
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // do not pile up when the view is recreated.
        viewModel.submitDocumentsResult.observe(viewLifecycleOwner, { onSubmitResult(it) })
        viewModel.uploadFileResult.observe(viewLifecycleOwner, { onUploadResult(it) })
        viewModel.profileResult.observe(viewLifecycleOwner, { onAuthResult(it) })
        // Enabled from the start, so system back is always consumed here; the !! assumes a current
        // destination exists.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val navController = findNavController()
                val currentDestination = navController.currentDestination

                if (currentDestination!!.id == R.id.authSelfieThreePage) {
                    findNavController().navigate(R.id.authSelfieTwoPage)
                }

            }
        }
        // Back press returns to the previous step
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        binding!!.imageViewDelete.setOnClickListener {
            onDeleteClicked(it)
        }
        binding!!.btnIgnore.setOnClickListener {
            onIgnoreClicked(it)
        }

        // Two fixed drawable lists fill two example lists; the third ImageResultAdapter argument
        // is true for the first list and false for the second.
        val bayadImages = listOf(
            R.drawable.bayad_2,
            R.drawable.bayad_1,

            )
        val nabayadImages = listOf(
            R.drawable.nabayad_1,

            R.drawable.nabayad_2,
            R.drawable.nabayad_3,
            R.drawable.nabayad_4,
            R.drawable.nabayad_5,
            R.drawable.nabayad_6,
            R.drawable.nabayad_7,
            R.drawable.nabayad_8,
            R.drawable.nabayad_9,
            R.drawable.nabayad_10

        )

        // If the fragment has no context the adapter is null and the list is left without an
        // adapter.
        val firstStepAdapter = context?.let { ImageResultAdapter(it, bayadImages.toMutableList(), true) }
        binding!!.listStep1.adapter = firstStepAdapter

        val nextStepAdapter = context?.let { ImageResultAdapter(it, nabayadImages.toMutableList(), false) }

        binding!!.listStep2.adapter = nextStepAdapter
        return binding!!.root
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSIONS_STORAGE_READ_EXTERNAL_STORAGE_CODE) {
            // An empty grantResults array, for example from a cancelled request, counts as not
            // granted and nothing happens.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (binding!!.selectPictureButton.isEnabled) {
                    launchImagePicker()
                }
            }
        }
    }


    /**
     * Returns false when the fragment is detached, so the caller then asks for permission rather
     * than opening the picker.
     */
    private fun hasStoragePermission(): Boolean {
        val activity = activity ?: return false
        return ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }


    /**
     * Reads the legacy "_data" file-path column from the first row of a content query; it returns
     * null for a null uri, a null cursor or an empty result, and the finally block closes the
     * cursor on every path.
     */
    fun getDataColumn(
        context: Context,
        uri: Uri?,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf<String>(column)
        try {
            if (uri == null)
                return null
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val cindex = cursor.getColumnIndexOrThrow(column)
                val ret = cursor.getString(cindex)
                return ret
            }

        }finally {
            cursor?.close()
        }
        return null
    }

    /**
     * These authority checks pick which branch of getRealPathFromUri decodes the document id.
     */
    fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.getAuthority()
    }

    fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.getAuthority()
    }

    fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.getAuthority()
    }


    fun isGooglePhotosUri(uri: Uri): Boolean {
        return "com.google.android.apps.photos.content" == uri.getAuthority()
    }

     /**
      * Tries to turn a content or file URI into a filesystem path by provider: document URIs are
      * decoded from their id, other content URIs are queried for "_data", and file URIs use their
      * path. It returns null when no branch applies.
      */
     fun getRealPathFromUri(context: Context, uri: Uri): String? {
        var ret: String? = null
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":")
                // Example: docId "primary:DCIM/a.jpg" splits into "primary" and "DCIM/a.jpg",
                // giving "<external storage dir>/DCIM/a.jpg".
                if ("primary".equals(split[0], ignoreCase = true)) {
                    if (split.size > 1) {
                        ret = "${Environment.getExternalStorageDirectory()}/${split[1]}"
                    } else {
                        ret = "${Environment.getExternalStorageDirectory()}/"
                    }
                } else {
                    // Example: docId "1234-ABCD:Pictures/x.jpg" becomes
                    // "storage/1234-ABCD/Pictures/x.jpg", a relative path with no leading slash.
                    ret = "storage/" + docId.replace(":", "/")
                }
            } else if (isDownloadsDocument(uri)) {
                // When a display name is found, the path is assumed to be under the public
                // Download folder and returned at once, without checking that the file exists.
                val fileName = getDisplayName(context, uri)
                if(fileName!=null)
                    return Environment.getExternalStorageDirectory().getPath() + "/" + "Download" + "/" + fileName


                var id:String = DocumentsContract.getDocumentId(uri)

                // A "raw:" id already holds a file path; it is returned only if that file exists,
                // otherwise the id is still parsed as a number below.
                if(id.startsWith("raw:"))
                {
                    id = id.replace("raw:", "")
                    if(File(id).exists())
                        return id
                }
                  // The id is parsed as a long to build the public downloads URI; a non-numeric id
                  // makes Long.valueOf throw NumberFormatException.
                  val contentUri =
                    ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), java.lang.Long.valueOf(id))
                ret = getDataColumn(context, contentUri, null, null)
            } else if (isMediaDocument(uri)) {
                // Example: docId "image:42" selects the Images collection and queries the row with
                // _id = 42; an unknown type leaves contentUri null, so getDataColumn returns null.
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":")
                val type = split[0]
                var contentUri: Uri? = null
                if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf<String>(split[1])
                ret = getDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            if (isGooglePhotosUri(uri))
                // For this authority the last path segment is returned as the path without
                // querying.
                return uri.lastPathSegment
            ret = getDataColumn(context, uri, null, null)
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            ret = uri.path
        }
        return ret

    }

    /**
     * Queries OpenableColumns.DISPLAY_NAME from the first row; it returns null for a null uri or
     * no rows and always closes the cursor.
     */
    fun getDisplayName(context: Context, uri: Uri?): String? {
        var cursor: Cursor? = null
        val column = OpenableColumns.DISPLAY_NAME
        val projection = arrayOf<String>(column)
        try {
            if (uri == null)
                return null

            cursor = context.getContentResolver().query(uri, projection, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                val cindex = cursor.getColumnIndexOrThrow(column)
                val ret = cursor.getString(cindex)
                return ret
            }

        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * The request and result codes are not checked; a null Intent, as after cancelling the picker,
     * just restores the picker layout.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var fileLength = 0
        if (data == null) {
            binding!!.uploadProgressBar.visibility = View.GONE
            binding!!.selectPictureLayout.visibility = View.VISIBLE
            binding!!.loader.visibility = View.GONE
            binding!!.textProgress.visibility = View.GONE
            binding!!.imageSuccessUpload.visibility = View.GONE
            binding!!.textFileUploaded.visibility = View.GONE
            return
        }

        // If opening the stream throws, fileLength stays 0, which passes the size check below.
        try {
            val inputStream =
                data.data?.let { activity?.contentResolver?.openInputStream(it) }
            // available() is used as the file size, so the limit is applied to whatever count the
            // stream reports as readable without blocking.
            fileLength = inputStream!!.available()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Reject files larger than the upload size limit
        if (fileLength > 5400000) {
            // Example: a reported size of 6000000 is over the 5400000 limit, so a snackbar is
            // shown and nothing is uploaded; 5400000 itself is accepted.
            view?.let {
                // The spinner and button text are reset only when a submit was showing its
                // spinner.
                if (binding!!.loadingProgress.visibility == View.VISIBLE) {
                    binding!!.loadingProgress.visibility = View.GONE
                    binding!!.btn.text = resources.getString(R.string.ok)
                }
                CustomSnackbar.Builder(
                    it,
                    SnackbarType.FAILED
                ).setMessage(
                    getString(R.string.file_length)
                ).build().show()
            }
            return
        }
        // A non-null Intent with no data URI fails at the !! below.
        val uri = data.data
        uploadImage(uri!!, fileLength)

    }

    /**
     * Both branches send ACTION_GET_CONTENT for images with request code PICK_IMAGE; on API 30 and
     * above the intent also asks for openable content and is started directly, while older
     * versions wrap it in a chooser.
     */
    fun launchImagePicker() {

        if (Build.VERSION.SDK_INT >= 30) {
            val getIntent = Intent()
            getIntent.action = Intent.ACTION_GET_CONTENT
            getIntent.addCategory(Intent.CATEGORY_OPENABLE)
            getIntent.type = "image/*"



            startActivityForResult(getIntent, PICK_IMAGE)
        } else {
            val intent =
                Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            startActivityForResult(
                Intent.createChooser(intent, getString(R.string.select_picture)), PICK_IMAGE
            )
        }

    }

    /**
     * The value is used directly as a percentage: progress 42 sets the bar to 42 and the text to
     * "42%".
     */
    override fun onProgress(progress: Long) {
        binding!!.loader.progress = progress.toInt()
        binding!!.textProgress.text = "$progress%"
    }

    /**
     * Re-enables the select button every time the page resumes, because the picker launch paths
     * check isEnabled.
     */
    override fun onResume() {
        super.onResume()
        binding!!.selectPictureButton.isEnabled = true
    }
}
