/*
 * TextView that registers itself as its own touch listener but lets every event pass, and that can
 * paint a cached gray circle as its background through showPressEffect. The circle is centred and
 * as tall as the view.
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
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.R;

public class UserKeyboardTextView extends TextView implements View.OnTouchListener {

    public Context context;
    /**
     * Drawn on the first showPressEffect call and reused afterwards, whatever the view's size by
     * then.
     */
    public BitmapDrawable pressedBackground;

    public UserKeyboardTextView(Context context) {
        this(context, null);
    }

    public UserKeyboardTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserKeyboardTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes nothing and changes nothing, so touch handling stays that of a plain TextView.
        return false;
    }

    /**
     * Width and height must be above zero or Bitmap.createBitmap throws. The circle's radius is
     * half the view height, so a 100 x 60 view gets radius 30 at (50, 30). This method only sets
     * the background; nothing in this view clears it again.
     */
    public final void showPressEffect(UserKeyboardTextView view) {
        if (null == pressedBackground) {
            Bitmap bgBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas can = new Canvas(bgBitmap);

            int cx = view.getWidth() / 2;
            float cy = view.getHeight() / 2;
            can.translate(cx, cy);

            Paint bgPaint = new Paint();
            bgPaint.setAntiAlias(true);
            bgPaint.setDither(true);
            bgPaint.setFilterBitmap(true);
            // Fill Bg
            bgPaint.setStyle(Paint.Style.FILL);
            bgPaint.setColor(context.getResources().getColor(R.color.bke_bg_gray));
            bgPaint.setTextAlign(Paint.Align.CENTER);
            float radius = cy;
            RectF oval = new RectF(-radius, radius, radius, -radius);
            can.drawArc(oval, 0, 360, true, bgPaint);
            pressedBackground = new BitmapDrawable(bgBitmap);
        }
        view.setBackground(pressedBackground);
    }
}
