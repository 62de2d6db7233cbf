/*
 * Runs the same steps as the save click, except that it first sets the share flag to true and does
 * not touch the save and share buttons; the container fades out, and 800 ms later the animation
 * pauses and saving starts.
 */
package com.peldalix.jokefaces.ui.activity

import android.view.View
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ShareAnimationActivityShareClick(val activity: ShareAnimationActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        activity.willShare = true
        activity.progress.show(WeakReference(activity))
        GlobalScope.launch(Dispatchers.Main) {
            activity.binding.videoContainerRL.animate().alpha(0.0f).setDuration(200)
            delay(800L)
            activity.syncVideoWithAnimation?.pauseAnimation()
            activity.saveAnimation()
        }
    }
}
