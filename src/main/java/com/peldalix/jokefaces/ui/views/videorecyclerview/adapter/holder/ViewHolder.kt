/*
 * Sets up one grid cell of a template list and drives its loading indicator, its Lottie poster
 * animation and, for video templates, its video player. bind sizes the cell's views from the
 * screen width and starts a vector loader that keeps restarting itself. playVideo and
 * playAnimation build a PosterHelper off the main thread, wait for the poster to be prepared, then
 * switch to the main thread to show either an image-backed looping Lottie animation or the player.
 * The onStart and onStop callbacks toggle the poster view and video loader, sharing hideLoaderJob
 * so that a stop cancels a pending hide. Every later call reads the model stored by bind, so bind
 * must run first.
 */
package com.peldalix.jokefaces.ui.views.videorecyclerview.adapter.holder

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.cardview.widget.CardView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieImageAsset
import com.peldalix.jokefaces.R
import com.peldalix.jokefaces.api.models.VideoTemplate
import com.peldalix.jokefaces.api.models.ViewTypeForAnimation
import com.peldalix.jokefaces.helper.PosterHelper
import com.peldalix.jokefaces.ui.views.videorecyclerview.player.VideoPlayerView
import com.peldalix.jokefaces.ui.views.videorecyclerview.player.views.holder.VideoHolder

import java.io.File
import java.io.FileInputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import org.jetbrains.anko.runOnUiThread
import org.jetbrains.anko.windowManager

/**
 * Passes the listener up to VideoHolder and keeps its own copy, which playVideo hands to the
 * player together with this holder as the started callback.
 */
class ViewHolder(itemView: View, mOnPlayerVisibleListener: OnPlayerVisibleListener) :
    VideoHolder(itemView, mOnPlayerVisibleListener), VideoPlayerView.OnPlayerStarted,
    PosterHelper.OnPosterReadyListener {

    /**
     * Set only by bind. Before that it is null: playAnimation then returns early after resizing,
     * while playVideo would throw on its !!.
     */
    private var mVideosModel: VideoTemplate? = null
    /**
     * Replaced by a new instance on every playVideo and playAnimation call. Only the instance made
     * in playAnimation gets this holder as its listener.
     */
    private lateinit var posterHelper: PosterHelper
    private var onPlayerVisibleListener: OnPlayerVisibleListener? = mOnPlayerVisibleListener
    /**
     * Set in onStart and cancelled in onStop, so at most the latest pending hide can fire.
     */
    private var hideLoaderJob: Job? = null

    /**
     * Returns the player for VIDEO templates and the preview image for any other type, including
     * an unbound holder whose null type never matches.
     */
    override fun getVideoLayout(): View {
        return if (mVideosModel?.type == ViewTypeForAnimation.VIDEO.response)
            itemView.video
        else
            itemView.animationPreviewIV
    }


    override fun onStart() {
        itemView.posterLAV.visibility = View.VISIBLE
        // Runs on Main because it touches a view. The video loader disappears 800 ms after start
        // unless onStop cancels the job first.
        hideLoaderJob = GlobalScope.launch(Dispatchers.Main) {
            delay(800)
            itemView.loadingVectorVideoLayout.visibility = View.GONE
        }
        playAnimation()
    }

    override fun onStop() {
        // A pending hide from onStart would hide the loader restored here.
        hideLoaderJob?.cancel()
        itemView.posterLAV.visibility = View.INVISIBLE
        itemView.loadingVectorVideoLayout.visibility = View.VISIBLE
    }

    fun bind(videosModel: VideoTemplate) {
        mVideosModel = videosModel
        // The loaders of an earlier bind stop restarting themselves once replaced.
        (itemView.loadingVectorVideo?.drawable as? AnimatedVectorDrawableCompat)?.clearAnimationCallbacks()
        (itemView.loadingVector?.drawable as? AnimatedVectorDrawableCompat)?.clearAnimationCallbacks()
        val displayMetrics = DisplayMetrics()
        itemView.context.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Two columns across the screen, less 20dp of margin, with height 5/4 of width. For
        // example, 1080px at density 2.75 gives 20dp = 55px, width = (1080 − 55)/2 = 512.5, and
        // height = 512.5/4*5 = 640.625, which becomes 640; width.toInt() gives 512.
        val width = (displayMetrics.widthPixels - dpToPx(20f)) / 2
        val height = (width / 4 * 5).toInt()
        if (videosModel.type == ViewTypeForAnimation.VIDEO.response) {
            // Each LayoutParams class has to match the container the view sits in. Changing the
            // item layout's nesting means changing these classes too.
            itemView.video.layoutParams = FrameLayout.LayoutParams(width.toInt(), height)
            itemView.loadingAnimationRL.layoutParams = LinearLayout.LayoutParams(width.toInt(), height)
            itemView.loadingVector.layoutParams = RelativeLayout.LayoutParams(width.toInt(), height)

            val avd = AnimatedVectorDrawableCompat.create(itemView.context, R.drawable.data)
            itemView.loadingVectorVideo.setImageDrawable(avd)
            // When the animation ends, the callback posts start back to the view, so the loader
            // loops until a later bind clears the callbacks. If the view lookup returns null, the
            // safe call skips the restart.
            avd?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable?) {
                    itemView.loadingVectorVideo?.post(avd::start)
                }
            })
            itemView.loadingVectorVideoLayout.visibility = View.VISIBLE

            avd?.start()
        } else {


            itemView.animationPreviewIV.layoutParams = FrameLayout.LayoutParams(width.toInt(), height)
            itemView.loadingAnimationRL.layoutParams = LinearLayout.LayoutParams(width.toInt(), height)
            itemView.loadingVector.layoutParams = RelativeLayout.LayoutParams(width.toInt(), height)

            val avd = AnimatedVectorDrawableCompat.create(itemView.context, R.drawable.data)
            itemView.loadingVector.setImageDrawable(avd)
            avd?.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable?) {
                    itemView.loadingVector?.post(avd::start)
                }
            })
            // The poster card stays unclickable until playAnimation has shown the image animation
            // and hidden this loader.
            itemView.posterCV.isClickable = false
            itemView.loadingVectorLayout.visibility = View.VISIBLE

            avd?.start()
        }


    }

    /**
     * Does nothing. Poster readiness is acted on inside playAnimation's coroutines, even though
     * playAnimation registers this holder as the listener.
     */
    override fun onPosterReady(videoTamplate: VideoTemplate) {
    }

    override fun stopVideo() {

    }


    override fun isPlaying(): Boolean {
        // The player is looked up by id with a safe call, so a missing player counts as not
        // playing.
        return itemView.video?.isPlaying() ?: false
    }

    override fun playVideo() {
        // Requires a prior bind because of the !!.
        posterHelper = PosterHelper(mVideosModel!!, itemView.context)
        GlobalScope.launch(Dispatchers.IO) {
            posterHelper.preparePosterAnimation()
            // After preparation, VIDEO templates get the player initialised and started on Main.
            // Every type then runs playAnimation, which creates its own PosterHelper and replaces
            // this one.
            posterHelper.isPosterReady {
                if (mVideosModel?.type?.equals(ViewTypeForAnimation.VIDEO.response) == true) {
                    GlobalScope.launch {
                        withContext(Dispatchers.Main) {
                            itemView.video.initPlayer(mVideosModel!!, onPlayerVisibleListener!!, this@ViewHolder)
                            itemView.video.playVideo()
                        }
                    }
                }
                playAnimation()
            }
        }
    }

    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, itemView.context.resources.displayMetrics)
    }

    fun playAnimation() {


        // Skips all work while the poster is already animating, so overlapping calls from onStart
        // and playVideo do not restart it.
        if (!itemView.posterLAV.isAnimating) {
            itemView.context.runOnUiThread {
                val displayMetrics = DisplayMetrics()
                itemView.context.windowManager.defaultDisplay.getMetrics(displayMetrics)
                val width = (displayMetrics.widthPixels - dpToPx(20f)) / 2
                val height = (width / 4 * 5).toInt()
                if (mVideosModel?.type?.equals(ViewTypeForAnimation.VIDEO.response) == true) {
                    itemView.video.layoutParams.height = height
                }
                itemView.posterLAV.layoutParams.height = height
                // Renders the Lottie view in software and turns on its merge-path support for
                // KitKat and above.
                itemView.posterLAV.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                itemView.posterLAV.enableMergePathsForKitKatAndAbove(true)

            }
            // The resize above still runs for an unbound holder; only the poster work below needs
            // the model.
            if (mVideosModel == null)
                return
            posterHelper = PosterHelper(mVideosModel!!, itemView.context)
            posterHelper.onPosterReadyListener = this
            // An unprepared poster is prepared on IO first and its loader hides 300 ms after
            // display. An already-prepared one skips preparation but waits 1000 ms. In both
            // branches POSTER templates get the image animation, while any other type only has its
            // composition loaded.
            if (!posterHelper.isPosterReady()) {
                GlobalScope.launch(Dispatchers.IO) {
                    async {
                        // runBlocking holds this IO worker until preparation and the main-thread
                        // display step have both finished.
                        runBlocking {
                            posterHelper.preparePosterAnimation()

                            withContext(Dispatchers.Main) {
                                if (posterHelper.videoTamplate.type == ViewTypeForAnimation.POSTER.response) {

                                    showImageAnimation()
                                    delay(300)
                                    itemView.loadingVectorLayout.visibility = View.INVISIBLE
                                    itemView.posterCV.isClickable = true
                                } else {
                                    prepareVideoAnimation()
                                }
                            }
                        }

                    }
                }

            } else {

                GlobalScope.launch(Dispatchers.Main) {
                    if (posterHelper.videoTamplate.type == ViewTypeForAnimation.POSTER.response) {
                        showImageAnimation()
                        delay(1000)
                        itemView.loadingVectorLayout.visibility = View.INVISIBLE
                        itemView.posterCV.isClickable = true

                    } else {
                        prepareVideoAnimation()
                    }
                }
            }
        }

    }

    /**
     * Puts the background file onto the preview image, then, when JSON is present, loops the
     * Lottie poster over it without end.
     */
    internal fun showImageAnimation() {
        try {
            if (mVideosModel?.backGroundImagePath != null) {

                var bitmap = FileInputStream(File(mVideosModel?.backGroundImagePath!!)).use { BitmapFactory.decodeStream(it) }
                itemView.animationPreviewIV.setImageBitmap(bitmap)
            }
            itemView.posterLAV.cancelAnimation()
            if (mVideosModel?.animationJson != null) {
                // A fresh random cache key on each call, so Lottie does not serve a composition
                // cached under an earlier key.
                itemView.posterLAV.setAnimationFromJson(mVideosModel?.animationJson, Math.random().toString())
                itemView.posterLAV.imageAssetsFolder = ""
                itemView.posterLAV.setImageAssetDelegate(object : ImageAssetDelegate {
                    override fun fetchBitmap(asset: LottieImageAsset): Bitmap? {
                        val rootFile = itemView.context.filesDir
                        // Image assets are read from filesDir/JFPosters/<dirName>/poster/ followed
                        // by the asset's own folder and file name.
                        val file = File(rootFile, "/JFPosters/${mVideosModel?.dirName}/poster/${asset.dirName}${asset.fileName}")
                        var bitmap: Bitmap? = null
                        if (!file.exists()) {
                            // A missing asset falls back to the bundled placeholder, so the layer
                            // still gets a bitmap.
                            bitmap = BitmapFactory.decodeResource(itemView.resources, R.drawable.empty)
                        } else {
                            bitmap = BitmapFactory.decodeFile(file.absolutePath)

                        }
                        return bitmap
                    }
                })
                itemView.posterLAV.repeatCount = LottieDrawable.INFINITE
                itemView.posterLAV.playAnimation()
            }
        } catch (e: Exception) {
            // A failure is only logged. playAnimation still hides the loader and enables clicks
            // after its delay.
            Log.e("showImageAnimation", "poster not shown: ${e.localizedMessage}")
        } catch (e: OutOfMemoryError) {
            // OutOfMemoryError is an Error, not an Exception, so a large bitmap decode needs this
            // separate catch.
            Log.e("showImageAnimation", "poster not shown: out of memory")
        }
    }

    /**
     * Loads, but does not start, the composition for non-poster templates. It is keyed by template
     * id, so repeated loads of one template share a cache key. Missing images return null here
     * instead of the placeholder that showImageAnimation uses.
     */
    internal fun prepareVideoAnimation() {
        Log.e("prepareVideoAnimation", "${mVideosModel.toString()} animationJson:${mVideosModel?.animationJson.toString()}")
        try {
            if (mVideosModel?.animationJson != null) {
                itemView.posterLAV.setAnimationFromJson(mVideosModel?.animationJson.toString(), mVideosModel?.id.toString())
                itemView.posterLAV.imageAssetsFolder = ""
                itemView.posterLAV.setImageAssetDelegate(object : ImageAssetDelegate {
                    override fun fetchBitmap(asset: LottieImageAsset?): Bitmap? {
                        val rootFile = itemView.context.filesDir
                        val file = File(rootFile, "/JFPosters/${mVideosModel?.dirName}/poster/${asset?.dirName}${asset?.fileName}")
                        if (file.exists()) {
                            return BitmapFactory.decodeFile(file.absolutePath)
                        } else {
                            return null
                        }
                    }
                })
            }
        } catch (e: Exception) {
            Log.e("prepareVideoAnimation", e.message ?: "Hata")
        }
    }

    interface OnPlayerVisibleListener {
        /**
         * Handed to each VideoPlayerView through initPlayer in playVideo. The !! there means the
         * listener must be non-null.
         */
        fun onActivePlayerView(videoPlayerView: VideoPlayerView);
    }
}

// Child views of the item layout, looked up by id
private val View.video get() = findViewById<VideoPlayerView>(R.id.video)
/**
 * Each read repeats the lookup with nothing cached, and an absent id yields null, which the safe
 * calls in bind and isPlaying allow for.
 */
private val View.animationPreviewIV get() = findViewById<ImageView>(R.id.animationPreviewIV)
private val View.posterLAV get() = findViewById<LottieAnimationView>(R.id.posterLAV)
private val View.posterCV get() = findViewById<CardView>(R.id.posterCV)
private val View.loadingAnimationRL get() = findViewById<RelativeLayout>(R.id.loadingAnimationRL)
private val View.loadingVector get() = findViewById<ImageView>(R.id.loadingVector)
private val View.loadingVectorVideo get() = findViewById<ImageView>(R.id.loadingVectorVideo)
private val View.loadingVectorLayout get() = findViewById<LinearLayout>(R.id.loadingVectorLayout)
private val View.loadingVectorVideoLayout get() = findViewById<LinearLayout>(R.id.loadingVectorVideoLayout)
