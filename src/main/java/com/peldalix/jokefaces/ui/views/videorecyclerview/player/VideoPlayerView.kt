/*
 * A MyVideoView for list cells that reports its start and stop to the cell and announces itself to
 * the list before playing. initPlayer must run before playVideo, because it stores the list
 * listener, mutes the view, makes each prepared player loop and opens the template's video.
 * playVideo first makes this the list's active player, which pauses the one playing before. It
 * then starts playback at once or, while the player is still preparing, marks playback as wanted.
 */
package com.peldalix.jokefaces.ui.views.videorecyclerview.player

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.peldalix.jokefaces.api.models.VideoTemplate
import com.peldalix.jokefaces.ui.views.MyVideoView
import com.peldalix.jokefaces.ui.views.videorecyclerview.adapter.holder.ViewHolder

/**
 * The muted, looping player of a list cell. initPlayer loads the template's downloaded background
 * video; playVideo makes this the list's active player and starts it. OnPlayerStarted hears when
 * playback really starts and stops.
 */
class VideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MyVideoView(context, attrs, defStyleAttr) {

    private var onPlayerVisibleListener: ViewHolder.OnPlayerVisibleListener? = null

    fun initPlayer(
        videoTemplate: VideoTemplate,
        onPlayerVisibleListener: ViewHolder.OnPlayerVisibleListener,
        onPlayerStarted: OnPlayerStarted
    ) {
        this.onPlayerVisibleListener = onPlayerVisibleListener
        setInList(true)
        // MyVideoView runs this prepared listener before it starts the player, so looping is
        // already on when playback begins.
        setOnPreparedListener { it.isLooping = true }
        mediaControllListener = object : MediaControllListener {
            override fun onComplete() {
                onPlayerStarted.onStop()
            }

            override fun onProgress(progress: Int) {
            }

            override fun onStart() {
                onPlayerStarted.onStart()
            }

            override fun onStop() {
                onPlayerStarted.onStop()
            }
        }
        // A template read from the server has no path until its poster files are on disk.
        setVideoURI(videoTemplate.backGroundImagePath?.let { Uri.parse(it) })
    }

    fun playVideo() {
        onPlayerVisibleListener?.onActivePlayerView(this)
        start()
    }

    interface OnPlayerStarted {
        fun onStart()
        fun onStop()
    }
}
