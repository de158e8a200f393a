/*
 * A Glide bitmap transformation that shrinks the image by the sampling factor onto a pooled
 * bitmap. It then blurs that bitmap with two passes of a running-sum box blur, one along rows and
 * one along columns, which together give a square box average per channel. The result keeps the
 * reduced size. equals, hashCode and updateDiskCacheKey all depend on radius and sampling, so
 * Glide caches each parameter pair separately.
 */
package com.example.paychat.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs an image: it is scaled down by sampling, then box-blurred with
 * the given radius (in pixels of the scaled image).
 */
public class BlurTransformation extends BitmapTransformation {

    /**
     * ID feeds both the hash and the disk cache key, so it must stay unique to this class.
     */
    private static final String ID = "com.example.paychat.view.BlurTransformation";

    private final int radius;
    private final int sampling;

    /**
     * sampling must be at least 1, since it is used as a divisor. Radius 0 gives a one-pixel
     * window, so pixels come out unchanged.
     */
    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division with a floor of 1: a 1080x1920 image with sampling 4 becomes 270x480,
        // and a 3-pixel-wide image still gets width 1.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling draws the whole source into the smaller bitmap; the
        // filter flag smooths the downscale.
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] tmp = new int[pixels.length];
        // The first pass runs along rows, with pixels 1 apart and rows width apart, and writes
        // into tmp. The second runs along columns, with pixels width apart and columns 1 apart,
        // and writes back into pixels.
        boxBlur(pixels, tmp, width, height, 1, width);
        boxBlur(tmp, pixels, height, width, width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * One pass along lines of length len: lines start lineStep apart, pixels in a line are step apart.
     */
    private void boxBlur(int[] in, int[] out, int len, int lines, int step, int lineStep) {
        // For example, radius 2 gives a window of 5 pixels.
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            // Primes the sums with the window around index 0; clamp repeats the edge pixel for
            // positions outside the line.
            for (int i = -radius; i <= radius; i++) {
                int p = in[start + clamp(i, len) * step];
                // The unsigned shift keeps alpha in 0 to 255; the other channels are shifted and
                // masked.
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                // Each output is the truncated mean of the window. The sums then slide by one:
                // they add the pixel at i+radius+1 and drop the one at i-radius. With radius 1 and
                // one channel of 10,20,30, the sums are 40, 60 and 80, giving outputs 13, 20 and
                // 26.
                out[start + i * step] = (a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window);
                int add = in[start + clamp(i + radius + 1, len) * step];
                int drop = in[start + clamp(i - radius, len) * step];
                a += (add >>> 24) - (drop >>> 24);
                r += ((add >> 16) & 0xff) - ((drop >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((drop >> 8) & 0xff);
                b += (add & 0xff) - (drop & 0xff);
            }
        }
    }

    /**
     * Extends the edges: for len 5, -2 maps to 0 and 7 maps to 4.
     */
    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }

    @Override
    public boolean equals(Object o) {
        // Two transformations with equal radius and sampling count as the same to Glide's memory
        // cache.
        return o instanceof BlurTransformation
                && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        // Mixes ID's hash with both parameters, so equal objects always give equal hashes, as
        // equals requires.
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Writes the ID followed by "(radius,sampling)", so disk cache keys differ for each
        // parameter pair.
        messageDigest.update((ID + "(" + radius + "," + sampling + ")").getBytes(Charset.forName("UTF-8")));
    }
}
