/*
 * Stand-in for EncodeVideo of the vendored media pipeline library ("extract, decode, edit, encode,
 * mux"), as the app uses it: one MP4 out of the video track of one file and the sound track of
 * another, handing the work on to org.jcodec. Tracks asked for with setCopyVideo/setCopyAudio are
 * copied sample by sample with their own sample descriptions, so no decoding is needed and the
 * copied video keeps its own size and timing. extractDecodeEditEncodeMux runs on the caller's
 * thread and tells the listener when the file is written.
 */
package com.peldalix.jokefaces.videoanimation.test;

import com.peldalix.jokefaces.ui.activity.ShareAnimationActivity;

import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.Packet;
import org.jcodec.containers.mp4.Brand;
import org.jcodec.containers.mp4.MP4TrackType;
import org.jcodec.containers.mp4.boxes.SampleEntry;
import org.jcodec.containers.mp4.demuxer.AbstractMP4DemuxerTrack;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.jcodec.containers.mp4.muxer.MP4Muxer;
import org.jcodec.containers.mp4.muxer.MP4MuxerTrack;

import java.io.File;
import java.io.IOException;

public class EncodeVideo {

    /** Frames per second of the video track (a copied track keeps its own). */
    public static int OUTPUT_VIDEO_FRAME_RATE = 30;

    private final ShareAnimationActivity.OnComplateListener listener;
    private boolean copyVideo;
    private boolean copyAudio;
    private String outputFile;
    private String inputVideoFile;
    private String inputAudioFile;
    private int width;
    private int height;

    public EncodeVideo(ShareAnimationActivity.OnComplateListener listener) {
        this.listener = listener;
    }

    public void setCopyVideo() {
        copyVideo = true;
    }

    public void setCopyAudio() {
        copyAudio = true;
    }

    public void setOutputFile(String path) {
        outputFile = path;
    }

    public void setInputVideoFile(String path) {
        inputVideoFile = path;
    }

    public void setInputAudioFile(String path) {
        inputAudioFile = path;
    }

    /** The video size (a copied track keeps its own). */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void extractDecodeEditEncodeMux() throws IOException {
        File output = new File(outputFile);
        output.getParentFile().mkdirs();
        SeekableByteChannel out = NIOUtils.writableChannel(output);
        SeekableByteChannel video = null;
        SeekableByteChannel audio = null;
        try {
            MP4Muxer muxer = MP4Muxer.createMP4Muxer(out, Brand.MP4);
            if (copyVideo) {
                video = NIOUtils.readableChannel(new File(inputVideoFile));
                copyTrack(MP4Demuxer.createRawMP4Demuxer(video), MP4TrackType.VIDEO, muxer);
            }
            if (copyAudio) {
                audio = NIOUtils.readableChannel(new File(inputAudioFile));
                copyTrack(MP4Demuxer.createRawMP4Demuxer(audio), MP4TrackType.SOUND, muxer);
            }
            muxer.finish();
        } finally {
            NIOUtils.closeQuietly(out);
            NIOUtils.closeQuietly(video);
            NIOUtils.closeQuietly(audio);
        }
        listener.onComplate();
    }

    /** Copies the first track of that type, if the file has one. */
    private static void copyTrack(MP4Demuxer demuxer, MP4TrackType type, MP4Muxer muxer) throws IOException {
        for (AbstractMP4DemuxerTrack track : demuxer.getTracks()) {
            if (track.getType() != type) {
                continue;
            }
            MP4MuxerTrack copy = muxer.addTrack(new MP4MuxerTrack(muxer.getNextTrackId(), type));
            for (SampleEntry entry : track.getSampleEntries()) {
                copy.addSampleEntry(entry);
            }
            Packet packet;
            while ((packet = track.nextFrame()) != null) {
                copy.addFrame(packet);
            }
            return;
        }
    }
}
