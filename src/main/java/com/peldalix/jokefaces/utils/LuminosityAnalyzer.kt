/*
 * An ImageAnalysis analyzer that averages the bytes of the first plane and passes the mean to
 * every listener added through onFrameAnalyzed. A frame is used only when at least 1000 ms have
 * passed since the last frame used. Without listeners, frames are skipped and the clock does not
 * advance.
 */
package com.peldalix.jokefaces.utils

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

/**
 * Reports the average brightness (0-255) of the camera frames, at most one frame a second.
 */
class LuminosityAnalyzer : ImageAnalysis.Analyzer {

    private val listeners = ArrayList<(luma: Double) -> Unit>()
    private var lastAnalyzedTimestamp = 0L

    fun onFrameAnalyzed(listener: (luma: Double) -> Unit) {
        listeners.add(listener)
    }

    override fun analyze(image: ImageProxy, rotationDegrees: Int) {
        if (listeners.isEmpty()) return
        val now = System.currentTimeMillis()
        if (lastAnalyzedTimestamp != 0L && now - lastAnalyzedTimestamp < 1000) return
        lastAnalyzedTimestamp = now

        // The first plane holds the luminance, one byte a pixel.
        val buffer = image.planes[0].buffer
        buffer.rewind()
        var sum = 0L
        val count = buffer.remaining()
        // Masking with 0xFF reads each byte as 0 to 255 instead of as a signed value, so byte -1
        // counts as 255.
        while (buffer.hasRemaining()) sum += buffer.get().toInt() and 0xFF
        val luma = if (count == 0) 0.0 else sum.toDouble() / count
        listeners.forEach { it(luma) }
    }
}
