/*
 * Draws a progress bar as two rounded rectangles: a solid background over the whole view and a
 * gradient bar whose width follows currentProgress / maxProgress. Construction reads XML
 * attributes for colors, radius and progress, then creates the paints and rects. onSizeChanged
 * sizes the background rect. Each onDraw rebuilds the gradient shader for the current filled width
 * before painting. Setters store values and invalidate so the next draw uses them, and setProgress
 * also notifies an optional listener.
 */
package com.dalveren.sz.mediasdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dalveren.sz.mediasdk.R;

public class GradientProgressBar extends View {
    public Paint backgroundPaint, gradientPaint;
    public RectF bgRect, progressRect;
    public float radius;
    /**
     * Upper bound for progress. A value of zero makes drawProgress draw an empty bar instead of
     * dividing by zero.
     */
    public long maxProgress;
    //当前进度
    public long currentProgress;
    public int bgColor;
    public int gradientStartColor;
    public int gradientEndColor;

    public ProgressListener progressListener;

    public GradientProgressBar(Context context) {
        super(context);
        init(context, null);
    }

    public GradientProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GradientProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The gradient spans only the last 2 × height pixels of the filled width. CLAMP keeps the
     * start color to the left of that span, so the blend sits at the bar's leading edge. For
     * example, width 300 and height 10 blend from x=280 to x=300. It runs on every draw because
     * the filled width changes.
     */
    private void setGradient(float measuredWidth) {
        LinearGradient gradient =
                new LinearGradient(measuredWidth - getMeasuredHeight() * 2,
                        0,
                        measuredWidth,
                        0,
                        new int[]{gradientStartColor, gradientEndColor},
                        new float[]{0f, 1f}, Shader.TileMode.CLAMP
                );


        gradientPaint.setShader(gradient);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画底部
        drawBackground(canvas);
        //画进度
        drawProgress(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthMeasure = MeasureSpec.getSize(widthMeasureSpec);
        int heightMeasure = MeasureSpec.getSize(heightMeasureSpec);
        // Height mode is checked first, and any non-exact height forces a width of 80 whatever the
        // width mode. Only when height is exact does a non-exact width fall back to 200. Height is
        // always taken from the spec size.
        if (heightMode != MeasureSpec.EXACTLY) {
            widthMeasure = 80;
        } else if (widthMode != MeasureSpec.EXACTLY) {
            widthMeasure = 200;
        }

        setMeasuredDimension(widthMeasure, heightMeasure);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The background rect covers the whole measured area, while the progress rect is
        // recomputed in drawProgress on every draw.
        bgRect.left = 0;
        bgRect.top = 0;
        bgRect.right = getMeasuredWidth();
        bgRect.bottom = getMeasuredHeight();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        backgroundPaint.setColor(bgColor);
        invalidate();
    }

    /**
     * Only the field changes here, because drawProgress rebuilds the shader from both color fields
     * on each draw.
     */
    public void setGradientEndColor(int gradientEndColor) {
        this.gradientEndColor = gradientEndColor;
        invalidate();
    }

    public void setGradientStartColor(int gradientStartColor) {
        this.gradientStartColor = gradientStartColor;
        invalidate();
    }

    public void setMaxProgress(long maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    /**
     * Clamps into 0..maxProgress before storing: -5 becomes 0, and 150 with max 100 becomes 100.
     * The listener receives the clamped value. Later calls to setMaxProgress do not re-clamp the
     * stored progress.
     */
    public void setProgress(long currentProgress) {
        if (currentProgress < 0) {
            currentProgress = 0;
        }
        this.currentProgress = Math.min(currentProgress, maxProgress);
        invalidate();
        if (progressListener != null) {
            progressListener.onProgressChanged(this, maxProgress, this.currentProgress);
        }
    }

    public void setOnProgressChangedListener(ProgressListener listener) {
        progressListener = listener;
    }

    public void setGradientColors(int startColor, int endColor) {
        gradientStartColor = startColor;
        gradientEndColor = endColor;
        invalidate();
    }

    public final void drawProgress(Canvas canvas) {
        // Float division gives the filled fraction. For example, 30 of 120 yields 0.25, so a 400
        // px wide view fills 100 px.
        float progressRatio = maxProgress != 0 ? currentProgress * 1F / maxProgress : 0;
        float measuredWidth = getMeasuredWidth() * progressRatio;
        setGradient(measuredWidth);
        progressRect.left = 0;
        progressRect.top = 0;
        progressRect.right = measuredWidth;
        progressRect.bottom = getMeasuredHeight();
        canvas.drawRoundRect(progressRect, radius, radius, gradientPaint);
    }

    /**
     * Attributes must be read before initPaints, because the background paint takes bgColor when
     * it is created.
     */
    public final void init(Context context, AttributeSet attrs) {
        initAttributes(context, attrs);
        initPaints();
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.GradientProgressBar);

        // Defaults apply when an attribute is absent: max 100, progress 0, radius 2 px. The
        // progress read here is stored without clamping.
        maxProgress =
                typedArray.getInteger(R.styleable.GradientProgressBar_gradient_max_progress, 100);
        currentProgress =
                typedArray.getInteger(R.styleable.GradientProgressBar_gradient_progress, 0);
        bgColor = typedArray.getColor(R.styleable.GradientProgressBar_gradient_bg_color,
                ContextCompat.getColor(context,
                        R.color.media_sdk_pick_main_color));
        gradientStartColor =
                typedArray.getColor(R.styleable.GradientProgressBar_gradient_start_color,
                        ContextCompat.getColor(
                                context,
                                R.color.media_sdk_pick_main_color
                        ));
        gradientEndColor =
                typedArray.getColor(R.styleable.GradientProgressBar_gradient_end_color, ContextCompat.getColor(
                        context,
                        R.color.media_sdk_ee722d
                ));
        radius = typedArray.getDimension(R.styleable.GradientProgressBar_gradient_radius, 2f);
        typedArray.recycle();
    }

    public final void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(bgColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);

        gradientPaint = new Paint();
        gradientPaint.setStyle(Paint.Style.FILL);
        gradientPaint.setAntiAlias(true);
        progressRect = new RectF();
        bgRect = new RectF();
    }

    public int getBgColor() {
        return bgColor;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public int getGradientEndColor() {
        return gradientEndColor;
    }

    public int getGradientStartColor() {
        return gradientStartColor;
    }

    public long getMaxProgress() {
        return maxProgress;
    }

    /**
     * onDraw draws this first, so the progress bar paints over it.
     */
    public final void drawBackground(Canvas canvas) {
        canvas.drawRoundRect(bgRect, radius, radius, backgroundPaint);
    }

    /**
     * Called after each setProgress with the maximum and the clamped progress, on the thread that
     * called setProgress.
     */
    public interface ProgressListener {
        void onProgressChanged(
                GradientProgressBar progressBar,
                long max,
                long progress
        );
    }
}
