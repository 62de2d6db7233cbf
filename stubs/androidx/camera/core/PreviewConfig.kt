/*
 * Stand-in for androidx.camera.core.PreviewConfig of CameraX 1.0.0-alpha (not served): the builder
 * calls the app makes and the values Preview reads back.
 */
package androidx.camera.core

import android.util.Rational
import android.util.Size

class PreviewConfig private constructor(
    val lensFacing: CameraX.LensFacing,
    val targetResolution: Size?,
    val targetAspectRatio: Rational?,
    val targetRotation: Int
) {
    class Builder {
        private var lensFacing = CameraX.LensFacing.BACK
        private var targetResolution: Size? = null
        private var targetAspectRatio: Rational? = null
        private var targetRotation = 0

        fun setLensFacing(lensFacing: CameraX.LensFacing) = apply { this.lensFacing = lensFacing }
        fun setTargetResolution(resolution: Size) = apply { targetResolution = resolution }
        fun setTargetAspectRatio(aspectRatio: Rational) = apply { targetAspectRatio = aspectRatio }
        fun setTargetRotation(rotation: Int) = apply { targetRotation = rotation }
        fun build() = PreviewConfig(lensFacing, targetResolution, targetAspectRatio, targetRotation)
    }
}
