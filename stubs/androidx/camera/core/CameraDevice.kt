/*
 * Part of the stand-in for CameraX 1.0.0-alpha (not served). The camera is a device; this is what it
 * "sees": the image file named by the system property jokefaces.camera.image, or, when the property is
 * not set, a plain solid-colour placeholder picture (a PNG written here without any Android graphics).
 */
package androidx.camera.core

import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

internal object CameraDevice {
    const val IMAGE_PROPERTY = "jokefaces.camera.image"
    private const val PLACEHOLDER_WIDTH = 480
    private const val PLACEHOLDER_HEIGHT = 640
    private val PLACEHOLDER_RGB = byteArrayOf(0xC8.toByte(), 0x96.toByte(), 0x78.toByte())

    /**
     * The bytes of one picture, as the sensor would deliver them encoded.
     */
    fun picture(): ByteArray {
        val path = System.getProperty(IMAGE_PROPERTY)
        if (path.isNullOrEmpty()) return placeholderPng()
        val file = File(path)
        if (!file.isFile) throw FileNotFoundException("$IMAGE_PROPERTY names no file: $path")
        return file.readBytes()
    }

    /**
     * Luminance (Y) plane of the picture, one byte a pixel.
     */
    fun lumaFrame(): Triple<Int, Int, ByteArray>? {
        val bytes = picture()
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val luma = ByteArray(w * h) { i ->
            val p = pixels[i]
            ((((p shr 16) and 0xFF) * 299 + ((p shr 8) and 0xFF) * 587 + (p and 0xFF) * 114) / 1000).toByte()
        }
        return Triple(w, h, luma)
    }

    private fun placeholderPng(): ByteArray {
        val raw = ByteArrayOutputStream()
        DeflaterOutputStream(raw).use { z ->
            val row = ByteArray(1 + PLACEHOLDER_WIDTH * 3)
            for (x in 0 until PLACEHOLDER_WIDTH) System.arraycopy(PLACEHOLDER_RGB, 0, row, 1 + x * 3, 3)
            repeat(PLACEHOLDER_HEIGHT) { z.write(row) }
        }
        val png = ByteArrayOutputStream()
        val out = DataOutputStream(png)
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        val header = ByteArrayOutputStream()
        DataOutputStream(header).apply {
            writeInt(PLACEHOLDER_WIDTH); writeInt(PLACEHOLDER_HEIGHT)
            write(byteArrayOf(8, 2, 0, 0, 0))
        }
        chunk(out, "IHDR", header.toByteArray())
        chunk(out, "IDAT", raw.toByteArray())
        chunk(out, "IEND", ByteArray(0))
        return png.toByteArray()
    }

    private fun chunk(out: DataOutputStream, type: String, data: ByteArray) {
        val typeBytes = type.toByteArray(Charsets.US_ASCII)
        out.writeInt(data.size)
        out.write(typeBytes)
        out.write(data)
        val crc = CRC32()
        crc.update(typeBytes)
        crc.update(data)
        out.writeInt(crc.value.toInt())
    }
}
