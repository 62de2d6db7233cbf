/*
 * Defines the abstract contract for a RecyclerView row that can start and stop video playback,
 * report whether it is playing, and expose its video view.
 */
package com.peldalix.jokefaces.ui.views.videorecyclerview.player.views.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.peldalix.jokefaces.ui.views.videorecyclerview.adapter.holder.ViewHolder

abstract class VideoHolder(
    itemView: View,
    mOnPlayerVisibleListener: ViewHolder.OnPlayerVisibleListener
) :
    RecyclerView.ViewHolder(itemView) {
    abstract fun playVideo()
    abstract fun stopVideo()
    /**
     * The nullable return lets a holder report no video view, so callers must handle null.
     */
    abstract fun getVideoLayout(): View?
    abstract fun isPlaying(): Boolean
}
