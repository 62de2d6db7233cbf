/*
 * Stand-in for VideoFormatAndroid of the vendored media pipeline library: the target video format,
 * kept in an android.media.MediaFormat.
 */
package com.peldalix.jokefaces.videoanimation.android;

import android.media.MediaFormat;

public class VideoFormatAndroid {

    private final MediaFormat format;

    public VideoFormatAndroid(String mimeType, int width, int height) {
        format = MediaFormat.createVideoFormat(mimeType, width, height);
    }

    public String getMimeType() {
        return format.getString(MediaFormat.KEY_MIME);
    }

    public int getWidth() {
        return format.getInteger(MediaFormat.KEY_WIDTH);
    }

    public int getHeight() {
        return format.getInteger(MediaFormat.KEY_HEIGHT);
    }

    /** Kilobits per second (the callers' "5000 = 5 Mbps"). */
    public int getVideoBitRateInKBytes() {
        return format.getInteger(MediaFormat.KEY_BIT_RATE, 0) / 1000;
    }

    public void setVideoBitRateInKBytes(int bitRate) {
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate * 1000);
    }

    public int getVideoFrameRate() {
        return format.getInteger(MediaFormat.KEY_FRAME_RATE, 0);
    }

    public void setVideoFrameRate(int frameRate) {
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
    }

    /** Seconds between key frames. */
    public int getVideoIFrameInterval() {
        return format.getInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 0);
    }

    public void setVideoIFrameInterval(int seconds) {
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, seconds);
    }

    public void setInteger(String key, int value) {
        format.setInteger(key, value);
    }

    public int getInteger(String key) {
        return format.getInteger(key);
    }
}
