/*
 * Center-crops a bitmap to an exact size and can save the crop as a JPEG without blocking the
 * caller. cropBitmap scales the source so it covers the target in both directions. It then cuts a
 * window whose center sits at the given fractions of the source width and height, clamped to stay
 * inside the source. saveBitmap runs on a bolts background task and crops around the middle (0.5,
 * 0.5). It writes to a timestamp-named file under filePath and posts the absolute path, or null,
 * to the listener through TaskExecutor.
 */
package com.dalveren.react_lib.core;

import bolts.Task;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

public class BitmapUtils {
    /**
     * Throws IllegalArgumentException when either center fraction is outside 0..1; both ends are
     * allowed.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int width, int height, float horizontalCenterPercent, float verticalCenterPercent) {
        if (horizontalCenterPercent < 0 || horizontalCenterPercent > 1 || verticalCenterPercent < 0 || verticalCenterPercent > 1) {
            throw new IllegalArgumentException("horizontalCenterPercent and verticalCenterPercent must be between 0.0f and 1.0f, inclusive.");
        }
        int sourceWidth = bitmap.getWidth();
        int sourceHeight = bitmap.getHeight();

        // Return original image if it matches the requested size.
        if (width == sourceWidth && height == sourceHeight) {
            return bitmap;
        }

// Compute the scaling factors to fit the new height and width, respectively.
// To cover the final image, the final scaling will be the bigger
// of these two.
        float xScale = (float) width / sourceWidth;
        float yScale = (float) height / sourceHeight;
        // For a 400x200 source and a 100x100 target, xScale is 0.25 and yScale is 0.5, so scale is
        // 0.5 and the height fills exactly while the width overflows.
        float scale = Math.max(xScale, yScale);

        Matrix matrix = new Matrix();
// Scale to fit the request, then apply the percent offsets to fill
// the drawing surface with only the requested part of the image.
        matrix.setScale(scale, scale);

        // These give the window size in source pixels that becomes width x height after scaling:
        // with scale 0.5 and a 100x100 target the window is 200x200.
        int widthToRemoveByScale = Math.round(width / scale);
        int heightToRemoveByScale = Math.round(height / scale);
        // Continuing the example with a center of 0.5: startX = 400 * 0.5 - 200 / 2 = 100, so
        // columns 100..299 are kept; the halving is integer division.
        int startX = (int) (sourceWidth * horizontalCenterPercent - widthToRemoveByScale / 2);
        int startY = (int) (sourceHeight * verticalCenterPercent - heightToRemoveByScale / 2);
        // Clamps the window so it never runs past the right or bottom edge, then never starts
        // before 0; a center of 1.0 in the example gives 300, clamped to 200.
        startX = Math.max(Math.min(startX, sourceWidth - widthToRemoveByScale), 0);
        startY = Math.max(Math.min(startY, sourceHeight - heightToRemoveByScale), 0);

        // The matrix scales the cut window to the target size, and the final true asks for
        // filtering while scaling.
        return Bitmap.createBitmap(bitmap, startX,
                startY, widthToRemoveByScale,
                heightToRemoveByScale, matrix, true);
    }

    /**
     * Returns at once; the crop, file write and callback all happen later on other threads, and
     * the bitmap must stay usable until then.
     */
    public static void saveBitmap(Bitmap bitmap, String filePath, int expectWidth, int expectHeight, OnResultListener listener){
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() {
                Bitmap newBitMap = cropBitmap(bitmap, expectWidth, expectHeight, 0.5f, 0.5f);
                // On this path the listener is never called.
                if (null == newBitMap) {
                    return null;
                }
                // The file path is built by plain string concatenation, so filePath must end with
                // a separator for the JPEG to land inside this directory.
                File dirFile = new File(filePath);
                if (!dirFile.exists()){
                    new File(filePath).mkdirs();
                }
                // Names have one-second resolution, so two saves in the same second to the same
                // filePath target the same file, and the second overwrites the first.
                String fileName = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
                File file = new File(filePath + fileName + ".jpg");
                // A failure here is only printed; FileOutputStream below still tries to open the
                // file, and its failure is what leaves saved false.
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                FileOutputStream out = null;
                boolean saved = false;
                try
                {
                    out = new FileOutputStream(file);
                    // compress reports whether the JPEG was written, at quality 100; its result
                    // becomes saved unless a later step fails.
                    saved = newBitMap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                }
                catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                }
                catch (IOException e)
                {
                    saved = false;
                    e.printStackTrace();
                }
                finally
                {
                    if (out != null)
                    {
                        try
                        {
                            out.close();
                        } catch (IOException e)
                        {
                            // A failed close clears saved, so the listener gets null even if
                            // compress succeeded.
                            saved = false;
                            e.printStackTrace();
                        }
                    }
                }

                // The listener is invoked through TaskExecutor after the stream is closed, with null
                // when the file was not written. A null listener is skipped.
                final String savedPath = saved ? file.getAbsolutePath() : null;
                TaskExecutor.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != listener){
                            listener.onResult(savedPath);
                        }
                    }
                });
                return null;
            }
        });

    }

    /**
     * Receives the absolute path of the written JPEG, or null when the write did not succeed.
     */
    public interface OnResultListener{
        public void onResult(String newFilePath);
    }
}
