/*
 * Subclasses put their work in customClick, and onClick gates each call using the monotonic clock.
 */
package com.peldalix.jokefaces.helper

import android.os.SystemClock
import android.view.View

/**
 * Mis-click prevention: a second tap on the same listener within 800 ms is dropped, so a double
 * tap opens a screen or sends a request only once. The first tap always passes.
 */
abstract class CustomOnClickListener : View.OnClickListener {

    private var lastClickTime: Long = 0

    abstract fun customClick(v: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // Dropped taps do not move lastClickTime, and each listener instance keeps its own time.
        if (lastClickTime != 0L && now - lastClickTime < 800) return
        lastClickTime = now
        customClick(v)
    }
}
