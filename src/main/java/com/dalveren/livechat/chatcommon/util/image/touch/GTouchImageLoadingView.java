package com.dalveren.livechat.chatcommon.util.image.touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;

/**
 * Image page of the media browser: the image, with a loading spinner over it until a bitmap is set.
 * Pinch zooms (up to 3x, 10x when the ratio limit is off) and a zoomed image pans by dragging.
 */
public class GTouchImageLoadingView extends FrameLayout {
    private final ImageView imageView;
    private final ProgressBar loading;
    private final ScaleGestureDetector scaleDetector;
    private float maxScale = 3f;
    private float lastX, lastY;

    public GTouchImageLoadingView(Context context) {
        super(context);
        imageView = new ImageView(context);
        loading = new ProgressBar(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = Math.max(1f, Math.min(maxScale, imageView.getScaleX() * detector.getScaleFactor()));
                imageView.setScaleX(scale);
                imageView.setScaleY(scale);
                panBy(0, 0);
                return true;
            }
        });
    }

    public ImageView getActualImageView() {
        return imageView;
    }

    public void hideLoading() {
        loading.setVisibility(GONE);
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        if (bitmap != null) hideLoading();
    }

    public void setDisableRatioLimit(boolean disable) {
        maxScale = disable ? 10f : 3f;
    }

    /** Stops a pending load into this view. */
    public void cancelLoad() {
        Glide.with(getContext().getApplicationContext()).clear(this);
    }

    /** Back to the unzoomed image. */
    public void reset() {
        imageView.setScaleX(1f);
        imageView.setScaleY(1f);
        imageView.setTranslationX(0f);
        imageView.setTranslationY(0f);
    }

    /** Whether a finger move of dx pans the zoomed image instead of turning the page. */
    public boolean canScrollBy(int dx) {
        float limit = maxPan(getWidth());
        float x = imageView.getTranslationX();
        return dx > 0 ? x < limit : dx < 0 && x > -limit;
    }

    private float maxPan(int size) {
        return size * (imageView.getScaleX() - 1f) / 2f;
    }

    private void panBy(float dx, float dy) {
        float lx = maxPan(getWidth()), ly = maxPan(getHeight());
        imageView.setTranslationX(Math.max(-lx, Math.min(lx, imageView.getTranslationX() + dx)));
        imageView.setTranslationY(Math.max(-ly, Math.min(ly, imageView.getTranslationY() + dy)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()) {
            panBy(event.getX() - lastX, event.getY() - lastY);
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
