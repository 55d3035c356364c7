/*
 * Decodes image bytes into a Bitmap, optionally downsampled to fit a size limit and then rotated
 * or mirrored, and saves bitmaps as JPEG files. Decoding reads the bounds first, asks
 * computeSampleSize for a power-of-two factor, then decodes the pixels, and running out of memory
 * yields null.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils2 {
    /**
     * 加载bitmap到内存中
     *
     * @param reqWidth  输出的最大宽度,<=0表示不限
     * @param reqHeight 输出的最大高度,<=0表示不限
     * @return 返回null表示获取失败
     */
    @Nullable
    public static Bitmap decodeSampledBitmap(@NonNull byte[] data, int reqWidth, int reqHeight, @NonNull
        BitmapFactory.Options options, int angle, boolean isMirror) {

        // A non-positive limit means unbounded, so the full-size branch below can detect it.
        if (reqWidth <= 0) {
            reqWidth = Integer.MAX_VALUE;
        }
        if (reqHeight <= 0) {
            reqHeight = Integer.MAX_VALUE;
        }
        Bitmap internBitmap = null;
        try {
            if (reqWidth >= Integer.MAX_VALUE && reqHeight >= Integer.MAX_VALUE) {
                internBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            } else {
                // The caller's options are modified, and this pass fills only outWidth and
                // outHeight.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);

                // At a quarter turn such as 90, the source height becomes the output width, so the
                // sides swap.
                int with = options.outHeight;
                int height = options.outWidth;
                if (angle % 180 == 0) {
                    with = options.outWidth;
                    height = options.outHeight;
                }
                options.inSampleSize = computeSampleSize(with, height, reqWidth, reqHeight);
                options.inJustDecodeBounds = false;
                internBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            }
            if (internBitmap != null) {
                // Rotates, then flips horizontally, and recycles the source so only the
                // transformed copy stays.
                if (angle != 0 || isMirror) {
                    Matrix matrix = new Matrix();

                    matrix.setRotate(angle);
                    if (isMirror) {
                        matrix.postScale(-1, 1);
                    }
                    Bitmap bm = Bitmap.createBitmap(internBitmap, 0, 0, internBitmap.getWidth(), internBitmap.getHeight(), matrix, true);
                    internBitmap.recycle();
                    internBitmap = bm;
                }
            }
        } catch (OutOfMemoryError e) {
            internBitmap = null;
        }
        return internBitmap;
    }


    /**
     * A null bitmap is ignored, an existing file is overwritten, and I/O errors are printed, not
     * thrown.
     */
    public static void saveBitmapAsJpeg(Bitmap bitmap, String path) {
        if (bitmap != null) {
            File previewFile = new File(path);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(previewFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // 关闭流
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Doubles n while either side divided by n is still at or above its limit, with the first
     * argument checked against maxWidth. A 4000 by 3000 image with 1000 by 1000 limits stops at 8,
     * since at 4 the width still equals 1000.
     */
    public static int computeSampleSize(int height, int width, int maxWidth, int maxHeight) {
        int n = 1;
        if (width > maxHeight || height > maxWidth) {
            while (width / n >= maxHeight || height / n >= maxWidth) {
                n *= 2;
            }
        }
        return n;
    }


    /**
     * Each call gets fresh Options, so no sampling state carries over.
     */
    public static Bitmap decodeSampledBitmap(byte[] data, int maxWidth, int maxHeight, int angle, boolean isMirror) {

        return decodeSampledBitmap(data, maxWidth, maxHeight, new BitmapFactory.Options(), angle, isMirror);

    }
    
}
