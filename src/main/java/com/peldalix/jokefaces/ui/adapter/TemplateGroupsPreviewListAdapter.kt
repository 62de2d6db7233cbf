/*
 * Shows video templates as cards sized two to a screen width, each card layering a Lottie poster
 * over either a still background image or a playing background video. Binding sizes the card from
 * the display, attaches a PosterHelper as its tag and, if the poster is not yet prepared, plays a
 * looping loading video while the poster is prepared on a background coroutine and then applied on
 * the main thread. For templates shown over video, the player's progress callbacks drive the
 * Lottie frame, and a restart on completion loops video and poster together. Interval
 * subscriptions started after binding are kept in rxList and disposed when a card leaves the
 * window or the adapter leaves its RecyclerView. Clicks reach onAnimationClickedListener only when
 * the poster is ready and the device reports a connection.
 */
package com.peldalix.jokefaces.ui.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.peldalix.jokefaces.BaseApplication
import com.peldalix.jokefaces.R
import com.peldalix.jokefaces.api.models.VideoTemplate
import com.peldalix.jokefaces.api.models.ViewTypeForAnimation
import com.peldalix.jokefaces.helper.PosterHelper
import com.peldalix.jokefaces.helper.customOnClickListener
import com.peldalix.jokefaces.helper.isConnected
import com.peldalix.jokefaces.helper.safelyDispose
import com.peldalix.jokefaces.ui.views.MyVideoView

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileInputStream
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jetbrains.anko.windowManager

class TemplateGroupsPreviewListAdapter(val videoTemplates: ArrayList<VideoTemplate>,
                                       val context: Context) : RecyclerView.Adapter<TemplateGroupsPreviewListAdapter.TemplatePreviewHolder>(){

    /**
     * Must be assigned before any card is clicked, because a click on a ready card while connected
     * calls it, and reading an unassigned lateinit throws.
     */
    lateinit var onAnimationClickedListener: OnAnimationClickedListener
    var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * Recomputed on each bind from the current display, and itemHeight is derived from it in the
     * same step.
     */
    var itemWidth:Float? = null
    var itemHeight:Int? = null
    /**
     * Maps a holder's hashCode to the interval subscription started two seconds after that holder
     * was bound.
     */
    val rxList: HashMap<Int, Disposable> = HashMap<Int, Disposable>()


    interface OnScrollStateListener{
        fun onStateChange(scrolling: Boolean)
    }

    interface OnAnimationClickedListener{
        fun onAnimationClicked(videoTamplate: VideoTemplate)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplatePreviewHolder {
        layoutManager = LinearLayoutManager(parent.context, RecyclerView.VERTICAL,false)
        return TemplatePreviewHolder(LayoutInflater.from(context).inflate(R.layout.item_template_groups_list_preview,parent,false))
    }

    override fun getItemId(position: Int): Long {
       // Derived from the template id's hash rather than from the position, so an item keeps its
       // id when the list is reordered.
       return videoTemplates[position].id.hashCode().toLong()
    }

    override fun getItemCount(): Int {
        return videoTemplates.size
    }

    override fun onBindViewHolder(holder: TemplatePreviewHolder, position: Int) {

        val displayMetrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Half of the screen width left after 20dp of spacing is taken off; for example, a 1080 px
        // wide screen at density 3 gives (1080 - 60) / 2 = 510 px.
        itemWidth = (displayMetrics.widthPixels-dpToPx(20f)) / 2

        // Height keeps a 4:5 width-to-height ratio and is truncated to whole pixels: 510 / 4 * 5 =
        // 637.5, stored as 637.
        itemHeight = ((itemWidth!! / 4) * 5).toInt()

        // The card, the still preview and the Lottie poster all get the same computed height.
        holder.mainCV.layoutParams.height = itemHeight!!
        holder.animationPreviewIV.layoutParams.height = itemHeight!!
        holder.posterLAV.layoutParams.height = itemHeight!!
        holder.holderPosition = position
        holder.posterLAV.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        holder.andVV.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        holder.posterLAV.enableMergePathsForKitKatAndAbove(true)

        val videoTamplate = videoTemplates[position]
        val posterHelper = PosterHelper(videoTamplate,context)
        holder.itemView.setTag(posterHelper)
        // A poster that is not ready keeps the card unclickable and shows the loading video until
        // preparation finishes.
        if(!posterHelper.isPosterReady()){
            holder.mainCV.isClickable = false
            showLoadingAnimation(holder,itemWidth!!,itemHeight!!)
            // Preparation runs on the Default pool, off the main thread, and the coroutine lives
            // in GlobalScope, so recycling the card does not cancel it; that is why the result is
            // compared with the view's tag before it is used.
            GlobalScope.launch(Dispatchers.Default){

                this.async {

                    posterHelper.preparePosterAnimation()

                    withContext(Dispatchers.Main){
                        // A card rebound to another template meanwhile keeps its new one.
                        if(holder.itemView.tag !== posterHelper) return@withContext
                        // The comparison is exact and case-sensitive: type "VIDEO" gets the still
                        // background with a looping poster, and every other type gets the
                        // background video with the poster frame driven by playback.
                        if(posterHelper.videoTamplate.type.equals("VIDEO")){
                            showImageAnimation(holder,posterHelper.videoTamplate)
                        }else{
                            prepareVideoAnimation(holder,posterHelper.videoTamplate)
                        }
                    }

                }

            }

        }else{
            // A ready poster is applied at once on the main thread, using the same type branch as
            // the background path.
            holder.mainCV.isClickable = true
            if(posterHelper.videoTamplate.type.equals("VIDEO")){
                showImageAnimation(holder,posterHelper.videoTamplate)
            }else{
                prepareVideoAnimation(holder,posterHelper.videoTamplate)
            }

        }

        // The click handler reads the helper back from the tag instead of capturing it, so a
        // recycled card acts on the template it was last bound to.
        holder.mainCV.tag = posterHelper
        holder.mainCV.customOnClickListener { view ->
            val posterHelper = view.tag as PosterHelper
            if(posterHelper.isPosterReady()){
                val connected = BaseApplication.mInstance.isConnected()
                // isConnected yields a nullable Boolean, and both null and false drop the click.
                if(connected != null && connected){
                    onAnimationClickedListener.onAnimationClicked(posterHelper.videoTamplate)
                }
            }
        }

        if(videoTamplate.is_free) {
            holder.premiumIconIV.visibility = View.GONE
        }else{
            holder.premiumIconIV.visibility = View.VISIBLE
        }

        if(videoTamplate.is_new) {
            holder.isNewIV.visibility = View.VISIBLE
        }else{
            holder.isNewIV.visibility = View.GONE
        }

        // Poster and video stay hidden behind the progress indicator until the delayed step below
        // reveals them.
        holder.posterLAV.visibility = View.INVISIBLE
        holder.andVV.visibility = View.INVISIBLE

        // Without a dispatcher, GlobalScope.launch runs on Dispatchers.Default, so the 2000 ms
        // wait happens off the main thread and only the view changes switch to Main.
        GlobalScope.launch {
            delay(2000L)

            withContext(Dispatchers.Main){
                holder.progress.visibility = View.INVISIBLE
                holder.posterLAV.visibility = View.VISIBLE
                holder.andVV.visibility = View.VISIBLE

                if (holder.andVV.visibility == View.VISIBLE && holder.itemViewType == ViewTypeForAnimation.VIDEO.type) {
                    // Ticks immediately and then every 25 ms on the io scheduler, querying the
                    // video's current position; an error is logged and ends the subscription.
                    val disposable = Observable.interval(0,25, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(object : Consumer<Long> {
                            override fun accept(element: Long) {
                                holder.andVV.getCurrentPosition()
                            }
                        }, object : Consumer<Throwable> {
                            override fun accept(t: Throwable) {
                                Log.e("Video", "currentposition not coming")
                            }
                        })

                        // Keyed by the holder's hash so that onViewDetachedFromWindow can find and
                        // dispose this holder's ticker.
                        rxList.put(holder.hashCode(), disposable)
                }

            }

        }


    }

    override fun onViewDetachedFromWindow(holder: TemplatePreviewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder.andVV.visibility != View.VISIBLE){
            holder.posterLAV.visibility = View.INVISIBLE
            holder.andVV.visibility = View.INVISIBLE
        }
        // The ticker is disposed and its entry removed so that a detached card stops polling; a
        // holder with no entry is skipped.
        val disposable = rxList.get(holder.hashCode())
        if (disposable != null) disposable.safelyDispose()
        rxList.remove(holder.hashCode())
    }

    override fun onViewAttachedToWindow(holder: TemplatePreviewHolder) {
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

        // Disposes every ticker still held when the adapter is detached from its RecyclerView.
        for (entry in rxList.entries) {
            entry.value.safelyDispose()
        }
    }

    /**
     * Looks up each card's views once, when the holder is created; holderPosition records the
     * adapter position from the latest bind.
     */
    inner class TemplatePreviewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

        val animationPreviewIV: ImageView = itemView.findViewById(R.id.animationPreviewIV)
        val premiumIconIV: ImageView = itemView.findViewById(R.id.premiumIconIV)
        val isNewIV: ImageView = itemView.findViewById(R.id.isNewIV)
        val posterLAV: LottieAnimationView = itemView.findViewById(R.id.posterLAV)
        val mainCV: CardView = itemView.findViewById(R.id.mainCV)
        val andVV: MyVideoView = itemView.findViewById(R.id.andVV)
        var exoPlayer: SimpleExoPlayer? = null
        var isVisible:Boolean = false
        var holderPosition:Int = 0
        var progress: ProgressBar = itemView.findViewById(R.id.progress)

    }

    /**
     * Plays the template's background video and steps the Lottie poster from it instead of letting
     * the animation run on its own clock. The composition is loaded in onPrepared, once the player
     * exists, with the template id as cache key. onProgress maps playback progress to a poster
     * frame, and onComplete rewinds both to zero and restarts them, so video and poster loop in
     * step.
     */
    fun prepareVideoAnimation(holder: TemplatePreviewHolder,videoTamplate: VideoTemplate){

        holder.animationPreviewIV.visibility = View.GONE

        holder.andVV.setVideoURI(Uri.parse(videoTamplate.backGroundImagePath))
        holder.andVV.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mediaPlayer: MediaPlayer?) {
                mediaPlayer!!.start()


                holder.posterLAV.setAnimationFromJson(videoTamplate.animationJson, videoTamplate.id.toString())
                holder.posterLAV.setImageAssetsFolder("")
                // Poster images are decoded from the app's files directory under
                // JFPosters/<template dirName>/poster/, followed by the asset's own dirName and
                // fileName.
                holder.posterLAV.setImageAssetDelegate(ImageAssetDelegate { lottieImageAsset ->
                    BitmapFactory.decodeFile(File(context.filesDir, "/JFPosters/" + videoTamplate.dirName + "/poster/" + lottieImageAsset?.dirName + lottieImageAsset?.fileName).absolutePath)
                })
            }

        })

        holder.andVV.mediaControllListener = object: MyVideoView.MediaControllListener{
            override fun onComplete() {

                holder.posterLAV.frame = 0
                holder.andVV.videoProgress = 0
                holder.andVV.start()
                holder.andVV.mediaControllListener = this

            }

            override fun onProgress(progress: Int) {

                // The product is taken before the division and the result is truncated; for
                // example, progress 1500 of a 3000 duration with maxFrame 90 gives frame 45.
                holder.posterLAV.frame = (progress * holder.posterLAV.maxFrame / holder.andVV.duration).toInt()

            }

        }

    }



    /**
     * Shows the bundled loading video in place of the poster while it is prepared, removes the
     * still preview and the Lottie view from layout, and keeps the card unclickable.
     */
    private fun showLoadingAnimation(holder: TemplatePreviewHolder,itemWidth:Float,itemHeight: Int){
        holder.mainCV.isClickable = false
        holder.animationPreviewIV.visibility = View.GONE
        holder.posterLAV.visibility = View.GONE
        holder.andVV.visibility = View.VISIBLE

        // The raw resource is addressed by an android.resource URI built from the package name and
        // the resource id.
        val path = "android.resource://" + context.packageName + "/" + R.raw.default_loading_video
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(context, Uri.parse(path))
        val mVideoWidth = java.lang.Float.parseFloat(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
        val mVideoHeight = java.lang.Float.parseFloat(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))
        retriever.release()
        holder.andVV.setVideoURI(Uri.parse(path))
        holder.andVV.setOnPreparedListener(object : MediaPlayer.OnPreparedListener{


            override fun onPrepared(mediaPlayer: MediaPlayer?) {

                // Looping is set here because the MediaPlayer is only handed over once the video
                // is prepared; the clip then repeats until the card's video is replaced.
                mediaPlayer!!.isLooping = true
                holder.andVV.start()

            }

        })
    }

    private fun scaleLoadingVideo(mVideoWidth: Float, mVideoHeight: Float, holder: TemplatePreviewHolder){


        var scaleX = 0.0f
        var scaleY = 0.0f
        if (mVideoWidth > itemWidth!! && mVideoHeight > itemHeight!!) {
            scaleX = mVideoWidth / itemWidth!!
            scaleY = mVideoHeight / itemHeight!!
        } else if (mVideoWidth < itemWidth!! && mVideoHeight < itemHeight!!) {
            scaleY = itemWidth!! / mVideoWidth
            scaleX = itemHeight!! / mVideoHeight
        } else if (itemWidth!! > mVideoWidth) {
            scaleY = itemWidth!! / mVideoWidth / (itemHeight!! / mVideoHeight)
        } else if (itemHeight!! > mVideoHeight) {
            scaleX = itemHeight!! / mVideoHeight / (itemWidth!! / mVideoWidth)
        }


        // Calculate pivot points, in our case crop from center
        val pivotPointX = itemWidth!! / 2
        val pivotPointY = itemHeight!! / 2

        val matrix = Matrix()
        matrix.setScale(scaleX, scaleY, pivotPointX.toFloat(), pivotPointY.toFloat())
        holder.andVV.setTransform(matrix)


    }



    /**
     * Shows the template's background as a still bitmap and loops the Lottie poster over it on its
     * own clock. The bitmap is decoded synchronously on the calling thread, which is the main
     * thread for both callers here, and use closes the stream even if decoding throws. Any running
     * poster animation is cancelled before the new composition is loaded, and the random cache key
     * makes each call build a fresh composition instead of reusing one cached under a fixed key.
     */
    fun showImageAnimation(holder: TemplatePreviewHolder,videoTamplate: VideoTemplate){
        holder.andVV.visibility = View.GONE
        holder.animationPreviewIV.visibility = View.VISIBLE
        holder.mainCV.isClickable = true


        val bitmap = FileInputStream(File(videoTamplate.backGroundImagePath)).use { BitmapFactory.decodeStream(it) } // From File
        holder.animationPreviewIV.setImageBitmap(bitmap)

        holder.posterLAV.cancelAnimation()

        holder.posterLAV.setAnimationFromJson(videoTamplate.animationJson, Math.random().toString())
        holder.posterLAV.setImageAssetsFolder("")
        holder.posterLAV.setImageAssetDelegate(ImageAssetDelegate { lottieImageAsset ->
            BitmapFactory.decodeFile(File(context.filesDir, "/JFPosters/" + videoTamplate.dirName + "/poster/" + lottieImageAsset?.dirName + lottieImageAsset?.fileName).absolutePath)
        })

        holder.posterLAV.repeatCount = LottieDrawable.INFINITE
        holder.posterLAV.playAnimation()


    }

    /**
     * Converts dp to pixels with the display density of the context's resources; at density 3,
     * 20dp gives 60 px.
     */
    private fun dpToPx(dp:Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp,
            context.resources.displayMetrics
        )
    }

    private fun buildMediaSource(uri: Uri): MediaSource {
        return ProgressiveMediaSource.Factory(DefaultDataSourceFactory(context, Util.getUserAgent(context, "JokeFace")))
            .createMediaSource(uri)
    }

}
