/*
 * Stand-in for the EGL helper of the vendored media pipeline library. There is no GL surface here:
 * frames travel between the codec (org.jcodec pictures) and Android bitmaps, and this class copies
 * the pixels across.
 */
package com.peldalix.jokefaces.videoanimation.android;

import android.graphics.Bitmap;

import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Rect;
import org.jcodec.scale.ColorUtil;

public class EglUtil {

    /**
     * An opaque ARGB_8888 bitmap of the picture's visible (cropped) area. jcodec keeps 8-bit
     * samples as signed bytes, value - 128.
     */
    public Bitmap toBitmap(Picture picture) {
        Picture rgb = picture;
        if (picture.getColor() != ColorSpace.RGB) {
            rgb = Picture.create(picture.getWidth(), picture.getHeight(), ColorSpace.RGB);
            ColorUtil.getTransform(picture.getColor(), ColorSpace.RGB).transform(picture, rgb);
        }
        Rect crop = picture.getCrop();
        int x0 = crop == null ? 0 : crop.getX();
        int y0 = crop == null ? 0 : crop.getY();
        int width = picture.getCroppedWidth();
        int height = picture.getCroppedHeight();
        byte[] data = rgb.getPlaneData(0);
        int stride = rgb.getWidth() * 3;
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            int off = (y0 + y) * stride + x0 * 3;
            for (int x = 0; x < width; x++, off += 3) {
                argb[y * width + x] = 0xff000000 | ((data[off] + 128) << 16)
                        | ((data[off + 1] + 128) << 8) | (data[off + 2] + 128);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(argb, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** An RGB picture of the bitmap's pixels (alpha dropped). */
    public Picture toPicture(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        Picture rgb = Picture.create(width, height, ColorSpace.RGB);
        byte[] data = rgb.getPlaneData(0);
        for (int i = 0, off = 0; i < argb.length; i++, off += 3) {
            int pixel = argb[i];
            data[off] = (byte) (((pixel >> 16) & 0xff) - 128);
            data[off + 1] = (byte) (((pixel >> 8) & 0xff) - 128);
            data[off + 2] = (byte) ((pixel & 0xff) - 128);
        }
        return rgb;
    }
}
