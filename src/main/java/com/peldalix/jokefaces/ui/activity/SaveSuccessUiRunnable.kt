/*
 * Restores the pause icon and fades the video and poster, set to alpha 0 when the video became
 * ready, back in over 1200 ms. It then calls fadeOutSaveSuccess.
 */
package com.peldalix.jokefaces.ui.activity

import com.peldalix.jokefaces.R

internal class SaveSuccessUiRunnable(private val runnable: SaveSuccessRunnable) : Runnable {
    override fun run() {
        runnable.activity.binding.playPauseIV.setImageDrawable(runnable.activity.resources.getDrawable(R.mipmap.joke_pause, runnable.activity.theme))
        runnable.activity.binding.andVV.animate().alpha(1f).duration = 1200
        runnable.activity.binding.posterLAV.animate().alpha(1f).duration = 1200
        runnable.activity.fadeOutSaveSuccess()
    }
}
