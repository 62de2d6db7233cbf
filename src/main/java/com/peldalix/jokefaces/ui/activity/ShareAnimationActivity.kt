/*
 * Previews a face animation played in sync with a video and lets the user save or share the
 * rendered result as an mp4. On each resume, initAnimation rebuilds a SyncVideoWithAnimation from
 * the intent's template, video and JSON paths. Save and share clicks pass through
 * getPermissionsForWrite and lead to saveAnimation, which reads the video size and the Lottie
 * frame rate and then starts prepareVideo. The finished file reaches videoIsReady, which either
 * opens a share chooser or shows a toast and runs VideoIsReadyAction; the chooser's return opens
 * the success card. The willShare and isPaused flags, and the size and frame-rate fields, are
 * shared across these steps and the inner tasks.
 */
package com.peldalix.jokefaces.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat

import com.peldalix.jokefaces.BaseApplication
import com.peldalix.jokefaces.R
import com.peldalix.jokefaces.api.models.VideoTemplateLite
import com.peldalix.jokefaces.databinding.ActivityShareAnimationBinding
import com.peldalix.jokefaces.helper.GenericActionInterface
import com.peldalix.jokefaces.helper.ISyncVideoAnimationListener
import com.peldalix.jokefaces.helper.SyncVideoWithAnimation
import com.peldalix.jokefaces.helper.Utils
import com.peldalix.jokefaces.helper.customOnClickListener
import com.peldalix.jokefaces.ui.views.MediumTextView
import com.peldalix.jokefaces.ui.views.MyVideoView
import com.peldalix.jokefaces.ui.views.SemiBoldTextView
import com.peldalix.jokefaces.utils.FileProvider
import com.peldalix.jokefaces.videoanimation.test.EncodeVideo
import com.peldalix.jokefaces.viewmodel.ShareAnimationActivityViewModel
import com.teldetro.ares.base.BaseNavigator
import com.teldetro.ares.base.extensions.AresViewModelActivity
import com.teldetro.ares.data.model.BackendSubscriptionResult
import com.teldetro.ares.helper.dialog.ProgressDialogModule
import com.teldetro.ares.landing.AresLanding
import com.teldetro.ares.landing.LandingType
import com.teldetro.ares.network.AresApiCallException
import com.teldetro.ares.network.AresNetworkResponseListener
import com.teldetro.ares.network.NetworkFactory

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.Response

import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import com.peldalix.jokefaces.utils.PLAYSTORE_RETURN
import com.peldalix.jokefaces.utils.SHAREANIMATION_REQUEST_CODE

/**
 * Preview and modification video transformation
 */
class ShareAnimationActivity : AresViewModelActivity<ActivityShareAnimationBinding, BaseNavigator, ShareAnimationActivityViewModel>(), GenericActionInterface<Any> {

    /**
     * Bitmap repository as Map
     */
    private var bitmaplist: MutableMap<String, Bitmap> = LinkedHashMap()

    /**
     * Final Videofile
     */
    lateinit var videoFile: File

    /**
     * Final Jsonfile
     */
    private lateinit var jsonFile: File

    /**
     * View model class for ShareAnimationActivity
     * @see ShareAnimationActivityViewModel
     */
    override val vm: ShareAnimationActivityViewModel by inject {
        // The injected view model is built with this activity's binding and the activity itself as
        // constructor parameters, so it can only be resolved after the binding exists.
        parametersOf(binding, this)
    }

    /**
     * Object of progress module
     */
    internal val progress: ProgressDialogModule by inject()

    /**
     * Object of ares landing module
     * @see com.teldetro.ares.landing.AresLanding
     */
    val aresLanding: AresLanding by inject()

    /**
     * For read lottie json object
     */
    private var lottieJsonObject: JSONObject? = null

    /**
     * Parsed Template model class
     * @see VideoTemplateLite
     */
     private lateinit var videoTemplateLite: VideoTemplateLite

    /**
     * Boolean flag warning video file is playing
     */
    private var isPlaying : Boolean = true

    override fun getLayoutResId(): Int {
        return R.layout.activity_share_animation
    }


    /**
     * Wires the buttons once; the animation itself is not built here but in initAnimation, which
     * runs on every resume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.vm = vm

        progress.setConfig(lifecycleRegistry, false, null, null, null, R.color.colorProgress, null)

        setViewSizes()

        // Save and share stay disabled until hideLoadingVideo turns them back on, so neither can
        // start before a preview has loaded.
        binding.saveTV.isEnabled = false
        binding.shareTV.isEnabled = false

        // If getPermissionsForWrite succeeds, the click goes to ShareAnimationActivitySaveClick.
        // If it fails, the save is retried by calling saveAnimation directly after a 300 ms delay.
        findViewById<MediumTextView>(R.id.saveTV).customOnClickListener {
            getPermissionsForWrite({
                ShareAnimationActivitySaveClick(this)(it)
            }, this, onError = {
                Handler().postDelayed({
                    saveAnimation()
                }, 300)
            })
        }

        // Pauses the animation before leaving, so the Lottie view does not keep running while the
        // activity finishes.
        findViewById<ImageView>(R.id.backIV).customOnClickListener {
            syncVideoWithAnimation?.pauseAnimation()
            onBackPressed()
        }

        findViewById<CardView>(R.id.premiumCV).customOnClickListener {
            startLandingWithDeepLinkResponse()
        }

        // Returns RESULT_OK with the extra "toMain" set to true, so the caller can tell this exit
        // apart from a plain back press.
        findViewById<View>(R.id.backRepeatIV).setOnClickListener {
            val result = Intent()
            result.putExtra("toMain", true)
            setResult(Activity.RESULT_OK, result);
            finish()
        }
        // Same permission flow as save, but it also sets willShare. videoIsReady and
        // showSaveSuccess read that flag to choose between the share path and the save path.
        findViewById<MediumTextView>(R.id.shareTV).setOnClickListener {
            getPermissionsForWrite({
                ShareAnimationActivityShareClick(this).onClick(it)
                willShare = true

            }, this, onError = {
                Handler().postDelayed({
                    saveAnimation()
                    willShare = true
                }, 300)
            })
        }
    }

    /**
     * Reads the parcelable "videoTemplateLite" and the "videoFilePath" and "jsonFilePath" strings
     * from the intent extras. The cast throws if the template extra is absent.
     */
    private fun initAnimation() {
        videoTemplateLite = intent.extras?.getParcelable<VideoTemplateLite>("videoTemplateLite") as VideoTemplateLite

        val videoFilePath = intent.extras?.getString("videoFilePath")
        videoFile = File(videoFilePath);
        val jsonFilePath = intent.extras?.getString("jsonFilePath")
        jsonFile = File(jsonFilePath)

        setViewSizes()

        // Calling showLoadingVideo and then hideLoadingVideo resets the loading overlay and
        // re-enables the buttons before the new sync object takes over.
        showLoadingVideo()
        hideLoadingVideo()

        // Stop the previous sync before it is replaced
        syncVideoWithAnimation?.stop()

         // The listener lets the sync object drive the loading overlay. When loading ends after
         // the activity was paused, the video is paused and isPaused is cleared, so playback does
         // not resume on its own after a pause.
         syncVideoWithAnimation = SyncVideoWithAnimation(this,
            findViewById(R.id.posterLAV), findViewById<MyVideoView>(R.id.andVV),
            videoTemplateLite,
            videoFile,
            findViewById<SeekBar>(R.id.animationShareSB),
            findViewById<LinearLayout>(R.id.playerShareLL),
            findViewById<ImageView>(R.id.playPauseIV),
            findViewById<RelativeLayout>(R.id.videoContainerRL),
            jsonFile,
            binding.backgroundImage,
                object : ISyncVideoAnimationListener {
                    override fun showLoading() {
                        showLoadingVideo()
                    }

                    override fun hideLoading() {
                        hideLoadingVideo()

                        if (isPaused) {
                            binding.andVV.pause()
                            isPaused = false
                        }

                    }
                })

        syncVideoWithAnimation?.prepareForAnimate()
        playLottieAnimation()
        // The seek and play controls in playerShareLL are shown only for templates whose type is
        // exactly "VIDEO". Every other type hides them.
        if (videoTemplateLite.type == "VIDEO") {
            findViewById<LinearLayout>(R.id.playerShareLL).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.playerShareLL).visibility = View.GONE
        }

    }

     var syncVideoWithAnimation: SyncVideoWithAnimation? = null

    /**
     * View's height value once it has been determined based on its parent
     */
    private var itemHeight = 0
    /**
     * Final View's width value once it has been determined based on its parent
     */
    private var itemWidth: Int = 0

    private var videoReadyJob : Job? = null

    private var isPaused = false

    /**
     * Disables save and share, hides the preview container, and plays the bundled raw clip in
     * loadingVV. The prepared listener makes that clip loop with volume 0 on both channels.
     */
    private fun showLoadingVideo() {
        binding.saveTV.isEnabled = false
        binding.shareTV.isEnabled = false
        binding.videoContainerRL.animate().alpha(0f).setDuration(200)
        binding.videoContainerRL.visibility = View.GONE
        val uri = android.net.Uri.parse("android.resource://" + packageName + "/" + R.raw.sadace)
        binding.loadingVV.setVideoURI(uri)
        binding.loadingVV.start()
        binding.loadingVV.animate().alpha(1f).setDuration(200)
        binding.loadingVV.visibility = View.VISIBLE
        binding.loadingVV.setOnPreparedListener {
            it.isLooping = true
            it.setVolume(0F, 0F)
        }
    }

    private lateinit var imagesFolderPath: String

    /**
     * Sizes the loading view as a 4:5 box that fills the screen width. Integer division runs
     * first, so a width of 1080 gives 1080 / 4 * 5 = 1350, and a width of 1082 also gives 270 * 5
     * = 1350.
     */
    private fun setViewSizes() {
        val displaymetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displaymetrics)
        itemWidth = displaymetrics.widthPixels
        itemHeight = itemWidth / 4 * 5

        binding.loadingVV.layoutParams.height = itemHeight
        binding.loadingVV.layoutParams.width = itemWidth
        // Refreshes the watermark and premium button each time the sizes are recomputed.
        premiumCheck()
    }

    /**
     * The returned Job is the outer coroutine on the default dispatcher. The UI work is a separate
     * GlobalScope launch on Main, not a child, so cancelling or joining the returned Job does not
     * cover that work. With the default true, the preview is shown; false hides the container
     * instead.
     */
    internal fun hideLoadingVideo(showVideoLayout: Boolean? = true): Job {
        return GlobalScope.launch {
            GlobalScope.launch(Dispatchers.Main) {
                if (showVideoLayout!!) {
                    binding.videoContainerRL.animate().alpha(1f).setDuration(200)
                    binding.videoContainerRL.visibility = View.VISIBLE

                    // After a pause the views were faded to 0 in onPause. Here they fade back in
                    // over 300 ms, after a 300 ms delay, instead of appearing at once.
                    if (isPaused) {
                        GlobalScope.launch(Dispatchers.Main) {
                            delay(300)
                            binding.andVV.animate().alpha(1f).duration = 300
                            binding.posterLAV.animate().alpha(1f).duration = 300

                        }
                        binding.saveTV.isEnabled = true
                        binding.shareTV.isEnabled = true
                    } else {
                        binding.andVV.alpha = 1f
                        binding.posterLAV.alpha = 1f
                        binding.saveTV.isEnabled = true
                        binding.shareTV.isEnabled = true
                    }
                    binding.loadingVV.animate().alpha(0f).duration = 100
                    binding.loadingVV.visibility = View.GONE

                } else {
                    if (isPaused) {
                        GlobalScope.launch(Dispatchers.Main) {
                            delay(400)
                            binding.andVV.animate().alpha(1f).duration = 300
                            binding.posterLAV.animate().alpha(1f).duration = 300

                        }
                    } else {
                        binding.andVV.alpha = 1f
                        binding.posterLAV.alpha = 1f
                    }
                    binding.videoContainerRL.animate().alpha(0f)
                    binding.videoContainerRL.visibility = View.GONE
                }

                // isPaused is cleared only after both branches have read it, so a single pause
                // affects exactly one reveal.
                if (isPaused) isPaused = false
            }
        }
    }


    /**
     * This only hides the watermark and the premium button for premium users. Nothing in this
     * class makes them visible again.
     */
    private fun premiumCheck() {
        cacheManager.let {
            if (it.isUserPremium()) {
                binding.filigranIV.visibility = View.INVISIBLE
                binding.premiumButton.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Saves the new premium state in cacheManager before calling premiumCheck, because
     * premiumCheck reads it from there. The landing screen is closed first.
     */
    override fun listenSubscriptionState(isPremium: Boolean, expire: String, data: BackendSubscriptionResult) {
        super.listenSubscriptionState(isPremium, expire, data)
        cacheManager.setUserPremium(isPremium)
        aresLanding.closeLanding()
        premiumCheck()
    }


    /**
     * Opens the "Premium" landing with result code 105. An error message from the landing is shown
     * as a short toast.
     */
    fun startLanding() {
        aresLanding.showLanding("Premium", LandingType.OTHER,
                aresActivity = this, resultCode = 105,
                onError = { message: String -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show() })
    }

    /**
     * Fades the preview out, shows the progress dialog and pauses the animation before the landing
     * opens over this screen.
     */
    private fun startLandingWithDeepLinkResponse() {
        binding.andVV.animate().alpha(0f).duration = 300
        binding.posterLAV.animate().alpha(0f).duration = 300
        progress.show(WeakReference(this))
        syncVideoWithAnimation?.pauseAnimation()
        startLanding()
    }

    private fun getDeeplinkResponse() {
    }

    /**
     * Executes async
     */
    private fun prepareVideo() {

        // The loading overlay goes up first, so save and share are disabled while the render is
        // running.
        showLoadingVideo()
        // The render is started on the main thread; the composer then works on its own thread.
        Utils.clearCache(500L, PrepareVideoAction(this))


    }

    /**
     * The source video's pixel size, set by saveAnimation from the file's metadata.
     * ProcessVideoHasAudioTask later passes it to EncodeVideo.setSize.
     */
    internal var videoWidthIn = 0
    internal var videoHeightIn = 0
    /**
     * The video-only file used as the video input of the mux step in ProcessVideoHasAudioTask. The
     * original videoFile supplies the audio.
     */
    var outputVideoPath: String? = null
    var inputVideoUri: com.peldalix.jokefaces.videoanimation.mydomain.Uri? = null

    var willShare = false

    /**
     * Frames per second, taken from the Lottie JSON "fr" field in saveAnimation. It is copied into
     * the static EncodeVideo.OUTPUT_VIDEO_FRAME_RATE before encoding.
     */
    var frameRate = 0

    /**
     * Registers the output file with the media scanner, then shares or saves it
     */
    internal fun videoIsReady(outputFile: File) {
        // Scanning adds the file to the media store, so it appears in the gallery on both the
        // share path and the save path.
        MediaScannerConnection.scanFile(this,
                arrayOf(outputFile.path), arrayOf("video/*"), null)

        if (willShare) {
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                FileProvider.getUriForFile(this, "com.peldalix.jokefaces.fileprovider", outputFile)
            else android.net.Uri.fromFile(outputFile)

            val share = Intent()
            share.action = Intent.ACTION_SEND
            share.type = "video/*"
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            share.putExtra(Intent.EXTRA_STREAM, uri)
            // SHAREANIMATION_REQUEST_CODE is handled in onActivityResult, which shows the success card after
            // the chooser returns. The save path goes through VideoIsReadyAction instead.
            startActivityForResult(Intent.createChooser(share, "Share Via"), SHAREANIMATION_REQUEST_CODE)

            progress.dismiss()
            try {

                // The preview is hidden while the chooser is in front. The try block absorbs a
                // RuntimeException from touching the views at this point.
                binding.andVV.alpha = 0f
                binding.posterLAV.alpha = 0f
            } catch (e: RuntimeException) {

            }
            hideLoadingVideo()

        } else {
            // Kept in videoReadyJob so onPause can cancel the save toast and VideoIsReadyAction if
            // they have not run yet.
            videoReadyJob = GlobalScope.launch(Dispatchers.Main) {
                toast(Utils.getStaticString("JOKEFACES_VIDEO_SAVED"))

                // The Job is never null, so VideoIsReadyAction always follows the save toast.
                hideLoadingVideo()?.let {
                    VideoIsReadyAction(this@ShareAnimationActivity)()
                }
            }
        }
    }

    /**
     * Showing success status text
     */
    internal fun showSaveSuccess() {

        // Rebuilds the preview before the success card is shown. willShare is read for the message
        // and then reset, so the next click defaults to saving.
        initAnimation()
        findViewById<CardView>(R.id.shareSaveSuccessCV).visibility = View.VISIBLE
        if (willShare) {

            willShare = false
            findViewById<SemiBoldTextView>(R.id.successTV).text = BaseApplication.mInstance.staticKeys.get("SHARE_SUCCESS_MESSAGE")

        } else {
            findViewById<SemiBoldTextView>(R.id.successTV).text = BaseApplication.mInstance.staticKeys.get("SAVE_SUCCESS_MESSAGE")
        }

        // A zero duration hides the preview at once behind the success card.
        binding.andVV.animate().alpha(0f).duration = 0
        binding.posterLAV.animate().alpha(0f).duration = 0

        // After 1500 ms, the rate dialog opens on Lollipop and later, then SaveSuccessRunnable
        // runs on the main thread.
        Handler().postDelayed({
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                showRateSuccessDialog()
            SaveSuccessRunnable(this).run()
        }, 1500)

    }

    /**
     * Hiding success status
     */
    internal fun fadeOutSaveSuccess() {
        findViewById<CardView>(R.id.shareSaveSuccessCV).visibility = View.GONE
    }

     /**
      * Posts the feedback text and the rating, converted to a string, as form fields. Only success
      * gives user feedback, a toast; failures go to the listener's default handlers.
      */
     fun sendMessage(message: String, rate: Int) {

        val postMap = HashMap<String, String>()
        postMap["feedback"] = message
        postMap["rate"] = rate.toString()

        BaseApplication.mInstance.networkFactory.call("api/devices/rate/feedback",
                NetworkFactory.RequestType.POST, postMap = postMap, responseListener = object : AresNetworkResponseListener {

            override fun OnSuccess(response: Response) {
                toast("Feedback sent. Thank you")
            }

            override fun OnFail(exception: AresApiCallException) {
                super.OnFail(exception)
            }

            override fun OnNetworkError() {
                super.OnNetworkError()
            }

        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // PLAYSTORE_RETURN and SHAREANIMATION_REQUEST_CODE both end in the same success card.
        if(requestCode == PLAYSTORE_RETURN) {
            showSaveSuccess()
        }

        if(requestCode == SHAREANIMATION_REQUEST_CODE) {
            showSaveSuccess()
        }
    }

    /**
     * runOnUiThread lets this be called from any thread. The message and button text come from the
     * app's staticKeys map.
     */
    private fun showRateSuccessDialog() {
            runOnUiThread {
                val builder: AlertDialog.Builder = AlertDialog.Builder(this)
                builder.setMessage(BaseApplication.mInstance.staticKeys.get("RATE_US_START_MESSAGE_DESCRIPTION"))
                builder.setPositiveButton(BaseApplication.mInstance.staticKeys.get("COMMON_OK_BUTTON")) { dialog, _ ->
                    dialog.dismiss()
                }
                builder.show()
            }
    }

    /**
     * Clearing the Lottie composition lets the drawable drop its frames and images when the
     * activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        syncVideoWithAnimation?.lottieDrawable?.clearComposition()
    }

    /**
     * The retriever reports "yes" when an audio track exists and null when it does not. So a clip
     * with sound returns true and a silent clip returns false. The retriever is released before
     * the value is checked.
     */
    internal fun isVideoHaveAudioTrack(path: String): Boolean {
        var result = false
        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(path)
        var hasAudio = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)
        mmr.release()
        if (hasAudio != null && hasAudio.equals("yes")) {
            result = true
        }
        return result
    }

    interface OnComplateListener {
        fun onComplate()
    }

    /**
     * If the video file is gone, the user gets an error toast and the activity finishes; otherwise
     * the JSON is loaded and sync starts.
     */
    private fun playLottieAnimation() {
            syncVideoWithAnimation?.let {
                if (it.videoFile.exists()) {
                    syncVideoWithAnimation?.getStringFromJsonFile(jsonFile)
                    syncVideoWithAnimation?.sync()
                } else {
                    toast(Utils.getStaticString("JOKEFACES_ERROR_OCCURED"))
                    finish()
                }
            }

    }

    /**
     * METADATA_KEY_VIDEO_WIDTH and METADATA_KEY_VIDEO_HEIGHT come back as strings, such as "720"
     * and "900", and parseInt turns them into ints. A missing value makes parseInt throw before
     * the render starts.
     */
    internal fun saveAnimation() {

        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(videoFile.absolutePath)

        var width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
        videoWidthIn = Integer.parseInt(width);

        var height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
        mmr.release()
        videoHeightIn = Integer.parseInt(height);

        syncVideoWithAnimation?.getStringFromJsonFile(jsonFile)?.let {
            lottieJsonObject = JSONObject(it)
        }
        // The "fr" field of the Lottie JSON is its frame rate. The !! throws if the JSON could not
        // be read into lottieJsonObject.
        frameRate = lottieJsonObject?.getInt("fr")!!

        inputVideoUri = com.peldalix.jokefaces.videoanimation.mydomain.Uri(videoFile.absolutePath)
        try {

            prepareVideo();
        } catch (e: FileNotFoundException) {

            toast(Utils.getStaticString("JOKEFACES_ERROR_OCCURED"))
            finish()

        }
    }

    override fun onResume() {
        super.onResume()

        premiumCheck()

        // initAnimation runs in the callback passed to Utils.clearCache. Each resume rebuilds the
        // sync object and fades the preview back in over 1000 ms.
        Utils.clearCache(500L, {
            initAnimation()
            binding.andVV.animate().alpha(1f).duration = 1000
            binding.posterLAV.animate().alpha(1f).duration = 1000
        })


    }

    /**
     * isPaused tells hideLoadingVideo and the sync listener to fade in, and pause, rather than
     * show the video at once. The views are hidden now so the fade starts from 0.
     */
    override fun onPause() {
        super.onPause()
        isPaused = true
        binding.andVV.alpha = 0f
        binding.posterLAV.alpha = 0f
        // Cancels a pending save step of videoIsReady. A render already started keeps running.
        videoReadyJob?.cancel()
    }

    override fun onAction(objectToProcess: Any?) {

    }

    /**
     * asyncTask decoding the Lottie asset images into bitmaplist
     */
    inner class ReadAssestsTask : AsyncTask<Void, Void, Boolean>() {
        /**
         * Decodes every image asset, keyed by its file name from "p", from the sync object's
         * images folder. The bundled watermark is added under the key "filigran". An image that
         * fails to open or decode throws.
         */
        override fun doInBackground(vararg params: Void?): Boolean {
            val assetsArray = lottieJsonObject?.getJSONArray("assets")

            if (assetsArray != null) {
                for (i in 0 until assetsArray.length()) {
                    val jsonObjectAsset = assetsArray.getJSONObject(i)
                    // Precomposition assets carry layers, not an image "p".
                    if (!jsonObjectAsset.has("p")) continue
                    val imageName = jsonObjectAsset.getString("p")
                    val imageFile = File(syncVideoWithAnimation?.imagesFolderPath, imageName)
                    val options = BitmapFactory.Options()
                    // inDensity is set to the device density, so the asset images are treated as
                    // already matching the screen's density.
                    options.inScaled = true
                    options.inDensity = applicationContext.resources.displayMetrics.densityDpi
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888 // optional
                    Log.e("XXXXX", "Decoding " + imageFile.path);
                    val bitmap = FileInputStream(imageFile).use { BitmapFactory.decodeStream(it, null, options) }!!
                    bitmaplist[imageName] = bitmap
                }

                val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.joke_filigran)
                bitmaplist.put("filigran", bitmap)

            }

            return true
        }

        /**
         * Runs on the main thread after decoding and starts the render. A FileNotFoundException
         * from that start shows an error toast and closes the screen.
         */
        override fun onPostExecute(result: Boolean) {

            try {

                prepareVideo()

            } catch (e: FileNotFoundException) {

                toast(Utils.getStaticString("JOKEFACES_ERROR_OCCURED"))
                finish()

            }

        }
    }

    /**
     * Muxes the rendered video track from outputVideoPath with the audio of the original
     * videoFile. The output is a new mp4 named by the pattern JokeFace_yyyyMMdd_HHmmss in a
     * JokeFace folder under the public Pictures directory.
     */
    inner class ProcessVideoHasAudioTask : AsyncTask<Void, Void, Boolean>() {
        val activity = this@ShareAnimationActivity

        override fun doInBackground(vararg params: Void?): Boolean {

            try {

                // Obtain the directory:
                val outFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val outDir = File(outFile.absolutePath)
                val jokefaceDir = File(outDir, "JokeFace")
                // mkdir returns false when the folder already exists, which is harmless here
                // because only the folder's path is used afterwards.
                jokefaceDir.mkdir()

                // Obtain the output file: name/date:
                val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
                val outputFileName = "JokeFace_" + timeStamp + ".mp4"
                val outputFile = File(jokefaceDir.path, outputFileName)

                // The listener gets the output file, so it can report the result when muxing ends.
                // Both the video and the audio tracks are set to be copied.
                val muxTest = EncodeVideo(ShareAnimationActivityMuxTestListener(this, outputFile))
                muxTest.setCopyVideo()
                muxTest.setCopyAudio()
                muxTest.setOutputFile(outputFile.getAbsolutePath())
                muxTest.setInputVideoFile(outputVideoPath)
                muxTest.setInputAudioFile(videoFile.absolutePath)
                muxTest.setSize(videoWidthIn, videoHeightIn)
                // The frame rate is a static field, so it is shared by every EncodeVideo instance
                // and must be set before extractDecodeEditEncodeMux runs.
                EncodeVideo.OUTPUT_VIDEO_FRAME_RATE = frameRate
                muxTest.extractDecodeEditEncodeMux()

            } catch (e: RuntimeException) {

                toast(Utils.getStaticString("JOKEFACES_ERROR_OCCURED"))
                finish()

            } catch (e: Exception) {
                toast(Utils.getStaticString("JOKEFACES_ERROR_OCCURED"))
                finish()
            }


            return true
        }

    }

}

/**
 * Inline with crossinline callbacks, so the lambdas can return from the calling click handler.
 * 1500 is the request code used for the storage permission request.
 */
inline fun getPermissionsForWrite(crossinline onSuccessCallback: () -> Unit, activity: ShareAnimationActivity, crossinline onError: () -> Unit) {

    var permissionGranted = false
    val state = Environment.getExternalStorageState()
    if (Environment.MEDIA_MOUNTED == state) {
        // SD kart takılı ve yazmaya uygun.
        try {

            // The request is only sent when no rationale is due for read access. Either way,
            // permissionGranted becomes true once these calls return without throwing.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE))
                    ActivityCompat.requestPermissions(activity,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                            1500);
            }
            permissionGranted = true
        } catch (e: Exception) {
            Log.d("CH", "PERMISSION WRITE " + e.message.toString())
            permissionGranted = false
        }


    } else {
        // SD kartta sorun var
        Log.d("CH", "PERMISSION WRITE NOTHING 0")
    }

    // Exactly one of the two callbacks runs. onError runs when storage is not mounted or the
    // permission calls threw.
    if (permissionGranted)
        onSuccessCallback()
    else
        onError.invoke()
}
