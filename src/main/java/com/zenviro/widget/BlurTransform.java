package com.zenviro.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs the picture, e.g. for sold-out goods.
 * <p>
 * The picture is shrunk, box-blurred in Java and then scaled back up by the view, which keeps the
 * blur cheap even for large radii.
 */
public class BlurTransform extends BitmapTransformation {

    private static final String ID = "com.zenviro.widget.BlurTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));
    /**
     * The picture is blurred at 1/4 of its size.
     */
    private static final int SAMPLING = 4;

    private final int radius;

    /**
     * @param radius blur radius in px of the shrunk picture, 1 to 25 being usual
     */
    public BlurTransform(Context context, int radius) {
        this.radius = Math.max(1, radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        canvas.scale(1f / SAMPLING, 1f / SAMPLING);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        canvas.setBitmap(null);
        return boxBlur(small, radius);
    }

    /**
     * Two passes of a running-sum box blur, first along the rows and then along the columns. The
     * bitmap is changed in place.
     */
    private static Bitmap boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[Math.max(w, h)];
        for (int y = 0; y < h; y++) {
            blurLine(pixels, y * w, 1, w, radius, buffer);
        }
        for (int x = 0; x < w; x++) {
            blurLine(pixels, x, w, h, radius, buffer);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each pixel of one row or column with its neighbours within radius; edge pixels
     * repeat past the ends.
     */
    private static void blurLine(int[] pixels, int start, int step, int length, int radius, int[] buffer) {
        int window = radius * 2 + 1;
        int a = 0, r = 0, g = 0, b = 0;
        for (int i = -radius; i <= radius; i++) {
            int p = pixels[start + clamp(i, length) * step];
            a += p >>> 24;
            r += (p >> 16) & 0xFF;
            g += (p >> 8) & 0xFF;
            b += p & 0xFF;
        }
        for (int i = 0; i < length; i++) {
            buffer[i] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
            int out = pixels[start + clamp(i - radius, length) * step];
            int in = pixels[start + clamp(i + radius + 1, length) * step];
            a += (in >>> 24) - (out >>> 24);
            r += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
            g += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
            b += (in & 0xFF) - (out & 0xFF);
        }
        for (int i = 0; i < length; i++) {
            pixels[start + i * step] = buffer[i];
        }
    }

    private static int clamp(int index, int length) {
        return index < 0 ? 0 : (index >= length ? length - 1 : index);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransform && ((BlurTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(String.valueOf(radius).getBytes(Charset.forName("UTF-8")));
    }
}
