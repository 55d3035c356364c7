/*
 * Paints this view with a top-to-bottom gradient taken from an image's own colors.
 * setBackGroundColor decodes the image on a background task and takes the dominant swatch of a
 * strip at its top and of one at its bottom. Then, on the UI thread, it applies the two colors as
 * a GradientDrawable and records them as hex strings. getStart_color and getEnd_color expose those
 * strings, returning empty text until a gradient has been applied.
 */
package com.dalveren.sz.mediasdk.photoedit.editor;

import bolts.Task;
import bolts.Continuation;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.dalveren.react_lib.core.ColorHexUtils;
import com.dalveren.react_lib.core.PathUtils;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;

import java.util.concurrent.Callable;

public class BackGroundView extends View {

    /**
     * Hex form of the top color, written by setColor only after a successful extraction; null
     * before that.
     */
    public String startColor;
    public String endColor;

    public BackGroundView(Context context) {
        this(context, null);
    }

    public BackGroundView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackGroundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    private void setColor(int[] colors) {

        try {
            // A failure converting either color is swallowed, so either field may keep its earlier
            // value.
            startColor = ColorHexUtils.toHexString(colors[0]);
            endColor = ColorHexUtils.toHexString(colors[1]);
        } catch (Exception ignored) {

        }
    }

    public void setBackGroundColor(final String imagePath) {
        final int maxThumbSize = 2500;
        // Shared between the worker and the UI continuation; both entries stay 0 unless both
        // swatches are found.
        final int[] colors = new int[2];

        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                Bitmap bitmap = null;
                int width = 0;
                int height = 0;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A bounds-only decode reads the image dimensions without loading its pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, options);
                width = options.outWidth;
                height = options.outHeight;
                // Only an image whose longer side exceeds 2500 is resized, keeping
                // aspect ratio. For example, 5000x3000 becomes 2500x1500. Smaller images
                // load at full size.
                if (width >= height && width > maxThumbSize) {
                    height = height * maxThumbSize / width;
                    width = maxThumbSize;
                } else if (width < height && height > maxThumbSize) {
                    width = width * maxThumbSize / height;
                    height = maxThumbSize;
                } else {
                    // Zero width and height mark the no-resize case tested next.
                    height = width = 0;
                }

                if (width != 0 && height != 0) {
                    bitmap = SSZMediaPicasso.with(getContext())
                            .load(PathUtils.toUri(imagePath)).resize(width, height).get();
                } else {
                    bitmap = SSZMediaPicasso.with(getContext())
                            .load(PathUtils.toUri(imagePath)).get();
                }

                if (bitmap != null) {
                    // Strips are at most 200 pixels tall, as worked out in calculateStripHeight.
                    int stripHeight = calculateStripHeight(bitmap.getHeight());

                    Bitmap topStrip = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), stripHeight);
                    // Starts stripHeight rows above the bottom edge so the strip covers the last
                    // rows of the image.
                    Bitmap bottomStrip = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() - stripHeight, bitmap.getWidth(), stripHeight);

                    if (topStrip != null && bottomStrip != null) {
                        Palette.Swatch topSwatch = Palette.from(topStrip).generate().getDominantSwatch();
                        // Each strip is recycled as soon as its palette is built, since only the
                        // swatch is needed afterwards.
                        topStrip.recycle();

                        Palette.Swatch bottomSwatch = Palette.from(bottomStrip).generate().getDominantSwatch();
                        bottomStrip.recycle();
                        if (topSwatch != null && bottomSwatch != null) {
                            colors[0] = topSwatch.getRgb();
                            colors[1] = bottomSwatch.getRgb();
                        }
                    }
                }

                return null;
            }
        }).continueWith(new Continuation<Object, Object>() {
            @Override
            public Object then(Task<Object> task) throws Exception {

                // Runs even if the background task threw, because continueWith does not check for
                // errors; the colors are then still 0 and nothing changes. A top color that is
                // exactly 0 also skips the update.
                if (colors[0] != 0) {
                    BackGroundView.this.setColor(colors);
                    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                    BackGroundView.this.setBackground(gradientDrawable);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);

    }

    /**
     * Gives 200 above 400 pixels and half the height otherwise, e.g. 300 gives 150; a non-positive
     * height gives 0.
     */
    public final int calculateStripHeight(int imageHeight) {
        if (imageHeight > 400) {
            return 200;
        } else if (imageHeight > 0) {
            return imageHeight / 2;
        } else {
            return 0;
        }
    }

    /**
     * Raises the HSV value (brightness) component by 0.1; the result is opaque because the
     * one-argument HSVToColor uses full alpha.
     */
    public int brightenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = hsv[2] + 0.1f;
        return Color.HSVToColor(hsv);
    }


    /**
     * Empty string rather than null when no gradient has been applied yet.
     */
    public String getStart_color() {
        return startColor == null ? "" : startColor;
    }

    public String getEnd_color() {
        return endColor == null ? "" : endColor;
    }
}
