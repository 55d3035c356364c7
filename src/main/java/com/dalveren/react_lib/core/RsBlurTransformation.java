/*
 * A Glide bitmap transformation that shrinks the source by the sampling factor and blurs the
 * result with the given radius. It tries RSBlur first and falls back to other blur routines when
 * that call fails. equals, hashCode and updateDiskCacheKey all derive from radius and sampling, so
 * Glide can treat equally configured instances as the same transformation.
 */
package com.dalveren.react_lib.core;

import jp.wasabeef.glide.transformations.internal.FastBlur;
import jp.wasabeef.glide.transformations.internal.RSBlur;

import jp.wasabeef.glide.transformations.BitmapTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class RsBlurTransformation extends BitmapTransformation {

    public static int DEFAULT_RADIUS = 25;
    public static int DEFAULT_SAMPLING = 1;

    public static final int VERSION = 1;
    public static final String ID =
            "jp.wasabeef.glide.transformations.SupportRSBlurTransformation." + VERSION;

    public int radius;
    public int sampling;

    public RsBlurTransformation() {
        this(DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    public RsBlurTransformation(int radius) {
        this(radius, DEFAULT_SAMPLING);
    }

    public RsBlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public Bitmap transform(@NonNull Context context, @NonNull BitmapPool pool,
                               @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Integer division: a 100x80 source with sampling 2 gives a 50x40 bitmap, and sampling 0
        // throws ArithmeticException.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;

        Bitmap bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/sampling draws the whole source into the smaller bitmap;
        // FILTER_BITMAP_FLAG smooths the downscale.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        try {
            bitmap = RSBlur.blur(context, bitmap, radius);
        } catch (NoClassDefFoundError e) {
            bitmap = RenderScriptBlur.blur(context, bitmap, radius);
        }catch(RuntimeException e){
            bitmap= FastBlur.blur(bitmap,radius,true);
        }

        return bitmap;
    }

    @Override
    public String toString() {
        return "SupportRSBlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RsBlurTransformation)) return false;
        RsBlurTransformation other = (RsBlurTransformation)o;
        return other.radius == radius && other.sampling == sampling;
    }

    @Override
    public int hashCode() {
        return 1842095596 + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // With radius 25 and sampling 1, the digest receives ID followed by "251".
        messageDigest.update((ID + radius + sampling).getBytes(CHARSET));
    }

}
