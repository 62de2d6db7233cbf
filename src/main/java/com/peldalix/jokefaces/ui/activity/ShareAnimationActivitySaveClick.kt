/*
 * Handles the save button: disables save and share and shows the progress dialog, then on the main
 * thread fades the video container out, waits 800 ms, pauses the synced animation if there is one,
 * and starts saving.
 */
package com.peldalix.jokefaces.ui.activity

import android.view.View
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ShareAnimationActivitySaveClick(val activity: ShareAnimationActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.binding.saveTV.isEnabled = false
        activity.binding.shareTV.isEnabled = false
        activity.progress.show(WeakReference(activity))
        GlobalScope.launch(Dispatchers.Main) {
            activity.binding.videoContainerRL.animate().alpha(0.0f).setDuration(200)
            delay(800L)
            activity.syncVideoWithAnimation?.pauseAnimation()
            activity.saveAnimation()
        }
    }
}
