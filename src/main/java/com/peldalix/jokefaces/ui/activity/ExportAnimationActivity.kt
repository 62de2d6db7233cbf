/*
 * Overlays a Lottie animation onto a video file and plays the composed result. onCreate reads the
 * file paths from the intent and measures the input video, and a background task then decodes the
 * animation's image assets into bitmaplist. When that task finishes, loadLottieAnimationView
 * builds the composition and drawable, and prepareVideo hands them to a MediaComposer as an
 * overlay effect. When composing is done, the output either goes to ProcessVideoHasAudioTask (if
 * the input has an audio track) or straight to the VideoView.
 */
package com.peldalix.jokefaces.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieImageAsset
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.peldalix.jokefaces.R
import com.peldalix.jokefaces.api.models.VideoTemplate
import com.peldalix.jokefaces.videoanimation.OverlayEffect
import com.peldalix.jokefaces.videoanimation.android.AndroidMediaObjectFactory
import com.peldalix.jokefaces.videoanimation.android.VideoFormatAndroid
import com.peldalix.jokefaces.videoanimation.mydomain.IProgressListener
import com.peldalix.jokefaces.videoanimation.mydomain.MediaComposer
import com.peldalix.jokefaces.videoanimation.mydomain.Uri
import com.teldetro.ares.helper.CacheManager
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import java.io.File
import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ExportAnimationActivity : AppCompatActivity(), KoinComponent {

    private var inputVideoUri: Uri? = null
    private var jsonFilePath: String? = null
    private var inputVideoPath: String? = null
    private var imagesFolderPath: String? = null
    private var videoTemplate: VideoTemplate? = null
    private var outputVideoPath: String? = null
    /**
     * Pixel size of the input video, read from its metadata; prepareVideo uses it for both the
     * output format and the overlay, so the output matches the input's dimensions.
     */
    protected var videoHeightIn : Int=0
    protected var videoWidthIn : Int=0
    private var lottieJsonObject: JSONObject?=null
    /**
     * Frames per second taken from the animation JSON's "fr" value and used as the output video's
     * frame rate.
     */
    private var frameRate =0
    /**
     * Decoded image assets keyed by the asset's "p" file name, which is the same name the image
     * delegate looks up through asset.fileName.
     */
    var bitmaplist: MutableMap<String, Bitmap> = mutableMapOf()
    var lottieDrawable: LottieDrawable? =null
    interface OnComplateListener {
        fun onComplate()
    }

    /**
     * Only starts the chain; the rest runs through ReadAssestsTask callbacks and the Lottie
     * composition listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_animation_export)

        readVariables(intent)
        initAnimationVariables()
    }

    private fun readVariables(intent: Intent) {

        // A missing extra leaves the field null; jsonFilePath is later dereferenced with !!, so a
        // missing value throws there.
        jsonFilePath = intent.extras?.getString("jsonFilePath")
        // The input video path arrives under the extra named backgroundImageFilePath.
        inputVideoPath = intent.extras?.getString("backgroundImageFilePath")
        imagesFolderPath = intent.extras?.getString("imagesFolderPath")

        intent.extras?.getParcelable<VideoTemplate?>("videoTemplate")?.let { videoTemplate = it }
    }

    /**
     * Must finish before ReadAssestsTask starts, because the task reads lottieJsonObject and
     * prepareVideo later reads the sizes and frame rate set here.
     */
    private fun initAnimationVariables() {

        var retriever: MediaMetadataRetriever = MediaMetadataRetriever()
        retriever.setDataSource(inputVideoPath)
        // extractMetadata returns text, so a video without these keys fails at toInt instead of
        // giving a size of zero.
        videoWidthIn = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).toInt()
        videoHeightIn = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).toInt()
        retriever.release()

        lottieJsonObject = JSONObject(getStringFromJsonFile())

        frameRate=(lottieJsonObject!!.getInt("fr"))

        inputVideoUri = Uri(inputVideoPath)

        // Image decoding runs off the main thread; its onPostExecute continues the chain on the
        // main thread.
        ReadAssestsTask().execute()

    }

    /**
     * Reads the whole animation JSON as one string; both use blocks close the stream and reader
     * even if reading throws.
     */
    private fun getStringFromJsonFile(): String{
        return File(jsonFilePath!!).inputStream().use{
            it.bufferedReader().use{
                it.readText()
            }
        }
    }

    /**
     * Reads the JSON file a second time instead of reusing lottieJsonObject, because
     * LottieCompositionFactory takes a string.
     */
    private fun loadLottieAnimationView() {
        val json=getStringFromJsonFile()
        lottieDrawable = LottieDrawable()
        // "jokaface" is the cache key; fromJsonString returns a task that later calls either the
        // success listener or the failure listener.
        val compositionTask =LottieCompositionFactory.fromJsonString(json,"jokaface")
        compositionTask.addListener {composition->
                findViewById<LottieAnimationView>(R.id.dummyLottie).setComposition(composition)
                // When no image assets were decoded, no delegate is set, and the view keeps its
                // default image lookup.
                if (bitmaplist.isNotEmpty()) {
                    findViewById<LottieAnimationView>(R.id.dummyLottie)
                        .setImageAssetDelegate(object : ImageAssetDelegate {
                            override fun fetchBitmap(asset: LottieImageAsset): Bitmap? {
                                // Returns null for a name that was not decoded in ReadAssestsTask.
                                return bitmaplist[asset.fileName]
                            }

                        })
                }

                // The drawable is taken from the view after the composition is set, so it already
                // holds the composition given to the overlay.
                lottieDrawable = findViewById<LottieAnimationView>(R.id.dummyLottie).drawable as LottieDrawable

                prepareVideo()

        }.addFailureListener { result ->
            Log.e("ZZZZ","Lottiecompsitionfactoru fail : " + result.localizedMessage)

        }

    }
    fun prepareVideo() {
        val mediaObjectFactory = AndroidMediaObjectFactory(applicationContext)
        // If lottieDrawable is null, nothing is composed and no listener callback fires.
        if(lottieDrawable!=null) {
            val listener: IProgressListener = object : IProgressListener {
                override fun onMediaPause() {
                    System.out.print("onmediapause")
                }

                override fun onMediaStop() {
                    System.out.print("onMediaStop")
                }

                override fun onMediaStart() {
                    Log.e("ZZZZZ", "Generating Video")
                }

                override fun onMediaProgress(progress: Float) {
                    Log.e("ZZZZZ", "onMediaProgress : " + (progress * 100))
                }

                // After composing ends, the input's audio decides the next step: with audio it
                // runs ProcessVideoHasAudioTask, otherwise it plays the composed file directly.
                override fun onMediaDone() {
                    if (isVideoHaveAudioTrack(inputVideoPath)) {

                        ProcessVideoHasAudioTask().execute()
                    } else {
                        playVideo(outputVideoPath)
                    }

                }

                override fun onError(exception: Exception?) {
                    Log.e("ZZZZZZ", "onError " + exception)
                }
            }
            val mediaComposer = MediaComposer(mediaObjectFactory, listener)
            mediaComposer.addSourceFile(inputVideoUri)
            // The composed video is written to anim_input.mp4 at the external storage root.
            outputVideoPath= File(Environment.getExternalStorageDirectory().path, "anim_input.mp4").absolutePath
            mediaComposer.setTargetFile(outputVideoPath)

            // An H.264 ("video/avc") output at the input's own width and height.
            val videoFormat =
                VideoFormatAndroid("video/avc", videoWidthIn, videoHeightIn)
            videoFormat.videoBitRateInKBytes = 5000
            videoFormat.videoFrameRate = frameRate
            videoFormat.videoIFrameInterval = 5
            videoFormat.setInteger("max-input-size", 0)

            mediaComposer.setTargetVideoFormat(videoFormat)

            val openGLUtil = mediaObjectFactory.eglUtil
            val cacheManager: CacheManager = getKoin().get()
            val isPremium = cacheManager.isUserPremium()
            // The overlay gets the same width and height as the output format, along with the
            // drawable and the user's premium flag read from CacheManager through Koin.
            mediaComposer.addVideoEffect(OverlayEffect(this, 0, openGLUtil, videoWidthIn, videoHeightIn,lottieDrawable,isPremium))

            mediaComposer.start()
        }
    }
    /**
     * METADATA_KEY_HAS_AUDIO gives "yes" when an audio track exists and null otherwise, so both
     * cases are checked.
     */
    private fun isVideoHaveAudioTrack(videoPath: String?):Boolean {
        var retriever= MediaMetadataRetriever()
        retriever.setDataSource(videoPath)
        var audio= retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)
        retriever.release()
        return audio != null && audio.equals("yes")
    }

    /**
     * runOnUiThread lets this be called from the composer's listener as well as from the main
     * thread, because VideoView must be touched on the UI thread.
     */
    private fun playVideo(finalPath: String?) {
        runOnUiThread {
            findViewById<VideoView>(R.id.animationVV).setVideoPath(finalPath)
            findViewById<VideoView>(R.id.animationVV).start()
        }
    }

    /**
     * Runs in the background and builds a path of the form JokeFace_yyyyMMdd_HHmmss.mp4 under
     * external storage, using Locale.US so the digits stay ASCII.
     */
    inner class ProcessVideoHasAudioTask:AsyncTask<Void,Void,Boolean>(){

        override fun doInBackground(vararg params: Void?): Boolean {
            val format = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())

            val finalPath= File(Environment.getExternalStorageDirectory()?.absolutePath + "/JokeFace_" + format +".mp4" ).absolutePath
            return true
        }

    }

    /**
     * Decodes every image asset named in the animation JSON into bitmaplist before the composition
     * is built.
     */
    inner class ReadAssestsTask : AsyncTask<Void, Void, Boolean>() {
        override fun doInBackground(vararg params: Void): Boolean {
            val images = lottieJsonObject?.getJSONArray("assets")
            if(images != null){
                for (i in 0 until images.length()) {
                 // Precomposition assets carry layers, not an image "p".
                 if (!images.getJSONObject(i).has("p")) continue
                 var imageName=images.getJSONObject(i).getString("p")
                 var imageFile= File(imagesFolderPath,imageName)
                 var options = BitmapFactory.Options()
                 options.inScaled = true
                 options.inDensity =
                 applicationContext.getResources().getDisplayMetrics().densityDpi
                 options.inPreferredConfig = Bitmap.Config.ARGB_8888

                 // The !! throws if BitmapFactory cannot decode the file, and a missing file
                 // throws when the FileInputStream is opened.
                 bitmaplist[imageName]=FileInputStream(imageFile).use { BitmapFactory.decodeStream(it,null,options) }!!

                }
            }
            return true
        }

        override fun onPostExecute(result: Boolean?) {
            loadLottieAnimationView()
        }
    }
    /**
     * Picks an ExoPlayer source from the URI's inferred content type: DASH, SmoothStreaming, HLS,
     * or a progressive file for TYPE_OTHER.
     */
    private fun buildMediaSource(uri: android.net.Uri): MediaSource {
        val dataSourceFactory =
            DefaultDataSourceFactory(this, Util.getUserAgent(this, "jokeface"))
        return when (val type = Util.inferContentType(uri)) {
            C.TYPE_DASH -> DashMediaSource.Factory(
                dataSourceFactory
            ).createMediaSource(uri)
            C.TYPE_SS -> SsMediaSource.Factory(
                dataSourceFactory
            ).createMediaSource(uri)
            C.TYPE_HLS -> HlsMediaSource.Factory(
                dataSourceFactory
            ).createMediaSource(uri)
            C.TYPE_OTHER -> ProgressiveMediaSource.Factory(
                dataSourceFactory
            ).createMediaSource(uri)
            else -> {
                // Any content type other than these four is rejected with an exception.
                throw IllegalStateException("UnSupportedType")
            }
        }
    }
}
