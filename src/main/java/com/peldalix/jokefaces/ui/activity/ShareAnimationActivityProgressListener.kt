/*
 * Receives progress callbacks from the video render: start and progress are only logged, and pause
 * and stop are only printed. When rendering finishes, it runs the audio task if the source video
 * has an audio track; otherwise it hands the output file to the activity as ready. On error, it
 * resets the activity's sharing state on the UI thread.
 */
package com.peldalix.jokefaces.ui.activity

import android.util.Log
import com.peldalix.jokefaces.helper.Utils
import com.peldalix.jokefaces.videoanimation.android.AndroidMediaObjectFactory
import com.peldalix.jokefaces.videoanimation.mydomain.IProgressListener
import java.io.File

class ShareAnimationActivityProgressListener(val outputFile: File, private val activity: ShareAnimationActivity, private val factory: AndroidMediaObjectFactory) :IProgressListener {
    override fun onMediaPause() {
        print("onmediapause")
    }

    override fun onMediaStop() {
        print("onMediaStop")
    }

    override fun onMediaStart() {
        Log.e("ZZZZZ", "Generating Video")
    }

    override fun onMediaProgress(progress: Float) {
        // Progress is scaled by 100 only for the log, so 0.5 logs as 50.0.
        Log.e("ZZZZZ", "onMediaProgress : " + progress * 100)
    }

    override fun onMediaDone() {
        // The audio check reads the source video file, not the rendered output file.
        if (activity.isVideoHaveAudioTrack(activity.videoFile.absolutePath)) {
            activity.ProcessVideoHasAudioTask().execute()
        } else {
            activity.videoIsReady(outputFile)
        }
    }

    override fun onError(exception: Exception?) {
        Log.e("ZZZZZZ", "onError $exception")
        // The render failed: the progress and loader go, the buttons come back and the user is told.
        activity.runOnUiThread {
            activity.willShare = false
            activity.progress.dismiss()
            activity.hideLoadingVideo()
            activity.toast(Utils.getStaticString("JOKEFACES_ERROR_OCCURED"))
        }
    }
}
