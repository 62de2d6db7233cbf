package com.peldalix.jokefaces.helper

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

object StickerUtils {

    /**
     * Writes the bitmap to the file as a PNG, keeping its transparency. Returns false when it could
     * not be written.
     */
    fun saveImageToGallery(file: File, bitmap: Bitmap): Boolean {
        return FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }
    }
}
