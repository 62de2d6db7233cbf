/*
 * Stand-in for MediaComposer of the vendored media pipeline library, handing the work on to
 * org.jcodec (pure Java): it decodes the source videos' frames, lets each video effect draw on every
 * frame, and encodes the frames as H.264 into an MP4 at the target format's size and frame rate.
 * Sources are joined one after another; the target has no sound. start() composes on a worker
 * thread, and the listener hears start, progress, done or error from that thread.
 */
package com.peldalix.jokefaces.videoanimation.mydomain;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.peldalix.jokefaces.videoanimation.android.EglUtil;
import com.peldalix.jokefaces.videoanimation.android.OverlayEffect;
import com.peldalix.jokefaces.videoanimation.android.VideoFormatAndroid;
import com.peldalix.jokefaces.videoanimation.mydomain.domain.IAndroidMediaObjectFactory;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.PictureWithMetadata;
import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.common.Codec;
import org.jcodec.common.MuxerTrack;
import org.jcodec.common.VideoCodecMeta;
import org.jcodec.common.VideoEncoder;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Packet;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Size;
import org.jcodec.containers.mp4.Brand;
import org.jcodec.containers.mp4.muxer.MP4Muxer;
import org.jcodec.scale.ColorUtil;
import org.jcodec.scale.Transform;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class MediaComposer {

    private final IAndroidMediaObjectFactory factory;
    private final IProgressListener listener;
    private final List<Uri> sources = new ArrayList<>();
    private final List<OverlayEffect> effects = new ArrayList<>();
    private String targetFile;
    private VideoFormatAndroid videoFormat;

    public MediaComposer(IAndroidMediaObjectFactory factory, IProgressListener listener) {
        this.factory = factory;
        this.listener = listener;
    }

    public void addSourceFile(Uri uri) {
        sources.add(uri);
    }

    public void setTargetFile(String path) {
        targetFile = path;
    }

    public void setTargetVideoFormat(VideoFormatAndroid format) {
        videoFormat = format;
    }

    public void addVideoEffect(OverlayEffect effect) {
        effects.add(effect);
    }

    /**
     * Unlike the library's MediaComposer, which can also be paused, resumed and stopped, this stub
     * has no such calls, so onMediaPause and onMediaStop are never fired and, once started, the
     * worker runs on until done or error.
     */
    public void start() {
        new Thread(this::compose, "MediaComposer").start();
    }

    private void compose() {
        try {
            listener.onMediaStart();
            encode();
        } catch (Exception e) {
            listener.onError(e);
            return;
        }
        listener.onMediaDone();
    }

    private void encode() throws Exception {
        EglUtil eglUtil = factory.getEglUtil();
        // H.264 4:2:0 wants even sides.
        int width = videoFormat.getWidth() & ~1;
        int height = videoFormat.getHeight() & ~1;
        int frameRate = videoFormat.getVideoFrameRate();

        List<FrameGrab> grabs = new ArrayList<>();
        List<SeekableByteChannel> inputs = new ArrayList<>();
        File target = new File(targetFile);
        target.getParentFile().mkdirs();
        SeekableByteChannel out = NIOUtils.writableChannel(target);
        try {
            double total = 0;
            for (Uri source : sources) {
                SeekableByteChannel in = NIOUtils.readableChannel(new File(source.getPath()));
                inputs.add(in);
                FrameGrab grab = FrameGrab.createFrameGrab(in);
                grabs.add(grab);
                total += grab.getVideoTrack().getMeta().getTotalDuration();
            }
            if (frameRate <= 0) {
                // No target rate: keep the first source's rate.
                org.jcodec.common.DemuxerTrackMeta meta = grabs.get(0).getVideoTrack().getMeta();
                frameRate = Math.max(1, (int) Math.round(meta.getTotalFrames() / meta.getTotalDuration()));
            }
            int totalFrames = Math.max(1, (int) Math.round(total * frameRate));

            H264Encoder encoder = H264Encoder.createH264Encoder();
            // jcodec's encoder keeps its own rate control: the bit rate is not applied.
            encoder.setKeyInterval(Math.max(1, videoFormat.getVideoIFrameInterval() * frameRate));
            MP4Muxer muxer = MP4Muxer.createMP4Muxer(out, Brand.MP4);
            MuxerTrack track = muxer.addVideoTrack(Codec.H264,
                    VideoCodecMeta.createSimpleVideoCodecMeta(new Size(width, height), ColorSpace.YUV420J));
            Transform toYuv = ColorUtil.getTransform(ColorSpace.RGB, ColorSpace.YUV420J);
            Picture yuv = Picture.create(width, height, ColorSpace.YUV420J);
            ByteBuffer buffer = ByteBuffer.allocate(encoder.estimateBufferSize(yuv));

            Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(frame);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            android.graphics.Rect frameRect = new android.graphics.Rect(0, 0, width, height);

            int frameNo = 0;
            double offset = 0;
            for (FrameGrab grab : grabs) {
                double duration = grab.getVideoTrack().getMeta().getTotalDuration();
                int frames = Math.max(1, (int) Math.round(duration * frameRate));
                PictureWithMetadata current = grab.getNativeFrameWithMetadata();
                PictureWithMetadata next = grab.getNativeFrameWithMetadata();
                Bitmap source = eglUtil.toBitmap(current.getPicture());
                for (int i = 0; i < frames; i++) {
                    double time = i / (double) frameRate;
                    // The source frame on screen at this time: the last one that has started.
                    boolean advanced = false;
                    while (next != null && next.getTimestamp() <= time) {
                        current = next;
                        next = grab.getNativeFrameWithMetadata();
                        advanced = true;
                    }
                    if (advanced) {
                        source.recycle();
                        source = eglUtil.toBitmap(current.getPicture());
                    }
                    canvas.drawBitmap(source, null, frameRect, paint);
                    long presentationTimeUs = Math.round((offset + time) * 1_000_000);
                    for (OverlayEffect effect : effects) {
                        effect.applyEffect(frame, presentationTimeUs);
                    }
                    toYuv.transform(eglUtil.toPicture(frame), yuv);
                    buffer.clear();
                    VideoEncoder.EncodedFrame encoded = encoder.encodeFrame(yuv, buffer);
                    track.addFrame(Packet.createPacket(encoded.getData(), frameNo, frameRate, 1, frameNo,
                            encoded.isKeyFrame() ? Packet.FrameType.KEY : Packet.FrameType.INTER, null));
                    frameNo++;
                    listener.onMediaProgress(frameNo / (float) totalFrames);
                }
                source.recycle();
                offset += frames / (double) frameRate;
            }
            muxer.finish();
        } finally {
            NIOUtils.closeQuietly(out);
            for (SeekableByteChannel in : inputs) {
                NIOUtils.closeQuietly(in);
            }
        }
    }
}
