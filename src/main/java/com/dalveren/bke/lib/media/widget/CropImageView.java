package com.dalveren.bke.lib.media.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Image view that shows its bitmap centred under a focus frame (none, circle or rectangle of
 * focusWidth x focusHeight), darkens the rest, and saves the part under the frame to a file.
 */
public class CropImageView extends AppCompatImageView {

    public enum Style { NONE, CIRCLE, RECTANGLE }

    /** Told when saveToFile has written the file (onCropResult) or failed (onCropFinished). */
    public interface CropListener {
        void onCropResult(File file);

        void onCropFinished(File file);
    }

    public Style focusStyle = Style.RECTANGLE;
    public int focusWidth = 250;
    public int focusHeight = 250;
    public final RectF focusRect = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public CropListener listener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setFocusStyle(Style style) {
        focusStyle = style;
        invalidate();
    }

    public void setFocusWidth(int width) {
        focusWidth = width;
        requestLayout();
    }

    public void setFocusHeight(int height) {
        focusHeight = height;
        requestLayout();
    }

    public void setOnBitmapSaveCompleteListener(CropListener listener) {
        this.listener = listener;
    }

    /** The bitmap turned by degrees (0: itself). */
    public Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fitImage();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitImage();
    }

    /** Scales the image so it covers the focus frame and centres it. */
    public void fitImage() {
        Drawable d = getDrawable();
        int w = getWidth(), h = getHeight();
        float fw = Math.min(focusWidth, w), fh = Math.min(focusHeight, h);
        focusRect.set((w - fw) / 2f, (h - fh) / 2f, (w + fw) / 2f, (h + fh) / 2f);
        if (d == null || w == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        float scale = Math.max(Math.min(w / dw, h / dh), Math.max(fw / dw, fh / dh));
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate((w - dw * scale) / 2f, (h - dh * scale) / 2f);
        setImageMatrix(m);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (focusStyle == Style.NONE) {
            return;
        }
        Path hole = new Path();
        if (focusStyle == Style.CIRCLE) {
            hole.addCircle(focusRect.centerX(), focusRect.centerY(), Math.min(focusRect.width(), focusRect.height()) / 2, Path.Direction.CCW);
        } else {
            hole.addRect(focusRect, Path.Direction.CCW);
        }
        canvas.save();
        canvas.clipOutPath(hole);
        canvas.drawColor(0xAA000000);
        canvas.restore();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);
        canvas.drawPath(hole, paint);
    }

    /**
     * Writes the part of the image under the frame, scaled to expectWidth x expectHeight, as a new
     * file in folder (a circle frame gives a round PNG unless isSaveRectangle); the listener is
     * told on the main thread.
     */
    public void saveToFile(final File folder, final int expectWidth, final int expectHeight, final boolean isSaveRectangle) {
        Drawable d = getDrawable();
        if (!(d instanceof BitmapDrawable) || ((BitmapDrawable) d).getBitmap() == null) {
            notifyListener(null, false);
            return;
        }
        final Bitmap source = ((BitmapDrawable) d).getBitmap();
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        final RectF area = new RectF(focusRect);
        inverse.mapRect(area);
        final boolean round = focusStyle == Style.CIRCLE && !isSaveRectangle;
        new Thread(() -> {
            File file = new File(folder, "IMG_" + System.currentTimeMillis() + (round ? ".png" : ".jpg"));
            boolean ok = false;
            try {
                int x = Math.max(0, (int) area.left), y = Math.max(0, (int) area.top);
                int cw = Math.min(source.getWidth() - x, (int) area.width()), ch = Math.min(source.getHeight() - y, (int) area.height());
                Bitmap crop = Bitmap.createScaledBitmap(Bitmap.createBitmap(source, x, y, cw, ch), expectWidth, expectHeight, true);
                if (round) {
                    Bitmap out = Bitmap.createBitmap(expectWidth, expectHeight, Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(out);
                    Path circle = new Path();
                    circle.addCircle(expectWidth / 2f, expectHeight / 2f, Math.min(expectWidth, expectHeight) / 2f, Path.Direction.CCW);
                    c.clipPath(circle);
                    c.drawBitmap(crop, 0, 0, null);
                    crop = out;
                }
                folder.mkdirs();
                try (OutputStream os = new FileOutputStream(file)) {
                    ok = crop.compress(round ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os);
                }
            } catch (Exception e) {
                ok = false;
            }
            notifyListener(file, ok);
        }).start();
    }

    public void notifyListener(final File file, final boolean ok) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (ok) {
                listener.onCropResult(file);
            } else {
                listener.onCropFinished(file);
            }
        });
    }
}
