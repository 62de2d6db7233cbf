/*
 * Stand-in for androidx.camera.core.ImageAnalysis of CameraX 1.0.0-alpha (not served): when bound it
 * gives the analyzer one frame (the luminance plane of what CameraDevice sees) on the configured
 * callback handler (the main thread when none is set).
 */
package androidx.camera.core

import android.graphics.ImageFormat
import android.os.Handler
import android.os.Looper
import java.nio.ByteBuffer

class ImageAnalysis(val config: ImageAnalysisConfig) : UseCase() {

    enum class ImageReaderMode { ACQUIRE_LATEST_IMAGE, ACQUIRE_NEXT_IMAGE }

    interface Analyzer {
        fun analyze(image: ImageProxy, rotationDegrees: Int)
    }

    var analyzer: Analyzer? = null

    override fun onBind() {
        val handler = config.callbackHandler ?: Handler(Looper.getMainLooper())
        // One frame per bind, not CameraX's steady stream; the YUV_420_888 image has only its Y
        // plane, and rotation is always 0.
        handler.post {
            val current = analyzer ?: return@post
            if (!CameraX.isBound(this)) return@post
            val frame = try {
                CameraDevice.lumaFrame()
            } catch (e: Exception) {
                null
            } ?: return@post
            val (width, height, luma) = frame
            val image = LumaImageProxy(width, height, luma)
            current.analyze(image, 0)
            image.close()
        }
    }

    private class LumaImageProxy(override val width: Int, override val height: Int, luma: ByteArray) : ImageProxy {
        override val format: Int = ImageFormat.YUV_420_888
        override val planes: Array<ImageProxy.PlaneProxy> = arrayOf(object : ImageProxy.PlaneProxy {
            override val buffer: ByteBuffer = ByteBuffer.wrap(luma)
            override val rowStride: Int = width
            override val pixelStride: Int = 1
        })

        override fun close() {}
    }
}
