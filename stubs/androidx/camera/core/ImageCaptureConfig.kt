/*
 * Stand-in for androidx.camera.core.ImageCaptureConfig of CameraX 1.0.0-alpha (not served): the
 * builder calls the app makes.
 */
package androidx.camera.core

import android.util.Rational

class ImageCaptureConfig private constructor(
    val lensFacing: CameraX.LensFacing,
    val captureMode: ImageCapture.CaptureMode,
    val targetAspectRatio: Rational?,
    val targetRotation: Int
) {
    class Builder {
        private var lensFacing = CameraX.LensFacing.BACK
        private var captureMode = ImageCapture.CaptureMode.MIN_LATENCY
        private var targetAspectRatio: Rational? = null
        private var targetRotation = 0

        fun setLensFacing(lensFacing: CameraX.LensFacing) = apply { this.lensFacing = lensFacing }
        fun setCaptureMode(captureMode: ImageCapture.CaptureMode) = apply { this.captureMode = captureMode }
        fun setTargetAspectRatio(aspectRatio: Rational) = apply { targetAspectRatio = aspectRatio }
        fun setTargetRotation(rotation: Int) = apply { targetRotation = rotation }
        fun build() = ImageCaptureConfig(lensFacing, captureMode, targetAspectRatio, targetRotation)
    }
}
