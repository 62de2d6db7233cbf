/*
 * A RecyclerView that plays the video cells in view and keeps a single player active.
 * playingHolders records which VideoHolders have been started, so each visible cell is started
 * only once by the checks run after layout and when scrolling stops. A detached cell is stopped
 * and dropped from the set, so it starts again when it comes back. The list is the
 * OnPlayerVisibleListener that the adapter passes to its holders, and onActivePlayerView pauses
 * the previous player when another one takes over.
 */
package com.peldalix.jokefaces.ui.views.videorecyclerview.player.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.peldalix.jokefaces.ui.views.videorecyclerview.adapter.holder.ViewHolder
import com.peldalix.jokefaces.ui.views.videorecyclerview.player.VideoPlayerView
import com.peldalix.jokefaces.ui.views.videorecyclerview.player.views.holder.VideoHolder

/**
 * Starts every cell that is on screen once the list has been laid out or comes to rest, and stops
 * a cell when it leaves the window. Only one cell video plays at a time: a cell that becomes the
 * active player pauses the previous one.
 */
class AutoPlayVideoRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), ViewHolder.OnPlayerVisibleListener {

    private val playingHolders = HashSet<VideoHolder>()
    private var activePlayerView: VideoPlayerView? = null

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) playVisibleVideos()
            }
        })
        addOnChildAttachStateChangeListener(object : OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}

            override fun onChildViewDetachedFromWindow(view: View) {
                // Poster cells have no VideoHolder, so the safe cast returns for them.
                val holder = getChildViewHolder(view) as? VideoHolder ?: return
                if (playingHolders.remove(holder)) holder.stopVideo()
            }
        })
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Layout also runs during scrolling, and starting only at rest skips the cells that are
        // merely passing through.
        if (scrollState == SCROLL_STATE_IDLE) playVisibleVideos()
    }

    private fun playVisibleVideos() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val holder = getChildViewHolder(child) as? VideoHolder ?: continue
            // Skipping holders without a video layout, and holders already started, keeps repeated
            // layouts from restarting a video.
            if (holder.getVideoLayout() == null || playingHolders.contains(holder)) continue
            // A cell counts as on screen when any part of it lies within the list's bounds.
            if (child.bottom > 0 && child.top < height) {
                playingHolders.add(holder)
                holder.playVideo()
            }
        }
    }

    override fun onActivePlayerView(videoPlayerView: VideoPlayerView) {
        // A view that reports again is not paused. A previous player that is already paused or
        // idle is left as it is.
        if (activePlayerView != videoPlayerView && activePlayerView?.isPlaying() == true) {
            activePlayerView?.pause()
        }
        activePlayerView = videoPlayerView
    }
}
