/*
 * After an 800 ms pause, swaps the loading video for the video container on the main thread and
 * turns the save and share buttons back on.
 */
package com.peldalix.jokefaces.ui.activity

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun ShareAnimationActivity.hideLoadingVideo(showVideoLayout: Boolean?) {
    delay(800L)

    withContext(Dispatchers.Main) {
        // A null flag throws here; false skips the fade-in, but the container is still made
        // visible below.
        if (showVideoLayout!!) binding!!.videoContainerRL.animate().alpha(1.0f).setDuration(200)
        binding!!.loadingVV.animate().alpha(0.0f).setDuration(200)
        binding!!.videoContainerRL.visibility = View.VISIBLE
        binding!!.loadingVV.visibility = View.GONE
        binding!!.loadingVV.stopPlayback()
        binding!!.saveTV.isEnabled = true
        binding!!.shareTV.isEnabled = true
    }
}
