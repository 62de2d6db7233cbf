/*
 * Posts the save-success UI update onto the activity's UI thread.
 */
package com.peldalix.jokefaces.ui.activity

class SaveSuccessRunnable(internal val activity: ShareAnimationActivity) : Runnable {
    override fun run() {
        activity.runOnUiThread(SaveSuccessUiRunnable(this))
    }
}
