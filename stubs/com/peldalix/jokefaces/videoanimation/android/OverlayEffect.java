/*
 * Stand-in for the overlay effect base class of the vendored media pipeline library: MediaComposer
 * hands it every frame as a bitmap, and the subclass draws its overlay on a Canvas over that frame,
 * told the frame's presentation time.
 */
package com.peldalix.jokefaces.videoanimation.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public abstract class OverlayEffect {

    private final int angle;
    private final EglUtil eglUtil;

    /** angle: degrees the overlay is turned about the frame's centre. */
    public OverlayEffect(int angle, EglUtil eglUtil) {
        this.angle = angle;
        this.eglUtil = eglUtil;
    }

    public int getAngle() {
        return angle;
    }

    public EglUtil getEglUtil() {
        return eglUtil;
    }

    /** Draws the overlay onto frame (mutable, the target size); runs on the composer's thread. */
    public void applyEffect(Bitmap frame, long presentationTimeUs) {
        Canvas canvas = new Canvas(frame);
        if (angle != 0) {
            canvas.rotate(angle, frame.getWidth() / 2f, frame.getHeight() / 2f);
        }
        drawCanvas(canvas, presentationTimeUs);
    }

    protected abstract void drawCanvas(Canvas canvas, long presentationTimeUs);
}
