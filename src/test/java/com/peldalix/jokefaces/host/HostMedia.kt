/*
 * Gives Robolectric's media shadows real facts about the app's videos. read() loads a path or a
 * Uri fully into memory and parses its MP4 boxes with jcodec into a Clip. AppDriver installs
 * mediaInfo as MediaPlayer's info provider. The two shadows below, named in
 * robolectric.properties, keep one pending event per kind for a player and fill
 * MediaMetadataRetriever's metadata from read() before each setDataSource.
 */
package com.peldalix.jokefaces.host

import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import org.jcodec.common.io.ByteBufferSeekableByteChannel
import org.jcodec.containers.mp4.demuxer.MP4Demuxer
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.nio.ByteBuffer
import kotlin.math.roundToInt

/**
 * Robolectric plays and reads no media: its MediaPlayer and MediaMetadataRetriever know only what is
 * described to them. The host describes each video that the app opens, as a device would read it from
 * the file itself (its MP4 boxes, through jcodec): duration, size and whether it has sound.
 */
object HostMedia {
    /**
     * Duration in whole milliseconds; width and height come from the video track's codec metadata.
     */
    class Clip(val durationMs: Int, val width: Int, val height: Int, val hasAudio: Boolean)

    /** [source] is a path or a Uri (file:, content:, android.resource:); null when it is no readable MP4. */
    fun read(source: String): Clip? = try {
        val uri = Uri.parse(source)
        /**
         * A string with no scheme is a plain path; anything else goes through the content
         * resolver, which opens file:, content: and android.resource: Uris.
         */
        val bytes = if (uri.scheme == null) File(source).readBytes()
        else RuntimeEnvironment.getApplication().contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        val demuxer = MP4Demuxer.createMP4Demuxer(ByteBufferSeekableByteChannel.readFromByteBuffer(ByteBuffer.wrap(bytes)))
        /**
         * Only the video track is examined; a file with no video track throws here and so gives
         * null.
         */
        val meta = demuxer.videoTrack.meta
        val size = meta.videoCodecMeta.size
        /**
         * totalDuration is in seconds, so 2.5 gives 2500 ms; any audio track at all counts as
         * sound.
         */
        Clip((meta.totalDuration * 1000).roundToInt(), size.width, size.height, demuxer.audioTracks.isNotEmpty())
    } catch (e: Exception) {
        null
    }

    /** AppDriver's provider for MediaPlayer: the clip's length, ready at once; null (the player refuses it) when unreadable. */
    fun mediaInfo(source: DataSource): ShadowMediaPlayer.MediaInfo? =
        read(ReflectionHelpers.getField(source, "dataSource"))?.let { ShadowMediaPlayer.MediaInfo(it.durationMs, 0) }
}

/**
 * MediaPlayer as Robolectric plays it, but with one pending event of a kind: a looping clip's restart
 * schedules its next event twice (in doStart, then after the event), so that the events doubled with
 * each loop until the main looper did nothing else (robolectric.properties names this shadow).
 */
@Implements(MediaPlayer::class)
class HostMediaPlayer : ShadowMediaPlayer() {
    override fun postEventDelayed(e: MediaEvent, delay: Long) {
        // Any message still pending for the same event is removed before posting, so each event is
        // queued at most once.
        ReflectionHelpers.getField<Handler>(this, "handler").removeMessages(MEDIA_EVENT, e)
        super.postEventDelayed(e, delay)
    }
}

/** MediaMetadataRetriever answers for the file it is given as it reads now (robolectric.properties names this shadow). */
@Implements(MediaMetadataRetriever::class)
class HostMediaMetadataRetriever : ShadowMediaMetadataRetriever() {
    @Implementation
    override fun setDataSource(path: String) {
        HostMedia.read(path)?.let {
            addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, it.durationMs.toString())
            addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, it.width.toString())
            addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, it.height.toString())
            // "yes" when the clip has audio, as Android reports it; otherwise the key is set to
            // null.
            addMetadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, if (it.hasAudio) "yes" else null)
        }
        // An unreadable file adds nothing here, and super is still called.
        super.setDataSource(path)
    }
}
