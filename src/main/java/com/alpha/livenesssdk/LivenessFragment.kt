/*
 * Runs a front-camera liveness and consent flow inside a fragment. Once camera and then audio
 * permission are granted, it binds a preview and frame analysis. Each frame goes through a
 * TensorFlow Lite model, whose detections give a clamped head tilt and a face size. Each distinct
 * tilt fills one of 30 bars, while light and distance checks report failures through
 * ResultListener. When all bars are filled, analysis is unbound, the per-bar frames are encoded
 * into a GIF alongside a near-level JPEG, and video capture takes over. Holding the record button
 * then records a consent video, and how long it was held decides success or a timing failure.
 */
package com.alpha.livenesssdk

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.VideoCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.get
import androidx.fragment.app.Fragment

import app.dalrotor.R

import com.alpha.livenesssdk.ml.LivenessModel

import org.tensorflow.lite.DataType
import org.tensorflow.lite.support.common.ops.CastOp
import org.tensorflow.lite.support.common.ops.NormalizeOp
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.image.ops.ResizeOp
import org.tensorflow.lite.support.image.ops.ResizeWithCropOrPadOp
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors

import kotlin.math.exp
import kotlin.math.roundToInt

/**
 * Also listens to the light sensor. resultListener must be assigned before requestCameraPermission
 * is called, since every outcome is reported through it.
 */
class LivenessFragment : Fragment(), SensorEventListener {
  lateinit var sensorManager: SensorManager
  private lateinit var model: LivenessModel
  private lateinit var yuvToRgbConverter: YuvToRgbConverter
  private lateinit var recordFile: File
  private lateinit var cameraProvider: ProcessCameraProvider
  private lateinit var preview: Preview
  lateinit var resultListener: ResultListener
  private val cameraSelector: CameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
  private var cameraGranted = false
  private var audioGranted = false
  /**
   * The reused conversion target and its rotation are created from the first frame's size and
   * rotation and are never recomputed, so later frames are assumed to keep the same dimensions and
   * rotation.
   */
  private var bitmapBuffer: Bitmap? = null
  private var rotationMatrix: Matrix? = null
  /**
   * Also the value restored by resetCountdown. The timer's 15000 ms length is fixed when the timer
   * is built, so changing this later does not change the timer.
   */
  private var countdownSeconds = 15
  private var recordStartTime = 0L
  /**
   * Set in the delayed release handler and read by onVideoSaved to decide whether the file is
   * delivered.
   */
  private var recordedSeconds = 0L
  private var consentHintView: TextView? = null
  private var consentMessageView: TextView? = null
  /**
   * Camera permission is requested first and audio only from its grant callback, so the liveness
   * check starts only when both are granted. A denial at either step reports its own ConsentState
   * and ends the chain.
   */
  private val cameraPermissionLauncher =
    registerForActivityResult(
        ActivityResultContracts.RequestPermission()) { isGranted ->
      if (isGranted) {
        cameraGranted = true
        audioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
      } else {
        resultListener.onFailure(
            ConsentState.CAMERA_PERMISSION_DENIED)
      }
    }
  private val audioPermissionLauncher =
    registerForActivityResult(
        ActivityResultContracts.RequestPermission()) { isGranted ->
      if (isGranted) {
        audioGranted = true
        startLivenessCheck()
      } else {
        resultListener.onFailure(
            ConsentState.AUDIO_PERMISSION_DENIED)
      }
    }
  // latest reading of the light sensor
  private var azimuth = 0.0f
  /**
   * One flag per tilt slot. The analyzer maps each tilt to an index here, and the liveness phase
   * ends when all 30 are true. Any true entry also turns a lost face into FACE_OUT instead of
   * NO_FACE.
   */
  private val barFilled = BooleanArray(30)
  /**
   * Filled in parallel with barFilled: entry i is the first frame whose tilt landed in slot i, so
   * the GIF runs in slot order from one tilt extreme to the other.
   */
  private val gifFrames = arrayOfNulls<Bitmap>(30)
  private val displayMetrics = DisplayMetrics()
  /**
   * Compared with the light reading, not with a tilt: readings below 5.0 report LOW_LIGHT.
   */
  private val minTilt = 5.0f
  /**
   * Head tilt is clamped to ±2.0, and the same bound sets the range that is mapped onto the bar
   * indices.
   */
  private val tiltLimit = 2.0f
  /**
   * Started on button press and ticks once per second. If it finishes, it stops recording and
   * reports TOO_SLOW_CONSENT. Releasing the button cancels it only inside the delayed handler, 2 s
   * after release.
   */
  private val countdownTimer = object : CountDownTimer((countdownSeconds * 1000).toLong(), 1000) {
    override fun onTick(millisUntilFinished: Long) {
      // Floors to whole seconds, e.g. 9400 ms shows 9.
      countdownSeconds = (millisUntilFinished / 1000).toInt()
      view?.findViewById<TextView?>(
          R.id.countdown)?.text = countdownSeconds.toString()
    }

    override fun onFinish() {
      resetCountdown()
      videoCapture.stopRecording()
      resultListener.onFailure(
          ConsentState.TOO_SLOW_CONSENT)
    }
  }
  /**
   * Public so the host can replace the texts before showConsentUi copies them into the views.
   */
  var consentHint =
      "Please read below paragraph loud and steady while holding the red record button"
  var consentMessage = "I agree to the terms and conditions"
  /**
   * Only the newest frame is kept, so frames arriving while the analyzer is busy are dropped. This
   * depends on each ImageProxy being closed at the end of the analyzer.
   */
  private val imageAnalysis = ImageAnalysis.Builder().apply {
    setTargetResolution(Size(360, 480))
    setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
  }.build()

  /**
   * Prepares model input despite its name: it crops or pads to 360×360, resizes to 128×128, then
   * normalizes with mean and std 127.5, so pixel 0 becomes -1.0 and 255 becomes 1.0.
   */
  private val textRecognizer by lazy {
    ImageProcessor.Builder().apply {
      add(ResizeWithCropOrPadOp(360, 360))
      add(
          ResizeOp(
              128,
              128,
              ResizeOp.ResizeMethod.NEAREST_NEIGHBOR))
      add(NormalizeOp(127.5f, 127.5f))
      add(CastOp(DataType.FLOAT32))
    }.build()
  }

  private val executor = Executors.newSingleThreadExecutor()

  /**
   * Bound only once the liveness bars are complete, in place of image analysis.
   */
  private var videoCapture = VideoCapture.Builder().apply {
    setTargetResolution(Size(360, 480))
  }.build()

  /**
   * Switches from the liveness phase to the consent phase. It closes the model, so it must run
   * only once no more frames will reach the analyzer; the analyzer is cleared right after this
   * call returns. GIF encoding starts here and reads gifFrames and frontFrameJpeg on another
   * thread.
   */
  private fun showConsentUi() {
    model.close()
    resultListener.onConsentStarted()
    view?.findViewById<TextView>(
        R.id.countdown)?.visibility = View.VISIBLE
    startGifEncoding()
    consentHintView = view?.findViewById(R.id.consentHint)
    consentHintView?.text = consentHint
    consentMessageView = view?.findViewById(R.id.consentMessage)
    consentMessageView?.text = consentMessage
    // Rebinding swaps image analysis for video capture while keeping the same preview.
    cameraProvider.unbindAll()
    cameraProvider.bindToLifecycle(this, cameraSelector, preview, videoCapture)
    view?.findViewById<androidx.appcompat.widget.LinearLayoutCompat>(
        R.id.barsContainer)?.visibility = View.GONE
    consentHintView?.visibility = View.VISIBLE
    consentMessageView?.visibility = View.VISIBLE
    view?.findViewById<ImageView>(
        R.id.recordButton)?.apply {
      visibility = View.VISIBLE
      // Returning true consumes each event, so ACTION_UP reaches this listener after ACTION_DOWN.
      setOnTouchListener { _, motionEvent ->
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
          recordStartTime = System.currentTimeMillis()
          countdownTimer.start()
          view
              ?.findViewById<View>(R.id.framePlaceholder)
              ?.background = ContextCompat.getDrawable(requireContext(),
              R.drawable.rectframe_recording)
          // Failures creating or starting the recording are only logged; the release handler and
          // timer still run as if recording had started.
          try {
            startRecording()
          } catch (e: Exception) {
            Log.e("AlphaLivenessSDK", "Use case binding Failed", e)
          }
        } else if (motionEvent.action == MotionEvent.ACTION_UP) {
          view?.findViewById<View>(
              R.id.framePlaceholder)?.background = ContextCompat.getDrawable(requireContext(), R.drawable.rectframe)
          // The stop is delayed 2 s after release, and the duration is measured after that delay,
          // so it includes those 2 s. Holding for 4.5 s gives about 6500 ms, i.e. 6 seconds, which
          // meets the 6-second minimum.
          Handler(Looper.getMainLooper()).postDelayed({
            videoCapture.stopRecording()
            val duration = System.currentTimeMillis() - recordStartTime
            // Integer division floors the result: 16999 ms counts as 16 and passes, while 17000 ms
            // fails.
            recordedSeconds = duration / 1000
            if (recordedSeconds < 6) {
              resultListener.onFailure(
                  ConsentState.TOO_FAST_CONSENT)
              countdownTimer.cancel()
              resetCountdown()
            } else if (recordedSeconds > 16) {
              resultListener.onFailure(
                  ConsentState.TOO_SLOW_CONSENT)
              countdownTimer.cancel()
              resetCountdown()
            } else {
              countdownTimer.cancel()
              resultListener.onConsentCompleted()
            }
          }, 2000)
        }
        true
      }
    }
  }

  /**
   * Losing the face after some progress discards all filled bars and the front frame, so the sweep
   * restarts.
   */
  private fun onFaceOut() {
    resultListener.onFailure(ConsentState.FACE_OUT)
    resetBars()
  }

  private fun onFaceTooClose() {
    resultListener.onFailure(
        ConsentState.FACE_TOO_CLOSE)
  }

  private fun onFaceTooFar() {
    resultListener.onFailure(
        ConsentState.FACE_TOO_FAR)
  }

  /**
   * Frames are added in slot order, and the whole GIF is built in memory before it is returned.
   */
  private fun encodeGif(
    frames: Array<Bitmap?>
  ): ByteArray {
    val out = ByteArrayOutputStream()
    val encoder = GifEncoder()
    encoder.start(out)
    frames.forEach { encoder.addFrame(it) }
    encoder.finish()
    return out.toByteArray()
  }

  /**
   * JPEG of the first frame with a near-level head (slots 13..17). resetBars clears it, so a
   * restarted sweep captures a new one.
   */
  private var frontFrameJpeg: ByteArray? = null

  // Picks the highest-scoring detection (score above 0.5) and derives a clamped head tilt
  // and its face size from that detection's 16 values; nulls when there is no face.
  private fun computeHeadPose(
    eulerAngles: TensorBuffer,
    poseOffsets: TensorBuffer
  ): Pair<Float?, Float?> {
    // Each raw score goes through a sigmoid, 1/(1+e^-x): raw 0 gives 0.5, which fails the strict >
    // 0.5 filter, and raw 2 gives about 0.88. The best surviving index times 16 is that
    // detection's offset, e.g. index 3 gives 48; with no survivor the function returns (null,
    // null).
    val poseOffset =
        eulerAngles.floatArray.mapIndexed { index, value ->
          (1.0 / (exp(-value.toDouble()) + 1.0)).toFloat() to index
        }.filter { pair -> pair.first > .5f }
            .maxByOrNull { pair -> pair.first }
            ?.second
            ?.times(16)
            ?: return Pair(null, null)
    // The value at offset 2 is both the divisor for the tilt and the returned face size.
    val focalLength = poseOffsets.floatArray[poseOffset + 2]
    val pitchOuter = poseOffsets.floatArray[poseOffset + 4]
    val pitchInner = poseOffsets.floatArray[poseOffset + 6]
    val avgPitch = pitchOuter + (pitchInner - pitchOuter) / 2
    val yaw = poseOffsets.floatArray[poseOffset + 8]
    // Example: 60 at +2, 10 at +4, 14 at +6 and 11 at +8 give an average of 12 and a pitch of
    // (12-11)/60*10 ≈ 0.167. That is inside ±2, so -0.167 is returned.
    var pitch = (avgPitch - yaw) / focalLength * 10
    pitch =
        if (pitch >= tiltLimit)
          tiltLimit else if (pitch <= -tiltLimit) -tiltLimit else pitch
    return Pair(-pitch, focalLength)
  }

  private fun onLowLight() {
    resultListener.onFailure(ConsentState.LOW_LIGHT)
  }

  private fun onNoFace() {
    if (barFilled.contains(true)) {
      onFaceOut()
    } else {
      resultListener.onFailure(ConsentState.NO_FACE)
    }
  }

  /**
   * Each press records to a new temp file in the cache directory, and recordFile keeps the
   * reference that onVideoSaved hands over.
   */
  private fun startRecording() {
    recordFile = File.createTempFile("alpha_record", ".mp4", requireContext().cacheDir)

    val fileOutputOptions = VideoCapture.OutputFileOptions.Builder(recordFile).build()

    videoCapture.startRecording(
        fileOutputOptions,
        ContextCompat.getMainExecutor(requireActivity()),
        object : VideoCapture.OnVideoSavedCallback {
          // Any recording error reports CONSENT_FILE_STORE_ERROR; the error code, message and
          // throwable are not passed on.
          override fun onError(
            videoCaptureError: Int,
            message: String,
            e: Throwable?
          ) {
            resultListener.onFailure(
                ConsentState.CONSENT_FILE_STORE_ERROR)
          }

          override fun onVideoSaved(outputFileResults: VideoCapture.OutputFileResults) {
            // recordedSeconds was set just before stopRecording in the release handler. Only 6..16
            // whole seconds deliver the file.
            if (recordedSeconds in 6..16) {
              resultListener.onConsentVideoSaved(
                  recordFile)
              view?.findViewById<TextView>(R.id.countdown)?.visibility = View.GONE
            }
          }
        })
  }

  private fun resetCountdown() {
    countdownSeconds = 15
    view?.findViewById<TextView?>(R.id.countdown)?.text = countdownSeconds.toString()
  }

  /**
   * The slot flags and the saved front JPEG are cleared at once on the calling thread. The bar
   * views are turned white and shrunk to half height on the UI thread.
   */
  private fun resetBars() {
    for (i in barFilled.indices) barFilled[i] = false
    frontFrameJpeg = null
    val barsContainer =
        view?.findViewById<androidx.appcompat.widget.LinearLayoutCompat?>(
            R.id.barsContainer)
    requireActivity().runOnUiThread {
      barsContainer?.let {
        barsContainer.children.forEach {
          it.setBackgroundColor(
              Color.parseColor("#FFFFFF"))
          it
              .animate()
              .setDuration(200)
              .setInterpolator(
                  PathInterpolator(0f, .585f, .275f, 1f))
              .scaleY(.5f)
        }
      }
    }
  }

  /**
   * Runs on a newly created single-thread executor. Any exception is only printed, and in that
   * case onLivenessFilesSaved is not called.
   */
  private fun startGifEncoding() {
    Executors.newSingleThreadExecutor().execute {
      try {
        val gifFile = File.createTempFile("alpha_gif", ".gif", requireContext().cacheDir)
        val fos = FileOutputStream(gifFile)
        fos.write(encodeGif(gifFrames))
        fos.close()
        saveResultFiles(gifFile)
      } catch (e: IllegalStateException) {
        e.printStackTrace()
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  /**
   * Runs on the encoding thread, so onLivenessFilesSaved is called off the main thread, with the
   * JPEG taken from frontFrameJpeg as it stands at that moment.
   */
  private fun saveResultFiles(gifFile: File) {
    val jpegFile = File.createTempFile("front_frame", ".jpeg", requireContext().cacheDir)
    FileOutputStream(jpegFile).apply {
      write(frontFrameJpeg)
      close()
    }
    resultListener.onLivenessFilesSaved(jpegFile, gifFile)
  }

  /**
   * The analyzer runs on the main executor, so inference and bar updates run on the main thread.
   * runOnUiThread therefore executes its block at once, while imageProxy is still open for
   * toBitmap.
   */
  private fun startImageAnalysis() {
    imageAnalysis.setAnalyzer(
        ContextCompat.getMainExecutor(requireContext())) { imageProxy ->
      val inputBuffer = TensorBuffer.createFixedSize(intArrayOf(1, 128, 128, 3), DataType.FLOAT32)
      inputBuffer.loadBuffer(
          textRecognizer.process(TensorImage.fromBitmap(toBitmap(imageProxy))).buffer)
      val outData = model.process(inputBuffer)
      val eulerAngles = outData.outputFeature1AsTensorBuffer
      val poseOffsets = outData.outputFeature0AsTensorBuffer
      val (pitch, focalLength) = computeHeadPose(eulerAngles, poseOffsets)
      // Checks run in order, so low light hides distance problems, and only a frame that passes
      // all three can fill a bar. A null tilt, meaning no detection above 0.5, goes to onNoFace.
      pitch?.let { tilt ->
        if (azimuth < minTilt) {
          onLowLight()
        } else if (focalLength != null && focalLength > 85f) {
          onFaceTooClose()
        } else if (focalLength != null && focalLength < 51.2f) {
          onFaceTooFar()
        } else {
          val barsContainer =
              view?.findViewById<androidx.appcompat.widget.LinearLayoutCompat?>(
                  R.id.barsContainer)
          // maps the tilt range [-tiltLimit, tiltLimit] onto the bar indices
          val barIndex =
              ((tilt + tiltLimit) * (barFilled.size - 1) / tiltLimit / 2).roundToInt()

          // With 30 slots the index is round((tilt + 2) * 7.25): tilt 0 gives 15, -2 gives 0 and
          // +2 gives 29. Slots 13..17 cover tilts from about -0.28 up to just under 0.41.
          if (barIndex in 13..17 && frontFrameJpeg == null) {
            val bmp = toBitmap(imageProxy)
            val stream = ByteArrayOutputStream()
            bmp?.compress(Bitmap.CompressFormat.JPEG, 90, stream)
            frontFrameJpeg = stream.toByteArray()
          }

          try {
            requireActivity().runOnUiThread {
              // A slot is filled only once, so later frames with the same index change nothing.
              // barsContainer needs at least 30 children for the index lookup.
              if (barsContainer != null && !barFilled[barIndex]) {
                gifFrames[barIndex] = toBitmap(imageProxy)
                barFilled[barIndex] = true
                barsContainer[barIndex].setBackgroundColor(Color.parseColor("#26BFB8"))
                barsContainer[barIndex]
                    .animate()
                    .setDuration(200)
                    .setInterpolator(
                        PathInterpolator(0f, .585f, .275f, 1f))
                    .scaleY(2f)
                // Filling the last slot ends the liveness phase. Clearing and unbinding the
                // analyzer stops further frames from reaching the closed model.
                if (!barFilled.contains(false)) {
                  showConsentUi()
                  imageAnalysis.clearAnalyzer()
                  cameraProvider.unbind(
                      imageAnalysis)
                }
              }
            }
          } catch (e: IllegalStateException) {
            e.printStackTrace()
          }
        }
      } ?: onNoFace()

      // Releases the frame so the next one can be delivered. It runs after every branch above,
      // including the failure reports.
      imageProxy.close()
    }
  }

  /**
   * The provider arrives asynchronously. Its listener runs on the main thread, stores
   * cameraProvider for showConsentUi, and binds preview with analysis, replacing any earlier
   * bindings. Binding errors are only logged.
   */
  private fun startCamera() {
    val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

    cameraProviderFuture.addListener(
        {
          cameraProvider = cameraProviderFuture.get()

          val ppp = Preview.Builder().build().apply {
            view?.findViewById<PreviewView>(R.id.viewFinder)?.surfaceProvider?.let { setSurfaceProvider(it) }
          }
          preview = ppp
          try {
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(this, cameraSelector, ppp, imageAnalysis)
          } catch (e: Exception) {
            Log.e("AlphaLivenessSDK", "Use case binding Failed", e)
          }
        },
        ContextCompat.getMainExecutor(
            requireContext()))
  }

  private fun startLivenessCheck() {
    startCamera()
    startImageAnalysis()
  }

  /**
   * Converts the YUV image into the shared bitmapBuffer, then returns a bitmap rotated from it by
   * rotationMatrix. Returns null when the proxy holds no image.
   */
  private fun toBitmap(imageProxy: ImageProxy): Bitmap? {
    val image = imageProxy.image ?: return null

    if (bitmapBuffer == null) {
      rotationMatrix = Matrix().apply { postRotate(imageProxy.imageInfo.rotationDegrees.toFloat()) }
      bitmapBuffer = Bitmap.createBitmap(
          imageProxy.width,
          imageProxy.height,
          Bitmap.Config.ARGB_8888)
    }

    bitmapBuffer?.let { yuvToRgbConverter.yuvToRgb(image, it) }

    return Bitmap.createBitmap(
        bitmapBuffer!!,
        0,
        0,
        bitmapBuffer!!.width,
        bitmapBuffer!!.height,
        rotationMatrix!!,
        false)
  }

  /**
   * Registers the light listener at the fastest rate and creates the model and the converter. A
   * model left from an earlier view is closed first, so only one stays open.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    sensorManager = requireActivity().getSystemService(
        Context.SENSOR_SERVICE) as SensorManager
    val lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)
    sensorManager.registerListener(
        this,
        lightSensor,
        SensorManager.SENSOR_DELAY_FASTEST)

    if (::model.isInitialized) model.close()
    model = LivenessModel.newInstance(requireContext())
    yuvToRgbConverter = YuvToRgbConverter(requireContext())
    return inflater.inflate(
        R.layout.fragment_liveness, container, false)
  }

  /**
   * Pairs with the sensor registration in onCreateView.
   */
  override fun onDestroyView() {
    sensorManager.unregisterListener(this)
    super.onDestroyView()
  }

  override fun onDestroy() {
    super.onDestroy()
    if (::model.isInitialized) model.close()
    executor.shutdown()
  }

  /**
   * Entry point for the host: it starts the camera-then-audio permission chain.
   */
  fun requestCameraPermission() = cameraPermissionLauncher.launch(Manifest.permission.CAMERA)

  /**
   * Stores values[0] of each event, which is the light level since only the light sensor is
   * registered. A null event sets it to 0, and it stays at 0 until the first reading, which counts
   * as low light.
   */
  override fun onSensorChanged(event: SensorEvent?) {
    azimuth = event?.values?.get(0) ?: 0f
  }

  override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

  /**
   * Request code 10: any denial reports CAMERA_PERMISSION_DENIED; otherwise the launcher-based
   * chain starts.
   */
  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    when (requestCode) {
      10 -> {
        if (grantResults.contains(PackageManager.PERMISSION_DENIED)) {
          resultListener.onFailure(
              ConsentState.CAMERA_PERMISSION_DENIED)
        } else {
          requestCameraPermission()
        }
      }
    }
  }

  /**
   * Each resume discards sweep progress, so returning to the fragment restarts the liveness bars.
   */
  override fun onResume() {
    super.onResume()
    resetBars()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
    super.onViewCreated(view, savedInstanceState)
  }

  /**
   * Reported through onFailure. NO_FACE, FACE_TOO_FAR, FACE_TOO_CLOSE and LOW_LIGHT are raised for
   * each analyzed frame that fails, so the listener can receive them many times in a row.
   */
  enum class ConsentState {
    NO_FACE,
    FACE_TOO_FAR,
    FACE_OUT,
    FACE_TOO_CLOSE,
    LOW_LIGHT,
    TOO_FAST_CONSENT,
    TOO_SLOW_CONSENT,
    CAMERA_PERMISSION_DENIED,
    AUDIO_PERMISSION_DENIED,
    CONSENT_FILE_STORE_ERROR
  }

  /**
   * onLivenessFilesSaved is called from the GIF encoding thread, unlike the camera, permission and
   * touch callbacks, which run on the main thread.
   */
  interface ResultListener {
    fun onConsentCompleted()
    fun onFailure(consentState: ConsentState)
    fun onConsentVideoSaved(consentVideoFile: File)
    fun onConsentStarted()
    fun onLivenessFilesSaved(
      frontFrame: File,
      consentGif: File
    )
  }
}
