package com.peldalix.jokefaces.helper

/**
 * SyncVideoWithAnimation asks its screen to show the loader while the video restarts and to hide
 * it once the video is prepared.
 */
interface ISyncVideoAnimationListener {
    fun showLoading()
    fun hideLoading()
}
