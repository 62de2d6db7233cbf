/*
 * Loops the prepared player's video and starts playback as soon as preparation completes.
 */
package com.peldalix.jokefaces.ui.activity

import android.media.MediaPlayer

internal object LoadingVideoPreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer?) {
        player?.isLooping = true
        player?.start()
    }
}
