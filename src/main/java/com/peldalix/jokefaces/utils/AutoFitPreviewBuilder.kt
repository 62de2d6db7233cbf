/*
 * Builds a CameraX Preview shown in a TextureView that is only weakly referenced, so the use case
 * does not keep the view alive. Each new preview output re-attaches the view, gives it the
 * output's SurfaceTexture and records the buffer's size and rotation. updateTransform uses these
 * fields, and it also reruns on every layout change of the view. build is the only way to create
 * the builder, and it returns just the use case.
 */
package com.peldalix.jokefaces.utils

import android.graphics.Matrix
import android.util.Size
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
import androidx.camera.core.Preview
import androidx.camera.core.PreviewConfig
import java.lang.ref.WeakReference

/**
 * Builds the camera preview use case for a TextureView: each new preview output is attached to the
 * view, and the view's transform keeps the picture upright and fills the view without stretching it.
 */
class AutoFitPreviewBuilder private constructor(config: PreviewConfig, viewFinderRef: WeakReference<TextureView>) {

    val useCase: Preview = Preview(config)

    private var bufferRotation = 0
    private var bufferSize = Size(0, 0)

    init {
        useCase.onPreviewOutputUpdateListener = Preview.OnPreviewOutputUpdateListener { output ->
            val viewFinder = viewFinderRef.get() ?: return@OnPreviewOutputUpdateListener
            // A TextureView takes a new SurfaceTexture only when it is attached again, so it is put
            // back at the same place in its parent.
            val parent = viewFinder.parent as ViewGroup
            val index = parent.indexOfChild(viewFinder)
            parent.removeView(viewFinder)
            parent.addView(viewFinder, index)
            viewFinder.setSurfaceTexture(output.surfaceTexture)
            bufferRotation = output.rotationDegrees
            bufferSize = output.textureSize
            updateTransform(viewFinder)
        }
        viewFinderRef.get()?.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            updateTransform(view as TextureView)
        }
    }

    private fun updateTransform(viewFinder: TextureView) {
        val viewWidth = viewFinder.width.toFloat()
        val viewHeight = viewFinder.height.toFloat()
        // Before the first output or the first layout, a size is 0: no transform is set, and the
        // ratio below never divides by zero.
        if (viewWidth == 0f || viewHeight == 0f || bufferSize.width == 0 || bufferSize.height == 0) return

        val displayRotation = when (viewFinder.display?.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        // The buffer as it shows on screen: a quarter turn swaps its sides.
        val quarterTurn = (bufferRotation + displayRotation) % 180 != 0
        val bufferWidth = (if (quarterTurn) bufferSize.height else bufferSize.width).toFloat()
        val bufferHeight = (if (quarterTurn) bufferSize.width else bufferSize.height).toFloat()

        val matrix = Matrix()
        val centerX = viewWidth / 2f
        val centerY = viewHeight / 2f
        // Rotating by the negative display rotation around the view's centre undoes the display's
        // turn.
        matrix.postRotate(-displayRotation.toFloat(), centerX, centerY)
        // The view stretches the buffer to its own size; scaling one side back keeps the buffer's
        // aspect ratio and crops the overflow.
        val bufferRatio = bufferWidth / bufferHeight
        val viewRatio = viewWidth / viewHeight
        // Example: a 480x640 buffer (ratio 0.75) in a 1080x1080 view (ratio 1.0) has the smaller
        // ratio. Its height is scaled by 1.0 / 0.75 ≈ 1.33, so the top and bottom are cropped.
        if (bufferRatio > viewRatio) {
            matrix.postScale(bufferRatio / viewRatio, 1f, centerX, centerY)
        } else {
            matrix.postScale(1f, viewRatio / bufferRatio, centerX, centerY)
        }
        viewFinder.setTransform(matrix)
    }

    companion object {
        fun build(config: PreviewConfig, viewFinder: TextureView): Preview =
            AutoFitPreviewBuilder(config, WeakReference(viewFinder)).useCase
    }
}
