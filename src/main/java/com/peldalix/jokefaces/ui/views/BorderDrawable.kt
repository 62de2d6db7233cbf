/*
 * Draws a border around a fixed Rect as four lines of the given colour and thickness. Each line is
 * moved outward by half the thickness, so the stroke lies just outside the rectangle instead of
 * being centred on its edges.
 */
package com.peldalix.jokefaces.ui.views

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable

class BorderDrawable(bounds: Rect, val thickness: Float, color: Int) : Drawable() {

    /**
     * Holds the Rect given to the constructor; draw uses it instead of the Drawable's own bounds.
     */
    private var mBounds: Rect? = bounds
    private var mBorderPaint: Paint? = Paint()


    init {
        mBorderPaint?.strokeWidth = thickness
        mBorderPaint?.color = color
    }

    override fun draw(canvas: Canvas) {
        // Example: with left 10 and thickness 4, the line is drawn at x 8, and its 4-pixel stroke
        // covers x 6 to 10.
        mBounds?.let { canvas.drawLine(it.left.toFloat() - thickness / 2, it.top.toFloat(), it.left - thickness / 2, it.bottom.toFloat(), mBorderPaint ?: return) }
        mBounds?.let { canvas.drawLine(it.left.toFloat(), it.top.toFloat() - thickness / 2, it.right.toFloat(), it.top.toFloat() - thickness / 2, mBorderPaint ?: return) }
        mBorderPaint?.let { canvas.drawLine(mBounds!!.right.toFloat() + thickness / 2, mBounds!!.top.toFloat(), mBounds!!.right.toFloat() + thickness / 2, mBounds!!.bottom.toFloat(), it) }
        mBorderPaint?.let { canvas.drawLine(mBounds!!.left.toFloat(), mBounds!!.bottom.toFloat() + thickness / 2, mBounds!!.right.toFloat(), mBounds!!.bottom.toFloat() + thickness / 2, it) }
    }

    override fun setAlpha(alpha: Int) {
        TODO("not implemented")
    }

    override fun getOpacity(): Int {
        TODO("not implemented")
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        TODO("not implemented")
    }


}
