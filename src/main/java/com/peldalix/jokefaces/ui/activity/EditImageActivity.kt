/*
 * Lets the user fit a photo inside a face-shaped frame and cut it out as a separate face image.
 * onCreate reads flags and an image file path or URI from the intent, decodes that image
 * downsampled and EXIF-corrected into the zoomable view, and places eye and lip overlays around
 * the frame once it has been measured. Pressing next swaps the frame for a white-tinted mask,
 * takes drawing-cache snapshots of both views, and crops and masks the photo on a worker thread.
 * CropHandler then saves the result on the main thread and either returns its path to the caller
 * or opens MainActivity. onResume puts back the frame, button and progress bar that the crop step
 * changes.
 */
package com.peldalix.jokefaces.ui.activity

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.exifinterface.media.ExifInterface

import com.google.android.material.snackbar.Snackbar
import com.jsibbold.zoomage.ZoomageView
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.peldalix.jokefaces.BaseApplication
import com.peldalix.jokefaces.R
import com.peldalix.jokefaces.databinding.ActivityEditImageBinding
import com.peldalix.jokefaces.helper.StickerUtils
import com.peldalix.jokefaces.helper.crop.MoveGestureDetector
import com.peldalix.jokefaces.helper.crop.RotateGestureDetector
import com.peldalix.jokefaces.helper.customOnClickListener
import com.peldalix.jokefaces.helper.ifMkir
import com.teldetro.ares.helper.screenHeight
import com.teldetro.ares.helper.screenWidth

import io.reactivex.disposables.Disposable

import java.io.File
import java.lang.ref.WeakReference

import kotlin.math.abs

class EditImageActivity : AppCompatActivity(), View.OnTouchListener {

    private var binding: ActivityEditImageBinding? = null
    private var fileUri: Uri? = null
    private var createNewEmptyFileUri: Uri? = null
    /**
     * The three gesture detectors feed the listener classes at the end of the class, which write
     * mScaleFactor, mRotationDegrees and mFocusX/mFocusY; onTouch reads those fields to build the
     * image matrix.
     */
    private var mScaleDetector: ScaleGestureDetector? = null
    private var mRotateDetector: RotateGestureDetector? = null
    private var mMoveDetector: MoveGestureDetector? = null
    private var mRotationDegrees = 0f
    private var mFocusX = 0f
    private var mFocusY = 0f
    private var cropFailedCount = 0
    /**
     * Unscaled image size that onTouch uses to find the image centre for rotation and translation.
     */
    private var mImageHeight: Int = 0
    private var mImageWidth: Int = 0
    private var mScreenHeight: Int = 0
    private var mScreenWidth: Int = 0
    private var isAddFace = false
    private var fromIntro = false
    /**
     * Built in onCreate on the main thread, so cropped bitmaps sent from the worker thread are
     * handled on the main thread.
     */
    var mCropHandler: CropHandler? = null
    /**
     * Set to the frame drawable's intrinsic size when a crop starts, and used as the size of the
     * cropped bitmap.
     */
    var mTemplateHeight: Int = 0
    var mTemplateWidth: Int = 0

    private var killChildActivities: Disposable? = null

    /**
     * Shared by rotateImage and onTouch; each first replaces its contents with setRotate, setScale
     * or reset, so earlier values do not carry over.
     */
    private val mMatrix = Matrix()
    private var mScaleFactor = 1.0f
    private val mMaskingPaint by lazy {
        Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Target pixel count for the longest edge when downsampling a loaded photo; the smaller value
     * is used on 320x480 screens.
     */
    private val IMG_MAX_SIZE = 1000
    private val IMG_MAX_SIZE_MDPI = 400
    /**
     * The message what code sent to CropHandler with a finished crop.
     */
    val DISPLAY_IMAGE = 3


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both flags default to false when the extra is missing, so a plain launch saves the face
        // and opens MainActivity.
        if (intent != null && intent.extras != null) {
            if (intent.hasExtra("isAddFace")) {
                isAddFace = intent?.extras?.getBoolean("isAddFace")!!
            }
            if (intent.hasExtra("fromIntro")) {
                fromIntro = intent?.extras?.getBoolean("fromIntro")!!
            }
        }

        // The null check means layout, listeners and handler are set up only once per instance.
        if (binding == null) {
            // Read before the image is loaded, which caps its size by the screen.
            mScreenHeight = screenHeight()
            mScreenWidth = screenWidth()
            binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_image)

            with(binding!!) {

                staticKeys = BaseApplication.mInstance.staticKeys

                setEyesAndLips()
                // A file path extra takes priority over a camera URI; if neither is present, or
                // the file does not exist, nothing is loaded into the zoom view.
                if (intent.extras?.get("bitmapImagePathJoke") != null) {
                    val imgPathFile =
                        File(intent.extras?.get("bitmapImagePathJoke")?.toString() ?: "")
                    if (imgPathFile.exists()) {
                        fileUri = Uri.fromFile(imgPathFile)
                        imgPathFile.path?.let {
                            setSelectedImage(
                                it
                            )
                        }
                    }
                } else if (intent.extras?.get("uriOfCustomCams") != null) {
                    fileUri = Uri.parse(intent.extras?.get("uriOfCustomCams").toString())
                    fileUri?.path?.let {
                        setSelectedImage(
                            it
                        )
                    }
                }

                btnNextFromCrop.customOnClickListener {
                    // The button is disabled before cropping starts so a second tap cannot start
                    // another crop; onResume enables it again.
                    binding!!.btnNextFromCrop.isEnabled = false
                    try {
                        onCropImageButton()
                    } catch (e: NullPointerException) {
                        onBackPressed()
                    } catch (e: IllegalArgumentException) {
                        onBackPressed()
                    }
                }

                imgBackFromCrop.customOnClickListener {
                    finish()
                }
            }




            mCropHandler = CropHandler(this)
        }
    }

    /**
     * When a broadcast with action "cameraOpenedFromMain" arrives while registered, this screen
     * closes and reports RESULT_OK.
     */
    private val cameraOpenedFromMain = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(cameraOpenedFromMain)
    }

    override fun onResume() {
        super.onResume()
        // Restores the normal frame image, because onCropImageButton replaces it with a
        // white-tinted mask and shows the progress bar.
        findViewById<ImageView>(R.id.imgcircle).setImageResource(R.mipmap.joke_mask_frame)
        binding!!.btnNextFromCrop.isEnabled = true
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE

        registerReceiver(
            cameraOpenedFromMain,
            IntentFilter("cameraOpenedFromMain")
        )
    }

    private fun setSelectedImage(imagePath: String) {
        val bitmapOptions = BitmapFactory.Options()
        bitmapOptions.inJustDecodeBounds = true
        // The first decode only fills outWidth and outHeight, so the sample size can be chosen
        // before any pixels are loaded.
        BitmapFactory.decodeFile(imagePath, bitmapOptions)
        if (mScreenWidth == 320 && mScreenHeight == 480) {
            bitmapOptions.inSampleSize = calculateInSampleSize(bitmapOptions, IMG_MAX_SIZE_MDPI)
        } else {
            bitmapOptions.inSampleSize = calculateInSampleSize(bitmapOptions, IMG_MAX_SIZE)
        }
        bitmapOptions.inJustDecodeBounds = false
        // Returns null for a missing or undecodable file, and in that case the zoom view is left
        // empty.
        val mediaBitmap = BitmapFactory.decodeFile(imagePath, bitmapOptions)
        if (mediaBitmap != null) {
            val mediaFullBitmap = rotateImage(mediaBitmap, imagePath)
            binding!!.myZoomageView.setImageBitmap(mediaFullBitmap)
        }
    }

    /**
     * Maps the EXIF orientation to a rotation and/or mirror and bakes it into a new filtered
     * bitmap; for example ROTATE_90 turns a 4000x3000 bitmap into 3000x4000. Normal or unknown
     * orientations return the original instance unchanged.
     */
    fun rotateImage(original: Bitmap, imagePath: String): Bitmap {
        val exif = ExifInterface(imagePath)
        val orientation =
            exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        when (orientation) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> mMatrix.setScale(-1f, 1f)
            ExifInterface.ORIENTATION_ROTATE_180 -> mMatrix.setRotate(180f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                mMatrix.setRotate(180f)
                mMatrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                mMatrix.setRotate(90f)
                mMatrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_ROTATE_90 -> mMatrix.setRotate(90f)
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                mMatrix.setRotate(-90f)
                mMatrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> mMatrix.setRotate(-90f)
            ExifInterface.ORIENTATION_NORMAL -> return original
            else -> return original
        }
        return Bitmap.createBitmap(
            original,
            0,
            0,
            original.width,
            original.height,
            mMatrix,
            true
        )
    }


    /**
     * Requests storage write permission through Dexter. When permission is denied, a snackbar is
     * shown only if a view was passed in and the static key has a value. Granting does nothing
     * here.
     */
    private fun clickContinue(it: View? = null) {
        Dexter.withActivity(this)
            .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(object : PermissionListener {
                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    if (it != null) {
                        val accessPhotoLibraryTitle =
                            BaseApplication.mInstance.staticKeys["ACCESS_PHOTO_LIBRARY_TITLE"]
                        if (accessPhotoLibraryTitle != null) {
                            Snackbar.make(it, accessPhotoLibraryTitle, Snackbar.LENGTH_LONG)
                                .show()
                        }
                    }
                }

                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest,
                    token: PermissionToken
                ) {
                    // Continuing after the rationale lets the system permission prompt appear
                    // again instead of the request ending.
                    token.continuePermissionRequest()
                }
            })
            .check()
    }

    private fun setEyesAndLips() {
        // A one-shot pre-draw listener runs after layout, so measuredHeight is real rather than
        // zero.
        binding!!.imgcircle.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {

                    // Removed first so the constraints are applied only once; returning true lets
                    // that first frame draw.
                    binding!!.imgcircle.viewTreeObserver.removeOnPreDrawListener(this)
                    val imgCircleHeight = binding!!.imgcircle.measuredHeight
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(binding!!.cropContainer)
                    // Eyes sit 35% and lips 25% of the circle height from its top and bottom edges
                    val eyesMargin = (imgCircleHeight.toDouble() * 0.35).toInt()

                    constraintSet.connect(
                        binding!!.eyesRight.id,
                        ConstraintSet.START,
                        binding!!.imgcircle.id,
                        ConstraintSet.END, 0
                    )
                    constraintSet.connect(
                        binding!!.eyesRight.id,
                        ConstraintSet.TOP,
                        binding!!.imgcircle.id,
                        ConstraintSet.TOP, eyesMargin
                    )
                    constraintSet.connect(
                        binding!!.eyesLeft.id,
                        ConstraintSet.END,
                        binding!!.imgcircle.id,
                        ConstraintSet.START, 0
                    )
                    constraintSet.connect(
                        binding!!.eyesLeft.id,
                        ConstraintSet.TOP,
                        binding!!.imgcircle.id,
                        ConstraintSet.TOP, eyesMargin
                    )

                    val lipsMargin = (imgCircleHeight.toDouble() * 0.25).toInt()

                    constraintSet.connect(
                        binding!!.lipsLeft.id,
                        ConstraintSet.END,
                        binding!!.imgcircle.id,
                        ConstraintSet.START, 0
                    )
                    constraintSet.connect(
                        binding!!.lipsLeft.id,
                        ConstraintSet.BOTTOM,
                        binding!!.imgcircle.id,
                        ConstraintSet.BOTTOM, lipsMargin
                    )
                    constraintSet.connect(
                        binding!!.lipsRight.id,
                        ConstraintSet.START,
                        binding!!.imgcircle.id,
                        ConstraintSet.END, 0
                    )
                    constraintSet.connect(
                        binding!!.lipsRight.id,
                        ConstraintSet.BOTTOM,
                        binding!!.imgcircle.id,
                        ConstraintSet.BOTTOM, lipsMargin
                    )


                    constraintSet.applyTo(binding!!.cropContainer)

                    return true
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Only request code 101 with RESULT_OK is handled: its data is passed up to this
                // screen's caller and the screen closes. Other results are ignored.
                101 -> {
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            }
        }

    }


    private fun onCropImageButton() {
        try {
            // The drawing cache holds the zoom view as currently panned and zoomed, so the crop
            // matches what is on screen.
            findViewById<ZoomageView>(R.id.myZoomageView).buildDrawingCache(true)
            var faceTemplate =
                BitmapFactory.decodeResource(resources, R.mipmap.joke_frame)
            var x = 0
            var y = 0
            // Posting to the frame view runs the crop after pending layout and on the main thread,
            // where its drawable, left and top can be read.
            findViewById<ImageView>(R.id.imgcircle).post {
                mTemplateWidth = findViewById<ImageView>(R.id.imgcircle).drawable.intrinsicWidth
                mTemplateHeight = findViewById<ImageView>(R.id.imgcircle).drawable.intrinsicHeight


                // The template is scaled to the drawable it replaces, so the view keeps the same
                // size and the crop rectangle matches it.
                faceTemplate = Bitmap.createScaledBitmap(
                    faceTemplate,
                    findViewById<ImageView>(R.id.imgcircle).drawable.intrinsicWidth,
                    findViewById<ImageView>(R.id.imgcircle).drawable.intrinsicHeight,
                    true
                )
                findViewById<ImageView>(R.id.imgcircle).setImageBitmap(faceTemplate)
                findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
                // The frame's position inside its parent becomes the crop origin in the zoom
                // view's snapshot.
                x = findViewById<ImageView>(R.id.imgcircle).left
                y = findViewById<ImageView>(R.id.imgcircle).top
                findViewById<ZoomageView>(R.id.myZoomageView).isDrawingCacheEnabled = true
                // SRC_IN tinting makes every opaque pixel of the template white while keeping its
                // alpha, so the cache can act as a pure alpha mask.
                findViewById<ImageView>(R.id.imgcircle).setColorFilter(
                    ResourcesCompat.getColor(
                        resources,
                        android.R.color.white,
                        null
                    ), PorterDuff.Mode.SRC_IN
                )
                findViewById<ImageView>(R.id.imgcircle).buildDrawingCache(true)
                findViewById<ImageView>(R.id.imgcircle).isDrawingCacheEnabled = true
                Thread {
                    val bitmap = findViewById<ZoomageView>(R.id.myZoomageView).getDrawingCache(true)
                    val circleMask = findViewById<ImageView>(R.id.imgcircle).getDrawingCache(true)
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    // DST_ATOP keeps the photo's colours wherever the mask is opaque and takes its
                    // alpha from the mask, so pixels outside the face shape become transparent.
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)

                    // Copies a template-sized rectangle starting at (x, y); a frame at (40, 120)
                    // with a 600x700 template takes photo pixels 40..640 by 120..820.
                    val croppedBitmap = Bitmap.createBitmap(
                        bitmap,
                        x,
                        y,
                        mTemplateWidth,
                        mTemplateHeight,
                        findViewById<ImageView>(R.id.imgcircle).matrix,
                        true
                    )
                    val canvas = Canvas(croppedBitmap)
                    canvas.drawBitmap(
                        circleMask,
                        findViewById<ImageView>(R.id.imgcircle).matrix,
                        paint
                    )
                    paint.xfermode = null
                    // The caches belong to the views, so they are dropped on the main thread.
                    runOnUiThread {
                        findViewById<ZoomageView>(R.id.myZoomageView).isDrawingCacheEnabled = false
                        findViewById<ImageView>(R.id.imgcircle).isDrawingCacheEnabled = false
                    }
                    // The bitmap goes to the main-thread handler for saving and navigation.
                    mCropHandler?.obtainMessage(DISPLAY_IMAGE, -1, -1, croppedBitmap)?.sendToTarget()
                }.start()
            }

        } catch (e: NullPointerException) {
            // Only catches errors thrown before the post; the posted block runs later, outside
            // this try.
            onBackPressed()
        }
    }


    override fun onTouch(v: View, event: MotionEvent): Boolean {

        // Each detector updates the shared gesture fields through its listener before the matrix
        // is rebuilt from them.
        mScaleDetector?.onTouchEvent(event)
        mRotateDetector?.onTouchEvent(event)
        mMoveDetector?.onTouchEvent(event)
        val scaledImageCenterX = mImageWidth * mScaleFactor / 2
        val scaledImageCenterY = mImageHeight * mScaleFactor / 2

        // The matrix scales, rotates about the scaled centre, then moves that centre to the focus
        // point; with a 200x100 image at scale 2 the centre is (200,100), and a focus of (300,150)
        // translates by (100,50).
        mMatrix.reset()
        mMatrix.postScale(mScaleFactor, mScaleFactor)
        mMatrix.postRotate(mRotationDegrees, scaledImageCenterX, scaledImageCenterY)
        // This holds when the focus is 0 or twice the centre. At the start the focus is 0, so it
        // becomes the centre and the first translation is zero; a focus of exactly 400 in the
        // example above is snapped back to 200 the same way.
        if (scaledImageCenterX == abs(mFocusX - scaledImageCenterX)) {
            mFocusX = scaledImageCenterX
        }
        if (scaledImageCenterY == abs(mFocusY - scaledImageCenterY)) {
            mFocusY = scaledImageCenterY
        }
        mMatrix.postTranslate(mFocusX - scaledImageCenterX, mFocusY - scaledImageCenterY)
        (v as ImageView).imageMatrix = mMatrix
        return true
    }


    /**
     * Divides the longer edge by the threshold and rounds: 4000x3000 with 1000 gives 4, and 1400
     * wide gives 1. Results below 1, such as 0 for a 400-pixel image, are treated by BitmapFactory
     * as 1.
     */
    private fun calculateInSampleSize(opts: BitmapFactory.Options, threshold: Int): Int {
        val height = opts.outHeight
        val width = opts.outWidth
        var sampleSize = 1
        if (width >= height) {
            sampleSize = Math.round(width.toFloat() / threshold.toFloat())
        } else {
            sampleSize = Math.round(height.toFloat() / threshold.toFloat())
        }
        return sampleSize
    }

    inner class CropHandler(activity: EditImageActivity) : Handler() {

        internal var activityRef: WeakReference<EditImageActivity>

        init {
            activityRef = WeakReference(activity)
        }

        // Saves the cropped face, then returns it to the caller or opens the main screen with it
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val croppedImage = msg.obj as Bitmap
            // The parent folder is created before the faces folder inside it; the millisecond
            // timestamp gives each save its own file name.
            File(filesDir, "/JokeFace").ifMkir()
            val facesFolder = File(filesDir, "/JokeFace/faces")
            facesFolder.ifMkir()
            val faceFile =
                File(facesFolder.absolutePath, "face_${System.currentTimeMillis()}.png")

            StickerUtils.saveImageToGallery(faceFile, croppedImage)

            when {
                isAddFace -> {
                    val intent = Intent()
                    intent.putExtra("newImagePath", faceFile.absolutePath)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                else -> {
                    // The face File is passed as a Serializable extra together with the intro
                    // flag, and the same intent is also set as this screen's result before it
                    // closes.
                    val intent = Intent(this@EditImageActivity, MainActivity::class.java)
                    intent.putExtra("fromIntro", fromIntro)
                    intent.putExtra("faceFile", faceFile)
                    startActivity(intent)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            mScaleFactor *= detector.scaleFactor
            // Clamps the combined zoom to between 0.5x and 5x; 4.5 times a pinch factor of 1.2
            // gives 5.4, which is cut down to 5.0.
            mScaleFactor = Math.max(0.5f, Math.min(mScaleFactor, 5.0f))
            return true
        }
    }

    private inner class RotateListener : RotateGestureDetector.SimpleOnRotateGestureListener() {
        override fun onRotate(detector: RotateGestureDetector): Boolean {
            // The delta is subtracted, so the stored angle turns in the opposite direction from
            // the detector's reported delta.
            mRotationDegrees -= detector.rotationDegreesDelta
            return true
        }
    }

    private inner class MoveListener : MoveGestureDetector.SimpleOnMoveGestureListener() {
        override fun onMove(detector: MoveGestureDetector): Boolean {
            val focusDelta = detector.focusDelta
            // Focus deltas add up across move events, so mFocusX and mFocusY hold the total drag
            // from their starting point.
            mFocusX += focusDelta.x
            mFocusY += focusDelta.y

            return true
        }
    }
}
