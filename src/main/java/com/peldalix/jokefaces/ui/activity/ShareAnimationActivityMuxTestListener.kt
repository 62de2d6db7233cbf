/*
 * When the audio task completes, passes this output file to the activity as the ready video, then
 * deletes the file at the activity's output path if it exists.
 */
package com.peldalix.jokefaces.ui.activity

import java.io.File

class ShareAnimationActivityMuxTestListener(private val task: ShareAnimationActivity.ProcessVideoHasAudioTask, val outputFile: File): ShareAnimationActivity.OnComplateListener {
    override fun onComplate() {
        task.activity.videoIsReady(outputFile)
        val file = File(task.activity.outputVideoPath)
        if (file.exists()) {
            file.delete()
        }
    }

}
