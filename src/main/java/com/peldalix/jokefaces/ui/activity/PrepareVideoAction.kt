package com.peldalix.jokefaces.ui.activity

import android.media.MediaFormat
import android.os.Environment
import com.peldalix.jokefaces.videoanimation.OverlayEffect
import com.peldalix.jokefaces.videoanimation.android.AndroidMediaObjectFactory
import com.peldalix.jokefaces.videoanimation.android.VideoFormatAndroid
import com.peldalix.jokefaces.videoanimation.mydomain.MediaComposer
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Renders the Lottie overlay onto the input video and writes an MP4 into Pictures/JokeFace,
 * reporting progress to ShareAnimationActivityProgressListener.
 */
internal class PrepareVideoAction(private val activity: ShareAnimationActivity) : () -> Unit {
    override fun invoke() {
        val factory = AndroidMediaObjectFactory(activity.applicationContext)
        // With no loaded animation there is nothing to overlay, so no file is named and no
        // composer is started.
        if (activity.syncVideoWithAnimation?.lottieDrawable == null)
            return

        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val rootPath = File(pictures.absolutePath)
        val dir = File(rootPath, "JokeFace")
        // The result of mkdir is ignored, so an existing directory is not an error.
        dir.mkdir()
        // Locale.US keeps the digits ASCII on every device locale. The name has one-second
        // resolution, so two exports in the same second share a file name.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val targetVideoFile = File(dir.path, "/JokeFace_" + timeStamp + ".mp4")
        // Stored on the activity before composing, because setTargetFile below reads the path back
        // from it.
        activity.outputVideoPath = targetVideoFile.absolutePath
        val listener = ShareAnimationActivityProgressListener(targetVideoFile, activity, factory)
        val composer = MediaComposer(factory, listener)
        composer.addSourceFile(activity.inputVideoUri)
        composer.setTargetFile(activity.outputVideoPath)

        val format = VideoFormatAndroid(MediaFormat.MIMETYPE_VIDEO_AVC, activity.videoWidthIn, activity.videoHeightIn)
        // bitrate for good quality 800kbps = 0.8Mbps, for high quality 5000kbps = 5Mbps
        // Bigger is better but also needs more space.
        format.setVideoBitRateInKBytes(5000)
        format.setVideoFrameRate(activity.frameRate)
        // Same frame-rate as the frame rate of the animation
        format.setVideoIFrameInterval(5)

        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0)

        composer.setTargetVideoFormat(format)

        // The overlay uses the same width and height as the target format so it covers the whole
        // frame.
        val videoEffect = OverlayEffect(activity, 0,
                factory.getEglUtil(), activity.videoWidthIn, activity.videoHeightIn,
                activity.syncVideoWithAnimation?.lottieDrawable, activity.cacheManager.isUserPremium)

        composer.addVideoEffect(videoEffect)

        composer.start()
    }
}
