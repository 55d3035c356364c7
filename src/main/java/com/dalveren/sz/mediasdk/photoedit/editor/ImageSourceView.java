/*
 * Image view that always measures itself to the full screen width and takes its height from the
 * aspect fields, ignoring the size its parent offers. setImage loads a path through the Picasso
 * wrapper and ignores whether the load succeeds or fails.
 */
package com.dalveren.sz.mediasdk.photoedit.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.squareup.picasso.Callback;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;

public class ImageSourceView extends AppCompatImageView {

    /**
     * The defaults of 1 give a square view. The new values only apply at the next measure, since
     * changing them here requests no layout.
     */
    public float aspectWidth = 1.0f;
    public float aspectHeight = 1.0f;

    public ImageSourceView(Context context) {
        super(context);
        init();
    }

    public ImageSourceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public ImageSourceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {


    }

    public void setImage(String path) {
        SSZMediaPicasso.with(getContext())
                .load(path)
                .into(this, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        // Width is always the screen width, and height scales by aspectHeight/aspectWidth. On a
        // 1080 screen, 4:3 gives 810 and 3:4 gives 1440. Both specs are EXACTLY.
        int screenWidth = getScreenWidth(getContext());
        if (aspectWidth == aspectHeight) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY));
        } else if (aspectWidth > aspectHeight) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) (screenWidth * aspectHeight / aspectWidth), MeasureSpec.EXACTLY));
        } else if (aspectHeight > aspectWidth) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) (screenWidth * (aspectHeight / (aspectWidth * 1.0f))), MeasureSpec.EXACTLY));

        }

    }

    /**
     * Uses the display's full pixel width, not the width of the parent.
     */
    public int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }
}
