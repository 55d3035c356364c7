package com.dalveren.bke.lib.qrcodeplus.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

/**
 * The scan frame over the camera preview: a dimmed mask around a centred box (moved by the top
 * offset), corner marks, a moving scan line and a notice text under the box.
 */
public class ScanBoxView extends View {
    public interface ScanBoxDrawListener {
        void onDrawBefore();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect box = new Rect();
    private int boxTopOffset;
    private int borderWidth;
    private int borderHeight;
    private int maskColor = 0x99000000;
    private int cornerColor = Color.WHITE;
    private boolean horizontalScanLine;
    private boolean flashLightIconVisible = true;
    private String scanNoticeText;
    private ScanBoxDrawListener drawListener;
    private ValueAnimator animator;
    private float linePosition;

    public ScanBoxView(Context context) {
        super(context);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setBoxTopOffset(int offset) {
        boxTopOffset = offset;
        invalidate();
    }

    public void setBorderSize(int width, int height) {
        borderWidth = width;
        borderHeight = height;
        invalidate();
    }

    public void setMaskColor(int color) {
        maskColor = color;
        invalidate();
    }

    public void setCornerColor(int color) {
        cornerColor = color;
        invalidate();
    }

    /** The scan line runs across the box and moves top to bottom. */
    public void setHorizontalScanLine() {
        horizontalScanLine = true;
    }

    /** This frame draws no torch icon of its own once the host shows one. */
    public void invisibleFlashLightIcon() {
        flashLightIconVisible = false;
    }

    public void setScanNoticeText(String text) {
        scanNoticeText = text;
        invalidate();
    }

    public void setScanBoxDrawListener(ScanBoxDrawListener listener) {
        drawListener = listener;
    }

    /** The box's bottom edge in this view (0 before the first layout). */
    public int getBottomSize() {
        computeBox();
        return box.bottom;
    }

    public void startAnim() {
        stopAnim();
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            linePosition = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void onDestroy() {
        stopAnim();
        drawListener = null;
    }

    private void computeBox() {
        if (getWidth() == 0 || getHeight() == 0) {
            box.setEmpty();
            return;
        }
        int w = borderWidth > 0 ? Math.min(borderWidth, getWidth()) : getWidth() * 2 / 3;
        int h = borderHeight > 0 ? Math.min(borderHeight, getHeight()) : w;
        int left = (getWidth() - w) / 2;
        int top = (getHeight() - h) / 2 + boxTopOffset;
        box.set(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawListener != null) {
            drawListener.onDrawBefore();
        }
        computeBox();
        paint.setColor(maskColor);
        canvas.drawRect(0, 0, getWidth(), box.top, paint);
        canvas.drawRect(0, box.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, box.top, box.left, box.bottom, paint);
        canvas.drawRect(box.right, box.top, getWidth(), box.bottom, paint);
        int c = Math.max(1, box.width() / 10);
        int t = Math.max(1, c / 6);
        paint.setColor(cornerColor);
        int[][] corners = {{box.left, box.top, 1, 1}, {box.right, box.top, -1, 1}, {box.left, box.bottom, 1, -1}, {box.right, box.bottom, -1, -1}};
        for (int[] k : corners) {
            canvas.drawRect(Math.min(k[0], k[0] + k[2] * c), Math.min(k[1], k[1] + k[3] * t), Math.max(k[0], k[0] + k[2] * c), Math.max(k[1], k[1] + k[3] * t), paint);
            canvas.drawRect(Math.min(k[0], k[0] + k[2] * t), Math.min(k[1], k[1] + k[3] * c), Math.max(k[0], k[0] + k[2] * t), Math.max(k[1], k[1] + k[3] * c), paint);
        }
        if (horizontalScanLine && animator != null) {
            float y = box.top + linePosition * box.height();
            canvas.drawRect(box.left + t, y, box.right - t, y + t, paint);
        }
        if (!TextUtils.isEmpty(scanNoticeText)) {
            paint.setColor(Color.WHITE);
            canvas.drawText(scanNoticeText, box.centerX() - paint.measureText(scanNoticeText) / 2, box.bottom + 3 * paint.getTextSize(), paint);
        }
    }
}
