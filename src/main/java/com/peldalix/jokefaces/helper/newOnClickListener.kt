/*
 * Guards an optional click action: taps within 800 ms of the last accepted one are ignored, and
 * while offline a Snackbar shows the cached alert text instead of running the action.
 */
package com.peldalix.jokefaces.helper

import android.os.SystemClock
import android.view.View
import com.google.android.material.snackbar.Snackbar

class newOnClickListener(private val action: ((View?) -> Unit)? = null) : View.OnClickListener {

    //  Mis-clicking prevention, using threshold of 800 ms
    override fun onClick(v: View?) {

        if (SystemClock.elapsedRealtime() - mLastClickTime < 800) return
        // This is stored before the network check, so an offline tap also restarts the 800 ms
        // window.
        mLastClickTime = SystemClock.elapsedRealtime()

        if(!Utils.isNetworkAvailable()){

            v?.let { view ->
                Snackbar.make(view, Utils.getStaticString("COMMON_INTERNET_CONNECTION_ALERT_MESSAGE_DESCRIPTION"), Snackbar.LENGTH_SHORT).show()
            }

            return
        }


        action?.invoke(v)
    }
}
