/*
 * Runs a camera screen that, once camera and storage permissions are granted, binds a preview, a
 * still-capture and a per-frame analysis use case for the chosen lens to this activity's
 * lifecycle. A capture is written to a timestamped JPEG in the app's files directory, and its file
 * URI is handed to EditImageActivity. A gallery pick is instead copied to a fixed file under the
 * public Pictures directory and passed by path. When the editor returns RESULT_OK, that result and
 * its data go to this screen's caller and the screen closes. A broadcast with action
 * "cameraOpenedFromMain" also closes it with RESULT_OK.
 */
package com.peldalix.jokefaces.ui.activity

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Rational
import android.util.Size
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraX
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageAnalysisConfig
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureConfig
import androidx.camera.core.PreviewConfig
import androidx.constraintlayout.widget.ConstraintLayout
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.karumi.dexter.listener.single.PermissionListener
import com.peldalix.jokefaces.BaseApplication
import com.peldalix.jokefaces.R
import com.peldalix.jokefaces.helper.Utils
import com.peldalix.jokefaces.helper.customOnClickListener
import com.peldalix.jokefaces.utils.AutoFitPreviewBuilder
import com.peldalix.jokefaces.utils.LuminosityAnalyzer
import com.teldetro.ares.helper.screenHeight
import com.teldetro.ares.helper.screenWidth
import com.teldetro.ares.helper.toast
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Locale
import com.peldalix.jokefaces.utils.EDIT_IMAGE_ACTIVITY_CODE
import com.peldalix.jokefaces.utils.GET_IMAGE_FROM_GALLERY_CODE

class CustomCameraActivity : AppCompatActivity() {

    /**
     * Read from the launching intent. It hides the back button in the overlay and is forwarded to
     * the editor with camera captures, but not with gallery picks.
     */
    private var fromIntro = false
    private var isAddFace = false
    /**
     * Replaced on every bindCameraUseCases call and null until the first bind succeeds; until then
     * the capture button's safe call does nothing.
     */
    private var imageCapture: ImageCapture? = null
    private var analyzerThread: HandlerThread? = null
    /**
     * Set to true only when every requested permission is granted and never reset here, so until
     * then the capture and switch buttons re-run the permission request.
     */
    internal var isCameraAllowed = false
    /**
     * Starts on the front lens and is flipped by the switch button. It is read both when binding
     * and when deciding whether to mirror a captured photo.
     */
    private var lensFacing = CameraX.LensFacing.FRONT
    private var uriOfCam : Uri? = null
    /**
     * bindCameraUseCases reads viewFinder.display.rotation, which is null while the view is
     * detached. The resulting NullPointerException is caught there and ends the screen.
     */
    internal lateinit var viewFinder: TextureView
    /**
     * The error path posts its toast through runOnUiThread, so it runs on the main thread
     * whichever thread delivers the callback.
     */
    private val imageSaveListener = object : ImageCapture.OnImageSavedListener {
        override fun onError(
            useCaseError: ImageCapture.UseCaseError,
            message: String, cause: Throwable?
        ) {
            System.out.print("imagesave error")
            runOnUiThread { toast(this@CustomCameraActivity, Utils.getStaticString("JOKEFACES_ERROR_OCCURED")) }
        }

        // Turns the saved JPEG into a file URI and opens the editor with it under
        // "uriOfCustomCams", together with both flags. The editor's answer comes back through
        // onActivityResult.
        override fun onImageSaved(file: File) {
            Log.d("CameraXBasic", "Photo capture succeeded: ${file.absolutePath}")

            // Implicit broadcasts are ignored on API level 24+
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                sendBroadcast(
                    Intent(android.hardware.Camera.ACTION_NEW_PICTURE).setData(
                        Uri.fromFile(
                            file
                        )
                    )
                )
            }
            uriOfCam = Uri.fromFile(file)
            val intent = Intent(this@CustomCameraActivity, EditImageActivity::class.java)
            intent.putExtra("uriOfCustomCams",uriOfCam)
            intent.putExtra("isAddFace",isAddFace)
            intent.putExtra("fromIntro",fromIntro)

            if(isAddFace){
                // EDIT_IMAGE_ACTIVITY_CODE is handled in onActivityResult, which passes RESULT_OK and
                // its data back to this screen's caller.
                startActivityForResult(
                    intent, EDIT_IMAGE_ACTIVITY_CODE
                )
            }else{
                startActivityForResult(
                    intent, EDIT_IMAGE_ACTIVITY_CODE
                )

            }

        }
    }

    /**
     * Names the file from the current time rendered with format under Locale.US, so the digits
     * stay ASCII whatever the device locale. The capture pattern gives a 23-character stamp
     * followed by ".jpg", inside the app-private files directory.
     */
    private fun createFile(format: String, extension: String) = File(
        filesDir,
        SimpleDateFormat(format, Locale.US).format(System.currentTimeMillis()) + extension
    )

    /**
     * Any broadcast with this action ends the screen with RESULT_OK and no data, whatever state
     * the camera is in.
     */
    private val cameraOpenedFromMain = object : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        registerReceiver(cameraOpenedFromMain, IntentFilter("cameraOpenedFromMain"))
    }

    override fun onDestroy() {
        // Any IllegalStateException or NullPointerException from unbinding is swallowed, so the
        // receiver and analyzer-thread teardown below still runs.
        try {
            CameraX.unbind()
        }catch (ex : IllegalStateException){

        }
        catch (ex : NullPointerException){

        }
        unregisterReceiver(cameraOpenedFromMain)
        // quitSafely lets messages already queued on the analyzer looper finish before the thread
        // stops.
        analyzerThread?.quitSafely()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_camera)

        // When no extras are present, both flags keep their false defaults.
        intent?.extras?.let {

            if (intent.hasExtra("isAddFace"))
                isAddFace = it.getBoolean("isAddFace")
            if (intent.hasExtra("fromIntro"))
                fromIntro = it.getBoolean("fromIntro")

        }

        viewFinder = findViewById(R.id.view_finder)

        // Builds the overlay before permissions are settled so the controls show at once. A
        // granted permission rebuilds it and binds the camera.
        updateCameraUI()
        checkCameraPermission()

    }

    /**
     * Requests CAMERA and WRITE_EXTERNAL_STORAGE together. Binding happens only when both are
     * granted, and it runs on the view finder's message queue. On any denial the flag stays false
     * and no preview is bound. When a rationale is due, the request simply continues. Any
     * exception escaping the overlay rebuild or the bind shows the generic error toast and closes
     * the screen.
     */
    private fun checkCameraPermission() {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    if (report!!.areAllPermissionsGranted()) {
                        isCameraAllowed = true
                        viewFinder.post {
                            try {
                                updateCameraUI()
                                bindCameraUseCases()
                            } catch (e: IllegalArgumentException) {
                                toast(this@CustomCameraActivity, Utils.getStaticString("JOKEFACES_ERROR_OCCURED"))
                                finish()
                            } catch (e: Exception) {
                                toast(this@CustomCameraActivity, Utils.getStaticString("JOKEFACES_ERROR_OCCURED"))
                                finish()
                            }
                        }

                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: List<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }
            }).check()
    }

    /**
     * Removes any existing camera_ui_container from viewContainer before inflating layout_camera
     * into it. Because of this, repeated calls (on create, after permission and on every lens
     * switch) leave exactly one overlay instead of stacking copies with duplicate listeners. Title
     * texts come from the staticKeys map, so a missing key gives a null text.
     */
    internal fun updateCameraUI() {
        val oldControls =
            findViewById<ConstraintLayout>(R.id.viewContainer).findViewById<ConstraintLayout>(R.id.camera_ui_container)
        if (oldControls != null)
            findViewById<ConstraintLayout>(R.id.viewContainer).removeView(oldControls)
        val controls = layoutInflater.inflate(R.layout.layout_camera, findViewById<ConstraintLayout>(R.id.viewContainer))

        controls.findViewById<TextView>(R.id.txtTitleCameraJ).text =
            BaseApplication.mInstance.staticKeys["CAMERA_TAKE_PHOTO"]
        controls.findViewById<TextView>(R.id.textView4J).text =
            BaseApplication.mInstance.staticKeys["CAMERA_TAKE_PHOTO_SUBTITLE"]

        controls.findViewById<View>(R.id.camera_capture_button).customOnClickListener {
            // Without permission, a tap re-requests permission instead of capturing.
            if (isCameraAllowed) {
                showProgress()
                val photoFile = createFile(
                    "yyyy-MM-dd-HH-mm-ss-SSS",
                    ".jpg"
                )
                // The file is created empty up front, and takePicture then writes the JPEG into
                // it.
                if (!photoFile.exists()){
                    photoFile.createNewFile()
                }
                val metadata = ImageCapture.Metadata().apply {
                    // Mirror image when using the front camera
                    isReversedHorizontal = lensFacing == CameraX.LensFacing.FRONT
                }
                imageCapture?.takePicture(photoFile, imageSaveListener, metadata)

            } else {
                checkCameraPermission()
            }
        }
        controls.findViewById<View>(R.id.imgBackFromCustomCamera).customOnClickListener { finish() }
        // Listener for button used to switch cameras
        controls.findViewById<View>(R.id.camera_switch_button).customOnClickListener {
            // Each switch flips the lens, rebuilds the overlay and rebinds. bindCameraUseCases
            // unbinds everything first, so the old lens's use cases do not stay bound.
            if (isCameraAllowed) {
                if (lensFacing == CameraX.LensFacing.FRONT) {
                    lensFacing = CameraX.LensFacing.BACK
                    CameraX.getCameraWithLensFacing(lensFacing)
                    updateCameraUI()
                    bindCameraUseCases()
                } else {
                    lensFacing = CameraX.LensFacing.FRONT
                    CameraX.getCameraWithLensFacing(lensFacing)
                    updateCameraUI()
                    bindCameraUseCases()
                }
            } else {
                checkCameraPermission()
            }
        }

        val size = Point()
        windowManager.defaultDisplay.getSize(size)

        // Tall displays get a fixed frame size in pixels. For example, a 1080×2280 display has y =
        // 2280 > 2000, so the frame becomes 1000 px tall and 720 px wide. A 1080×1920 display
        // keeps the layout's own size.
        if (size.y > 2000) {
            setDimensions(controls.findViewById(R.id.imageViewFrame), 1000, 720)
        }

        controls.findViewById<View>(R.id.btnGalleryCustom).customOnClickListener {
            getImageFromGallery()
        }

        if (fromIntro)
            controls.findViewById<ImageView>(R.id.imgBackFromCustomCamera).visibility = View.GONE

    }

    /**
     * Asks for READ_EXTERNAL_STORAGE and, once granted, opens an ACTION_GET_CONTENT picker for any
     * image type; the pick returns under GET_IMAGE_FROM_GALLERY_CODE. A denial does nothing, and
     * if the picker cannot be started, the exception is ignored.
     */
    private fun getImageFromGallery() {
        Dexter.withActivity(this)
            .withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    val galleryIntent = Intent()
                    galleryIntent.type = "image/*"
                    galleryIntent.action = Intent.ACTION_GET_CONTENT
                    try {
                        startActivityForResult(galleryIntent, GET_IMAGE_FROM_GALLERY_CODE)
                    } catch (ex: Exception) {

                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest,
                    token: PermissionToken
                ) {
                    token.continuePermissionRequest()
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse) {

                }
            }).check()
    }


    /**
     * Unbinds all use cases first so that rebinding for a new lens starts clean. It then sizes the
     * preview and capture targets from the screen. For example, a 1080×2280 screen gives
     * Size(1080, 2280) and Rational(1080, 2280). The preview is built by AutoFitPreviewBuilder
     * against viewFinder, and all three use cases are then bound to this activity's lifecycle. Any
     * exception in this sequence shows the generic error toast and finishes the activity.
     */
    internal fun bindCameraUseCases() {
        Log.e("XXXXX", "bindCameraUseCases")
        try {
            CameraX.unbindAll()
            val screenAspectRatio = Rational(screenWidth(this), screenHeight(this))

            val previewSize = Size(screenWidth(this), screenHeight(this))

            val previewConfig = PreviewConfig.Builder().apply {
                setLensFacing(lensFacing)
                setTargetResolution(previewSize)
                setTargetAspectRatio(screenAspectRatio)
                setTargetRotation(viewFinder.display.rotation)

            }.build()
            val finalPreview = AutoFitPreviewBuilder.build(previewConfig, viewFinder)

            // Image capture use case
            val imageCaptureConfig = ImageCaptureConfig.Builder()
                .apply {
                    setLensFacing(lensFacing)
                    setCaptureMode(ImageCapture.CaptureMode.MIN_LATENCY)
                    setTargetAspectRatio(screenAspectRatio)
                    // Set initial target rotation
                    setTargetRotation(viewFinder.display.rotation)

                }.build()

            imageCapture = ImageCapture(imageCaptureConfig)

            val analyzerConfig = ImageAnalysisConfig.Builder().apply {
                setLensFacing(lensFacing)
                // Use a worker thread for image analysis; a rebind ends the previous one
                analyzerThread?.quitSafely()
                // A new thread is started on every bind, and its looper backs the analyzer's
                // callback handler.
                analyzerThread = HandlerThread(
                    "LuminosityAnalysis"
                ).apply { start() }
                setCallbackHandler(Handler(analyzerThread!!.looper))
                // In our analysis, we care more about the latest image than
                // analyzing *every* image
                setImageReaderMode(ImageAnalysis.ImageReaderMode.ACQUIRE_LATEST_IMAGE)
            }.build()

            val analyzerUseCase = ImageAnalysis(analyzerConfig).apply {
                analyzer = LuminosityAnalyzer().apply {
                    onFrameAnalyzed { frame ->

                    }
                }

            }

            // Bind use cases to lifecycle
            CameraX.bindToLifecycle(this, finalPreview, imageCapture, analyzerUseCase)

        } catch (e: IllegalStateException) {
            toast(this, Utils.getStaticString("JOKEFACES_ERROR_OCCURED"))
            finish()
        }
        catch (e: NullPointerException) {
            toast(this, Utils.getStaticString("JOKEFACES_ERROR_OCCURED"))
            finish()
        }
        catch (e: IllegalArgumentException) {
            toast(this@CustomCameraActivity, Utils.getStaticString("JOKEFACES_ERROR_OCCURED"))
            finish()
        }
        catch (e: Exception) {
            toast(this@CustomCameraActivity, Utils.getStaticString("JOKEFACES_ERROR_OCCURED"))
            finish()
        }
    }

    /**
     * Takes height before width. Both are pixel values written into the view's existing layout
     * params, which are then reassigned so the view lays itself out again.
     */
    private fun setDimensions(v: View, newHeight: Int, newWidth: Int) {
        val params = v.layoutParams
        params.height = newHeight
        params.width = newWidth
        v.layoutParams = params
    }


    private fun showProgress() {

    }

    /**
     * Creates any missing parent directories and overwrites the target file. use closes both
     * streams even if the copy throws.
     */
    private fun copyInputStreamToFile(file: File, inputStream: InputStream) {
        file.parentFile?.mkdirs()
        inputStream.use { input ->
            FileOutputStream(file).use { output -> input.copyTo(output) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {

            // Each pick is copied over the same face.png in the public Pictures directory,
            // replacing the previous pick. The editor receives its absolute path under
            // "bitmapImagePathJoke" together with isAddFace.
            GET_IMAGE_FROM_GALLERY_CODE -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val imageUri = data!!.data
                    val inputStream = contentResolver.openInputStream(imageUri!!)

                    val path = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    ).absolutePath
                    val file = File(path, "face.png")
                    copyInputStreamToFile(file, inputStream!!)

                    this@CustomCameraActivity.startActivityForResult(
                        Intent(this@CustomCameraActivity, EditImageActivity::class.java).apply {
                            putExtra("bitmapImagePathJoke", file.absolutePath)
                            putExtra("isAddFace", isAddFace)
                        },
                        EDIT_IMAGE_ACTIVITY_CODE
                    )
                }
            }

            EDIT_IMAGE_ACTIVITY_CODE -> {
                // Any result other than RESULT_OK leaves this screen open so another photo can be
                // taken or picked.
                if (Activity.RESULT_OK == resultCode) {
                    setResult(Activity.RESULT_OK,data)
                    finish()
                }
            }
        }
    }
}
