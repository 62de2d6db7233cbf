/*
 * Stand-in for androidx.camera.core.ImageCapture of CameraX 1.0.0-alpha (not served). takePicture
 * "captures" what CameraDevice sees (the file named by -Djokefaces.camera.image, else a solid-colour
 * placeholder): it writes that picture to the requested file and reports through the listener on the
 * main thread, as the camera would. A mirrored capture (Metadata.isReversedHorizontal) of a JPEG is
 * marked in its EXIF orientation.
 */
package androidx.camera.core

import android.os.Handler
import android.os.Looper
import androidx.exifinterface.media.ExifInterface
import java.io.File

class ImageCapture(val config: ImageCaptureConfig) : UseCase() {

    enum class CaptureMode { MAX_QUALITY, MIN_LATENCY }

    enum class UseCaseError { UNKNOWN_ERROR, FILE_IO_ERROR }

    class Metadata {
        var isReversedHorizontal: Boolean = false
        var isReversedVertical: Boolean = false
    }

    interface OnImageSavedListener {
        fun onImageSaved(file: File)
        fun onError(useCaseError: UseCaseError, message: String, cause: Throwable?)
    }

    /**
     * In this stub, config is never read and the file is written and its EXIF edited on the
     * calling thread before takePicture returns. CameraX captures and saves asynchronously and
     * applies the target rotation.
     */
    fun takePicture(saveLocation: File, imageSavedListener: OnImageSavedListener, metadata: Metadata) {
        val main = Handler(Looper.getMainLooper())
        if (!CameraX.isBound(this)) {
            main.post {
                imageSavedListener.onError(UseCaseError.UNKNOWN_ERROR, "Not bound to a valid Camera", null)
            }
            return
        }
        try {
            val picture = CameraDevice.picture()
            saveLocation.writeBytes(picture)
            val isJpeg = picture.size > 2 && picture[0] == 0xFF.toByte() && picture[1] == 0xD8.toByte()
            if (isJpeg && (metadata.isReversedHorizontal || metadata.isReversedVertical)) {
                val exif = ExifInterface(saveLocation.absolutePath)
                val orientation = if (metadata.isReversedHorizontal && metadata.isReversedVertical)
                    ExifInterface.ORIENTATION_ROTATE_180
                else if (metadata.isReversedHorizontal) ExifInterface.ORIENTATION_FLIP_HORIZONTAL
                else ExifInterface.ORIENTATION_FLIP_VERTICAL
                exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString())
                exif.saveAttributes()
            }
        } catch (e: Exception) {
            main.post { imageSavedListener.onError(UseCaseError.FILE_IO_ERROR, "Failed to write the image", e) }
            return
        }
        main.post { imageSavedListener.onImageSaved(saveLocation) }
    }
}
