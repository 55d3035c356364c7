/*
 * A dot page indicator. onDraw paints itemCount background circles in a row, and a child DotView
 * paints the highlighted dot. onLayout places that dot at position plus offset, so it slides
 * between dots as the offset changes. The setters store values and request a layout, and the
 * measured size comes only from radius, padding and itemCount.
 */
package com.dalveren.sz.mediasdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dalveren.sz.mediasdk.R;

public class ViewPagerIndicator extends LinearLayout {

    public Paint paint;
    public int position = 0;
    public float offset;
    public View indicatorView;
    public int itemCount = DEFAULT_ITEM_COUNT;
    public int padding = DEFAULT_PADDING;
    public int radius = DEFAULT_RADIUS;
    /**
     * This is computed once from the defaults (6*2 + 8 = 20); setPadding and setRadius recompute
     * it.
     */
    public int itemSpacing = radius * 2 + padding;
    public static final int DEFAULT_PADDING = 8;
    public static final int DEFAULT_RADIUS = 6;
    public static final int DEFAULT_ITEM_COUNT = 5;
    public Context context;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < itemCount; i++) {
            // Circle i is centred at padding + radius + i*(2*radius + padding); with the defaults
            // the x centres are 14, 34, 54, 74 and 94, and y is 14.
            canvas.drawCircle(radius + padding + i * radius * 2 + i * padding, radius + padding, radius, paint);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // The left edge is padding + spacing*(position+offset) and the right edge is
        // spacing*(position+1+offset), always 2*radius apart; with the defaults, position 1 and
        // offset 0.5 give 38 to 50.
        indicatorView.layout((int) (padding + itemSpacing * (position + offset)),
                padding,
                (int) (itemSpacing * (position + 1 + offset)),
                radius * 2 + padding);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The measure specs are ignored; with the defaults the width is 20*5 + 8 = 108 and the
        // height is 12 + 16 = 28.
        setMeasuredDimension((radius * 2 + padding) * itemCount + padding, (radius * 2 + padding * 2));
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        requestLayout();
    }

    public void setPadding(int padding) {
        this.padding = padding;
        this.itemSpacing = radius * 2 + padding;
        requestLayout();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        this.itemSpacing = radius * 2 + padding;
        requestLayout();
    }

    public final void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        // A LinearLayout skips onDraw by default, so clearing this flag is needed for the
        // background dots to paint.
        setWillNotDraw(false);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getContext().getResources().getColor(R.color.media_sdk_33FFFFFF));
        indicatorView = new DotView(context);
        addView(indicatorView);
    }

    public void setPosition(int position, float positionOffset) {
        this.position = position;
        this.offset = positionOffset;
        requestLayout();
    }

    public class DotView extends View {

        public Paint paint;

        public DotView(Context context) {
            super(context);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(getContext().getResources().getColor(R.color.white));
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // DotView reads the outer radius field, so its size follows setRadius.
            canvas.drawCircle(radius, radius, radius, paint);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(radius * 2, radius * 2);
        }
    }
}
