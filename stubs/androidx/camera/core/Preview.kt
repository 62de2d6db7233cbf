/*
 * Stand-in for androidx.camera.core.Preview of CameraX 1.0.0-alpha (not served): when bound it hands its
 * listener one PreviewOutput (a SurfaceTexture of the target size), as the camera does on start.
 */
package androidx.camera.core

import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.util.Size

class Preview(val config: PreviewConfig) : UseCase() {

    fun interface OnPreviewOutputUpdateListener {
        fun onUpdated(output: PreviewOutput)
    }

    class PreviewOutput(val surfaceTexture: SurfaceTexture, val textureSize: Size, val rotationDegrees: Int)

    var onPreviewOutputUpdateListener: OnPreviewOutputUpdateListener? = null

    private var surfaceTexture: SurfaceTexture? = null

    override fun onBind() {
        val size = config.targetResolution ?: Size(640, 480)
        val texture = SurfaceTexture(0)
        texture.setDefaultBufferSize(size.width, size.height)
        surfaceTexture = texture
        // Here rotationDegrees is always 0 and no frame ever reaches the texture, whereas CameraX
        // streams camera frames into it.
        val output = PreviewOutput(texture, size, 0)
        Handler(Looper.getMainLooper()).post {
            if (surfaceTexture === texture) onPreviewOutputUpdateListener?.onUpdated(output)
        }
    }

    override fun onUnbind() {
        surfaceTexture = null
    }
}
