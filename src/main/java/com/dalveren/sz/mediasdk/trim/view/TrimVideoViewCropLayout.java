/*
 * Shows only one region of its children by making each child larger than this layout and scrolling
 * to the region's origin. enableCrop stores the region and the child's full size. onMeasure then
 * scales the region to fit, sizes children at that scale and sets the scroll, and onLayout pins
 * children at the origin so the scroll alone picks the visible area. With cropping off, both
 * methods fall back to FrameLayout.
 */
package com.dalveren.sz.mediasdk.trim.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.dalveren.sz.mediasdk.trim.data.SerializableRect;

public class TrimVideoViewCropLayout extends FrameLayout {

    /**
     * Stays false until enableCrop; while true, cropRect must be non-null with non-zero width and
     * height, since onMeasure divides by them.
     */
    public boolean cropEnabled;
    public int cropOffsetX;
    public int cropOffsetY;
    public SerializableRect cropRect;

    public TrimVideoViewCropLayout(@NonNull Context context) {
        super(context);
    }

    public TrimVideoViewCropLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TrimVideoViewCropLayout(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TrimVideoViewCropLayout(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (cropEnabled) {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    // Children go at 0,0 at their measured size, ignoring gravity, margins and
                    // padding, so the scroll set in onMeasure alone decides what shows.
                    child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
                }
            }
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    // Fits the crop rect into the available space, sizes children accordingly and scrolls to the crop origin.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (cropEnabled) {
            // With a size hint of 0, only an EXACTLY spec yields a non-zero size here; AT_MOST and
            // UNSPECIFIED both resolve to 0.
            int measuredWidth = resolveSize(0, widthMeasureSpec);
            int measuredHeight = resolveSize(0, heightMeasureSpec);
            float videoAspect = cropRect.height() / (float) cropRect.width();
            float viewSizeRatio = measuredHeight / (float) measuredWidth;
            // Example: a 400x300 crop in a 1080x1920 space gives aspect 0.75 against a ratio of
            // about 1.78, so the height shrinks to 810 and the width stays 1080.
            if (viewSizeRatio > videoAspect) {
                measuredHeight = (int) (measuredWidth * videoAspect);
            } else {
                measuredWidth = (int) (measuredHeight / videoAspect);
            }
            // Children take the full texture size scaled by the same factor: a 1600x1200 texture
            // becomes 1080*1600/400 = 4320 by 810*1200/300 = 3240, with integer division
            // truncating.
            int textureWidth = measuredWidth * cropOffsetX / cropRect.width();
            int textureHeight = measuredHeight * cropOffsetY / cropRect.height();
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                child.measure(MeasureSpec.makeMeasureSpec(textureWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(textureHeight, MeasureSpec.EXACTLY));
            }
            setMeasuredDimension(measuredWidth, measuredHeight);
            // The crop's top-left corner is scaled the same way; left 200 and top 100 scroll to
            // 540 and 270, moving that corner to this view's origin.
            int newScrollX = measuredWidth * cropRect.left / cropRect.width();
            int newScrollY = measuredHeight * cropRect.top / cropRect.height();
            setScrollX(newScrollX);
            setScrollY(newScrollY);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void enableCrop(SerializableRect cropRect, int textureViewWidth, int textureViewHeight) {
        cropEnabled = true;
        this.cropRect = cropRect;
        // The values are only stored here and are read on the next measure and layout pass.
        this.cropOffsetY = textureViewHeight;
        this.cropOffsetX = textureViewWidth;
    }
}
