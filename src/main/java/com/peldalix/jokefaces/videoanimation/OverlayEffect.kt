/*
 * Paints the overlay of each video frame on the canvas that the base OverlayEffect passes to
 * drawCanvas. The Lottie drawable is drawn into a reusable layer at its intrinsic size, with its
 * progress taken from the frame's timestamp. That layer is then scaled to the frame. The watermark
 * is decoded once and only for non-premium users, and without a drawable or a loaded composition
 * only the watermark is drawn.
 */
package com.peldalix.jokefaces.videoanimation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import com.airbnb.lottie.LottieDrawable
import com.peldalix.jokefaces.R
import com.peldalix.jokefaces.videoanimation.android.EglUtil

/**
 * Draws the template's Lottie animation over every video frame, stretched to the frame, and the
 * joke_filigran watermark in the bottom-right corner when the user is not premium.
 */
class OverlayEffect(
    context: Context,
    angle: Int,
    eglUtil: EglUtil,
    private val width: Int,
    private val height: Int,
    private val lottieDrawable: LottieDrawable?,
    isPremium: Boolean
) : com.peldalix.jokefaces.videoanimation.android.OverlayEffect(angle, eglUtil) {

    private val filigran: Bitmap? =
        if (isPremium) null else BitmapFactory.decodeResource(context.resources, R.mipmap.joke_filigran)

    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    /** The animation is drawn here at its own size, then scaled onto the frame. */
    private var layer: Bitmap? = null

    override fun drawCanvas(canvas: Canvas, presentationTimeUs: Long) {
        val lottie = lottieDrawable
        val composition = lottie?.composition
        if (lottie != null && composition != null) {
            // The layer is created on first use and then kept, so its size is the drawable's
            // intrinsic size at that moment. It is cleared to transparent every frame so the
            // previous frame does not show through.
            val layer = layer
                ?: Bitmap.createBitmap(lottie.intrinsicWidth, lottie.intrinsicHeight, Bitmap.Config.ARGB_8888)
                    .also { layer = it }
            layer.eraseColor(Color.TRANSPARENT)
            // The drawable belongs to the preview view: it is detached while its bounds and progress
            // change here, so its redraw requests do not reach that view from the composer's thread.
            // It draws attached: Lottie loads the template's images only through its view.
            val callback = lottie.callback
            val bounds = lottie.copyBounds()
            lottie.callback = null
            lottie.setBounds(0, 0, layer.width, layer.height)
            // The animation runs in step with the video (1 s into the video is 1 s into the
            // animation) and holds its last frame once it has ended.
            lottie.progress = (presentationTimeUs / 1000f / composition.duration).coerceIn(0f, 1f)
            lottie.callback = callback
            lottie.draw(Canvas(layer))
            lottie.callback = null
            lottie.setBounds(bounds)
            lottie.callback = callback
            canvas.drawBitmap(layer, null, Rect(0, 0, width, height), paint)
        }
        filigran?.let {
            // The watermark is a quarter of the frame width, keeps its own aspect ratio and sits a
            // fortieth of the width from the right and bottom edges. On a 720-wide frame it is 180
            // wide, with an 18-pixel margin.
            val w = width / 4
            val h = w * it.height / it.width
            val margin = width / 40
            canvas.drawBitmap(it, null,
                Rect(width - margin - w, height - margin - h, width - margin, height - margin), paint)
        }
    }
}
