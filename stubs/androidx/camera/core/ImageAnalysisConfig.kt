/*
 * Stand-in for androidx.camera.core.ImageAnalysisConfig of CameraX 1.0.0-alpha (not served): the
 * builder calls the app makes.
 */
package androidx.camera.core

import android.os.Handler

/**
 * This stub's ImageAnalysis reads only callbackHandler; in CameraX the lens and reader mode choose
 * the camera and the frames.
 */
class ImageAnalysisConfig private constructor(
    val lensFacing: CameraX.LensFacing,
    val callbackHandler: Handler?,
    val imageReaderMode: ImageAnalysis.ImageReaderMode
) {
    class Builder {
        private var lensFacing = CameraX.LensFacing.BACK
        private var callbackHandler: Handler? = null
        private var imageReaderMode = ImageAnalysis.ImageReaderMode.ACQUIRE_NEXT_IMAGE

        fun setLensFacing(lensFacing: CameraX.LensFacing) = apply { this.lensFacing = lensFacing }
        fun setCallbackHandler(handler: Handler) = apply { callbackHandler = handler }
        fun setImageReaderMode(mode: ImageAnalysis.ImageReaderMode) = apply { imageReaderMode = mode }
        fun build() = ImageAnalysisConfig(lensFacing, callbackHandler, imageReaderMode)
    }
}
