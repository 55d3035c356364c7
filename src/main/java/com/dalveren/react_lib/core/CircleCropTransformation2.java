/*
 * Glide transformation that turns any bitmap into a circular image. It crops a centered square
 * whose side is the smaller of the source's width and height. It then fills a circle in a new
 * square bitmap of the same config, using a clamped shader over that crop. The output side is
 * always that square side, whatever outWidth and outHeight ask for. Every instance has the same
 * disk-cache key and compares equal to every other, so the context takes no part in caching.
 */
package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleCropTransformation2 extends BitmapTransformation {
    private static final String ID = "com.dalveren.react_lib.core.CircleCropTransformation2";
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    public Context context;

    @SuppressLint("ResourceType")
    public CircleCropTransformation2(Context context) {
        this.context = context;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Worked example: a 400x300 source gives width 300, cropValue (400-300)/2 = 50 and
        // cropValue2 0, so the crop covers x 50..349 and the full height.
        int width = Math.min(toTransform.getWidth(), toTransform.getHeight());

        int cropValue = (toTransform.getWidth() - width) / 2;
        int cropValue2 = (toTransform.getHeight() - width) / 2;
        Bitmap cropBitmap = Bitmap.createBitmap(toTransform, cropValue, cropValue2, width, width);

        Bitmap output = Bitmap.createBitmap(width, width, toTransform.getConfig());
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        // The circle is centered at (r, r) with radius r, so it touches all four edges. Pixels in
        // the corners outside it keep the new bitmap's initial cleared value.
        BitmapShader shader = new BitmapShader(cropBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float r = width / 2f;
        canvas.drawCircle(r, r, r, paint);
        cropBitmap.recycle();
        return output;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        // Equality by type alone matches hashCode, which uses only ID, so Glide treats all
        // instances as the same transformation.
        return o instanceof CircleCropTransformation2;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
