/*
 * ImageView that listens to its own touches and shows a gray circle behind itself while pressed.
 * ACTION_DOWN sets a background drawn by showPressEffect, and ACTION_UP removes it. The circle
 * bitmap is drawn on the first press and cached in pressedBackground for every later press.
 */
package com.dalveren.bke.lib.commonui.widget.keyboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.R;

public class UserKeyboardImageView extends ImageView implements View.OnTouchListener {

    public Context context;
    /**
     * Created on the first press at the size the view has then; later presses reuse it even if the
     * view has been resized.
     */
    public BitmapDrawable pressedBackground;

    public UserKeyboardImageView(Context context) {
        this(context, null);
    }

    public UserKeyboardImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserKeyboardImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            showPressEffect(this);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            setBackground(null);
        }
        // Returning false lets the event continue to the view's normal handling, such as click
        // listeners.
        return false;
    }

    /**
     * The view must have a non-zero width and height, since Bitmap.createBitmap throws
     * IllegalArgumentException otherwise.
     */
    public final void showPressEffect(UserKeyboardImageView view) {
        if (null == pressedBackground) {
            int itemWидth = view.getWidth();
            int itemHeight = view.getHeight();

            Bitmap bgBitmap = Bitmap.createBitmap(itemWидth, itemHeight, Bitmap.Config.ARGB_8888);
            Canvas can = new Canvas(bgBitmap);

            int iconWidth = view.getWidth();
            int iconHeight = view.getHeight();

            int cx = iconWidth / 2;
            float cy = iconHeight / 2;
            // Moves the origin to the view centre. The radius is half the height, so a 120 x 90
            // view gets a circle of radius 45 centred at (60, 45).
            can.translate(cx, cy);

            Paint bgPaint = new Paint();
            bgPaint.setAntiAlias(true);
            bgPaint.setDither(true);
            bgPaint.setFilterBitmap(true);
            // Fill Bg
            bgPaint.setStyle(Paint.Style.FILL);
            bgPaint.setColor(context.getResources().getColor(R.color.bke_bg_gray));
            // Draw
            bgPaint.setTextAlign(Paint.Align.CENTER);
            float radius = cy;
            RectF oval = new RectF(-radius, radius, radius, -radius);
            can.drawArc(oval, 0, 360, true, bgPaint);
            pressedBackground = new BitmapDrawable(bgBitmap);
        }
        view.setBackground(pressedBackground);
    }
}
