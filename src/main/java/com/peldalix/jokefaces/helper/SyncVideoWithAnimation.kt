/*
 * Keeps a Lottie poster animation, layered over a video, in step with the video's playback, using
 * a seek bar as the shared clock. sync parses the cached JSON into a composition and loads its
 * images from the app's files directory. It reads the video duration and starts the video and
 * seek-bar polling once the player is prepared. A main-thread handler runs seekbarUpdater every 25
 * ms while isPlaying is true, and each seek-bar change is mapped onto a Lottie frame. Pressing
 * play after a pause restarts from the beginning through resetAnimation and sync.
 */
package com.peldalix.jokefaces.helper

import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.peldalix.jokefaces.R
import com.peldalix.jokefaces.api.models.VideoTemplateLite
import com.peldalix.jokefaces.ui.views.MyVideoView
import java.io.File
import java.io.FileInputStream
import org.jetbrains.anko.runOnUiThread
import org.jetbrains.anko.windowManager

/**
 * Constructing the class reads jsonFile and wires the button and seek bar; nothing plays until
 * sync is called.
 */
class SyncVideoWithAnimation(
    val context: Context,
    val posterLAV: LottieAnimationView,
    val andVV: MyVideoView,
    var videoTemplate: VideoTemplateLite,
    var videoFile: File,
    val seekBar: SeekBar,
    val seekBarLayout: View,
    val playPauseIV: ImageView,
    val videoContainerRL: View,
    var jsonFile: File,
    var backgroundImage: ImageView,
    var listener: ISyncVideoAnimationListener
) {

    private var itemWidth: Int = 0
    private var itemHeight: Int = 0
    /**
     * Video position captured by pauseAnimation and restored by resumeAnimation; every reset path
     * sets it back to 0.
     */
    private var lastPosition: Int = 0
    var imagesFolderPath = ""
    var jsonStr = ""
    /**
     * Gates the polling loop, because seekbarUpdater reposts itself only while this is true; it
     * also decides what the play/pause button does.
     */
    var isPlaying = true
    var lottieDrawable = LottieDrawable()
    private var isStartDragging = false
    /**
     * Bound to the main looper so the polled seek-bar writes, and the Lottie frame changes they
     * trigger, run on the UI thread.
     */
    val mHandler = Handler(Looper.getMainLooper())

    private val seekbarUpdater = object : Runnable {
        override fun run() {

            if (isPlaying) {
                andVV.currentPosition
                val progress = andVV.videoProgress
                // The bar only moves forward: a zero reading or one below the current value is
                // ignored, so returning to 0 is done elsewhere by writing seekBar.progress
                // directly.
                if (!isStartDragging && (seekBar.progress < progress && progress != 0)) {
                    seekBar.progress = progress
                }
                // Reposting keeps the loop alive; once isPlaying is false, the next run exits
                // without reposting.
                mHandler.postDelayed(this, 25)
            }
        }
    }

    init {
        // Read once here; sync parses this cached string, so replacing jsonFile alone does not
        // change what sync loads.
        jsonStr = getStringFromJsonFile(jsonFile)
        playPauseIV.customOnClickListener {
            if (isPlaying) {
                isPlaying = false
                pauseAnimation()
            } else {
                // Play after a pause does not resume in place: frame, bar and saved position are
                // zeroed, then resetAnimation reloads and starts. The prepared listener in sync
                // hides this loading indicator again.
                listener.showLoading()
                // Cleared before the restart so the old polling loop is not left running alongside
                // the new one.
                mHandler.removeCallbacks(seekbarUpdater)
                isPlaying = true
                posterLAV.frame = 0
                seekBar.progress = 0
                lastPosition = 0
                resetAnimation(autoStart = true)
            }
        }
        // the seek bar only shows progress, touches are swallowed
        seekBar.setOnTouchListener { _: View?, _: MotionEvent? -> true }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (andVV.currentPosition.toFloat().isNaN()) {
                    prepareForAnimate()
                }
                if (!isStartDragging) {
                    // Maps progress onto the Lottie timeline in the same units as the video
                    // duration. Example: maxFrame 120, progress 2500, duration 10000 gives 30.0,
                    // truncated by toInt to frame 30.
                    posterLAV.frame = (posterLAV.maxFrame * progress / andVV.duration).toInt()
                    Log.e(
                        "PROGRESS",
                        "p:$progress - buffer: ${andVV.bufferPercentage} - video:" +
                                " ${andVV.currentPosition.toFloat() / andVV.duration} - lottie: ${posterLAV.progress} - frame: ${(progress * posterLAV.maxFrame / andVV.duration).toInt()}"
                    )
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isStartDragging = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isStartDragging = false
                Log.e("seekprogresschange", "$seekBar")
            }

        })
    }

    /**
     * Reads the whole file as UTF-8 text; a missing file makes FileInputStream throw.
     */
    fun getStringFromJsonFile(file: File): String {
        val stream = FileInputStream(file)
        val text = stream.bufferedReader().use { it.readText() }
        stream.close()
        return text
    }

    fun sync() {
        lottieDrawable = LottieDrawable()

        // A fresh random cache key on every call makes Lottie parse the JSON again instead of
        // returning an earlier cached composition.
        LottieCompositionFactory.fromJsonString(jsonStr, Math.random().toString())
            .addListener { composition ->
                posterLAV.setComposition(composition)
                // Each image asset is looked up under filesDir/JFPosters/<template dir>/poster/
                // using the asset's own directory and file name.
                posterLAV.setImageAssetDelegate { asset ->
                    val imagePath =
                        File(
                            context.filesDir,
                            "/JFPosters/${videoTemplate.dirName}/poster/${asset?.dirName}${asset?.fileName}"
                        )
                    if (!imagePath.exists()) {
                        // A missing image file falls back to the bundled empty drawable, so the
                        // composition still renders.
                        BitmapFactory.decodeResource(
                            context.resources,
                            R.drawable.empty
                        )
                    } else {
                        BitmapFactory.decodeFile(imagePath.absolutePath)
                    }
                }
                lottieDrawable = posterLAV.drawable as LottieDrawable
                val uri: Uri = Uri.parse(videoFile.absolutePath)
                andVV.setVideoURI(uri)
                val mmr = MediaMetadataRetriever()
                mmr.setDataSource(videoFile.absolutePath)
                // Read synchronously from the file as a millisecond string; the later toInt calls
                // throw if it is absent or not numeric.
                val duration =
                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                mmr.release()
                // Runs once the player is ready: starts the video, shows the poster, starts
                // polling and hides the loading indicator.
                andVV.setOnPreparedListener {
                    it.start()
                    posterLAV.visibility = View.VISIBLE
                    seekBar.max = duration.toInt() / 10
                    Log.e("seekbar", "${seekBar.max}")
                    startSeekbar(duration.toInt())
                    listener.hideLoading()
                }
                // On completion, layout and positions are reset and the bar returns to 0 on the UI
                // thread.
                andVV.setOnCompletionListener {
                    context.runOnUiThread {
                        prepareForAnimate()
                        seekBar.progress = 0

                    }
                }
            }
            .addFailureListener {
                Log.e("ZZZZ", "Lottiecompsitionfactoru fail : ${it.localizedMessage}")
            }
    }

    /**
     * Sizes the container, video and poster, resets all three positions to the start, and installs
     * the playback-state listener that swaps the button icon.
     */
    fun prepareForAnimate() {
        //set height and width
        val dm = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(dm)
        itemWidth = dm.widthPixels
        // Fixed 4:5 box from the screen width; integer division comes first, so a width of 1080
        // gives 270 * 5 = 1350, and 1082 also gives 1350.
        itemHeight = (itemWidth / 4) * 5

        videoContainerRL.layoutParams.height = itemHeight
        videoContainerRL.layoutParams.width = itemWidth

        andVV.layoutParams.height = itemHeight
        andVV.layoutParams.width = itemWidth

        posterLAV.layoutParams.height = itemHeight
        posterLAV.layoutParams.width = itemWidth
        //image path setup

        imagesFolderPath =
            File(
                File(
                    File(
                        File(context.filesDir, "/JFPosters"),
                        "/${videoTemplate.dirName}"
                    ),
                    "/poster"
                ),
                "/assets"
            ).absolutePath

        posterLAV.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        andVV.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        posterLAV.enableMergePathsForKitKatAndAbove(true)

        andVV.seekTo(0)
        posterLAV.progress = 0.0F
        seekBar.progress = 0

        andVV.setMediaControllListener(object : MyVideoView.MediaControllListener {
            override fun onComplete() {

                playPauseIV.setImageDrawable(
                    context.resources.getDrawable(
                        R.mipmap.joke_play,
                        context.theme
                    )
                )
                posterLAV.frame = 0
                // A "VIDEO" template only resets and waits for play; any other type calls sync
                // again, reloading the composition and video.
                if (videoTemplate.type == "VIDEO") {
                    resetAnimation()
                } else {
                    sync()
                }
            }

            override fun onProgress(progress: Int) {
            }

            override fun onStart() {
                super.onStart()
                playPauseIV.setImageDrawable(
                    context.resources.getDrawable(
                        R.mipmap.joke_pause,
                        context.theme
                    )
                )
                andVV.currentPosition
            }

            override fun onPause() {
                super.onPause()
            }

            override fun onStop() {
                super.onStop()
            }
        })

    }

    fun resetAnimation(restart: Boolean = false, autoStart: Boolean = false) {
        // All reset work runs inside the callback passed to Utils.clearCache.
        Utils.clearCache(0L) {
            seekBar.progress = 0
            andVV.pause()
            // The paused position in ms maps onto the Lottie timeline as in onProgressChanged.
            posterLAV.frame = (posterLAV.maxFrame * andVV.currentPosition / andVV.duration).toInt()
            lastPosition = 0
            isPlaying = false
            mHandler.removeCallbacks(seekbarUpdater)

            if (restart) {
                prepareForAnimate()
            }
            // With autoStart, sync reloads both media and resumeAnimation starts polling from
            // lastPosition, which is 0 here; otherwise only the play icon is shown.
            if (autoStart) {
                sync()
                resumeAnimation()
            } else {
                playPauseIV.setImageDrawable(
                    context.resources.getDrawable(
                        R.mipmap.joke_play,
                        context.theme
                    )
                )
            }

        }

    }

    fun pauseAnimation() {
        posterLAV.pauseAnimation()
        // The position is captured before suspend so it comes from the still-active player.
        val currentPosition = andVV.currentPosition
        andVV.suspend()
        lastPosition = currentPosition
        playPauseIV.setImageDrawable(
            context.resources.getDrawable(
                R.mipmap.joke_play,
                context.theme
            )
        )
        isPlaying = false
        mHandler.removeCallbacks(seekbarUpdater)
    }

    fun resumeAnimation() {
        playPauseIV.setImageDrawable(
            context.resources.getDrawable(
                R.mipmap.joke_pause,
                context.theme
            )
        )
        // resume comes before seekTo so the seek applies to the resumed player.
        andVV.resume()
        andVV.seekTo(lastPosition)

        isPlaying = true
        mHandler.postDelayed(seekbarUpdater, 25)
    }

    internal fun startSeekbar(duration: Int) {
        // Replaces the max set in the prepared listener with the full duration, the same scale
        // that onProgressChanged divides by.
        seekBar.max = duration
        Log.e("Duration", duration.toString())
        mHandler.postDelayed(seekbarUpdater, 25)
    }

    fun stop() {
        // Polling is stopped before playback so no queued tick writes to the bar afterwards.
        mHandler.removeCallbacks(seekbarUpdater)
        seekBar.progress = 0
        andVV.stopPlayback()
    }
}
