package com.peldalix.jokefaces.helper.crop

import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent

/**
 * Reports drags: on each move, focusDelta is how far the focus point (the centre of all fingers)
 * moved since the previous event.
 */
class MoveGestureDetector(context: Context, private val listener: OnMoveGestureListener) {

    interface OnMoveGestureListener {
        fun onMove(detector: MoveGestureDetector): Boolean
    }

    open class SimpleOnMoveGestureListener : OnMoveGestureListener {
        override fun onMove(detector: MoveGestureDetector): Boolean = false
    }

    val focusDelta = PointF()
    private var previousFocus: PointF? = null

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP ->
                // The finger count changes, so the focus jumps: start again from the new focus.
                previousFocus = focus(event, event.actionMasked == MotionEvent.ACTION_POINTER_UP)
            MotionEvent.ACTION_MOVE -> {
                val current = focus(event, false)
                val previous = previousFocus ?: current
                focusDelta.set(current.x - previous.x, current.y - previous.y)
                // The delta is only consumed when the listener handles it.
                if (listener.onMove(this)) previousFocus = current
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> previousFocus = null
        }
        return true
    }

    private fun focus(event: MotionEvent, skipActionPointer: Boolean): PointF {
        var x = 0f
        var y = 0f
        var count = 0
        for (i in 0 until event.pointerCount) {
            if (skipActionPointer && i == event.actionIndex) continue
            x += event.getX(i)
            y += event.getY(i)
            count++
        }
        return if (count == 0) PointF() else PointF(x / count, y / count)
    }
}
