/*
 * Stand-in for androidx.camera.core.ImageProxy of CameraX 1.0.0-alpha (not served): a frame given to an
 * ImageAnalysis.Analyzer.
 */
package androidx.camera.core

/**
 * This stub lacks the crop rectangle and timestamp that CameraX's ImageProxy has.
 */
interface ImageProxy : AutoCloseable {
    val width: Int
    val height: Int
    val format: Int
    val planes: Array<PlaneProxy>

    interface PlaneProxy {
        val buffer: java.nio.ByteBuffer
        val rowStride: Int
        val pixelStride: Int
    }

    override fun close()
}
