/*
 * Draws a trim-range selector: a shaded strip with a left and a right frame thumb around the
 * selected span and a vertical playback line between them, and turns touches on those three
 * handles into range and seek callbacks. Positions are normalized doubles that valueToPosition
 * maps to pixels and normalizedToTime maps to times between absoluteMinValue and absoluteMaxValue.
 * A touch picks a handle in evalPressedThumb and moves it through moveThumb, which uses
 * calculateThumbValue or calculateLineValue. On release, onStopTrackingTouch re-arms the
 * ValueAnimator, whose updates write normalizedLineValue, and every onDraw reports the line, min
 * and max times to the listener. Only the two constructors taking the absolute range call init,
 * which builds the bitmaps, paints and animator that drawing and touch handling rely on.
 */
package com.dalveren.sz.mediasdk.trim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.dalveren.react_lib.core.DensityUtils;
import com.dalveren.react_lib.core.TimeFormat;

import java.lang.ref.WeakReference;

/**
 * The worked examples below assume width 1000, no padding, thumbWidth 30, lineWidth 12, an
 * absolute range of 0..30000 and minShootTime 3000.
 */
public class RangeSeekBarView extends View {

    public static final int GREEN_MASK = 0x00FF00;
    public static final int ALPHA_OPAQUE = 255;
    public static final int FRAME_STEP = 8;
    public static final String TAG = "RangeSeekBarView";
    /**
     * Pixels a min or max drag may pass its clamp limit before calculateThumbValue sets
     * overDragRight.
     */
    public static final double OVER_DRAG_THRESHOLD = 20D;
    public final Paint leftTextPaint = new Paint();
    public final Paint rightTextPaint = new Paint();
    public final Paint shadowPaint = new Paint();
    public final float offsetX = 0;
    /**
     * The shortest span the thumbs may enclose, in the units of the absolute range;
     * calculateThumbValue turns it into minShootPixels.
     */
    public long minShootTime = 3 * 1000L;
    public Paint bitmapPaint;
    public Paint rangePaint;
    public boolean isDragging;
    /**
     * Chosen on ACTION_DOWN by evalPressedThumb, and set back to null after ACTION_UP once
     * onStopTrackingTouch has read it.
     */
    public Thumb pressedThumb;
    /**
     * When false, ACTION_MOVE sends no onRangeChanged callbacks at all.
     */
    public boolean notifyWhileDragging = false;
    public OnRangeSeekBarChangeListener rangeSeekBarChangeListener;
    /**
     * The line position as a fraction that goes through valueToPosition; clampNormalizedLineValue
     * keeps it between the right edge of the min thumb and the line slot before the max thumb.
     */
    public double normalizedLineValue = 0.0d;
    /**
     * The setters and moveThumb keep 0 <= normalizedMinValue <= normalizedMaxValue <= 1.
     */
    public double normalizedMinValue = 0.0d;
    public double normalizedMaxValue = 1.0d;
    /**
     * Written by calculateThumbValue during drags and carried through onSaveInstanceState and
     * onRestoreInstanceState.
     */
    public double normalizedMinTime = 0.0d;
    public double normalizedMaxTime = 1.0d;
    /**
     * Whole seconds set by setSelectedTimeSeconds for the labels that drawTimeLabels paints.
     */
    public long displayMinSeconds = 0;
    public long displayMaxSeconds = 0;
    public Bitmap leftFrameBitmap;
    public Bitmap rightFrameBitmap;
    public Bitmap frameBitmap;
    public Bitmap lineBitmap;
    /**
     * Vertical inset shared by both frame thumbs and by the top and bottom range lines.
     */
    public int frameOffsetY;
    public int textOffsetY;
    public float lineTopOffset = 0F;
    public int lineHeight;
    /**
     * The times that normalized 0 and 1 stand for; normalizeValue and normalizedToTime convert
     * through them.
     */
    public double absoluteMinValue;
    public double absoluteMaxValue;
    /**
     * The min and max values seen at the end of the previous ACTION_MOVE, compared to spot a
     * change while the range is full.
     */
    public double lastNormalizedMinValue = 0.0d;
    public double lastNormalizedMaxValue = 1.0d;
    /**
     * Recomputed on every calculateThumbValue call from minShootTime, the absolute span and the
     * track width.
     */
    public double minShootPixels = 1.0d;
    /**
     * These limit the over-drag onRangeChanged to one call per gesture and side;
     * resetCallbackFlags clears them on ACTION_UP and ACTION_CANCEL.
     */
    public boolean minCallbackSent;
    public boolean maxCallbackSent;
    /**
     * Scaled touch slop from ViewConfiguration, set in init.
     */
    public int touchSlop;
    /**
     * Holds 0xFF until the first ACTION_DOWN stores a real pointer id.
     */
    public int activePointerId = 0xFF;
    public float lastTouchX;
    /**
     * After init these hold the scaled sizes; halfThumbWidth and halfLineWidth come from integer
     * division, so an odd width of 33 px gives 16, not 16.5.
     */
    public int thumbWidth;
    public float halfThumbWidth;
    public int lineWidth;
    public float halfLineWidth;
    /**
     * Runs during construction after the View superclass constructor, and colors the range lines
     * and both text paints.
     */
    public int defaultColor = getContext().getResources().getColor(R.color.white);
    public ValueAnimator animator;
    /**
     * Passed to onRangeChanged in the order (overDragRight, overDragLeft), filling the listener's
     * isMin and isMax parameters.
     */
    public boolean overDragRight;
    public boolean overDragLeft;
    public boolean playWhenDrag = true;
    /**
     * When false, onDraw skips the playback line and pins normalizedLineValue to the min thumb's
     * right edge.
     */
    public boolean isPlaying = true;
    // 标识是否需要固定屏幕左右缩略裁切区，时间减少时只移动裁切区比例
    public boolean useFixedFrame = false;
    /**
     * While set through setTouchDown, onTouchEvent hands every event to the superclass untouched.
     */
    public boolean touchDown;
    /**
     * True from a thumb ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    public boolean isTouchActive = false;

    /**
     * These three constructors skip init and leave the absolute range at 0.
     */
    public RangeSeekBarView(Context context) {
        super(context);
    }

    public RangeSeekBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RangeSeekBarView(Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the range before init and makes the view focusable, also in touch mode.
     */
    @SuppressWarnings("SameParameterValue")
    public RangeSeekBarView(Context context, long absoluteMinValuePrim,
                            long absoluteMaxValuePrim) {
        super(context);
        absoluteMinValue = absoluteMinValuePrim;
        absoluteMaxValue = absoluteMaxValuePrim;
        setFocusable(true);
        setFocusableInTouchMode(true);
        init();
    }

    /**
     * useFixedFrame must be assigned before init, because init picks the frame bitmaps from it.
     */
    @SuppressWarnings("SameParameterValue")
    public RangeSeekBarView(Context context, long absoluteMinValuePrim,
                            long absoluteMaxValuePrim, boolean useFixedFrame) {
        super(context);
        absoluteMinValue = absoluteMinValuePrim;
        absoluteMaxValue = absoluteMaxValuePrim;
        this.useFixedFrame = useFixedFrame;
        setFocusable(true);
        setFocusableInTouchMode(true);
        init();
    }

    /**
     * The pixels left for the playback line once both frame thumbs are taken off, e.g. 1000 - 2 *
     * 30 = 940.
     */
    private int getVideoThumbsLengthExcludingTheTwoSideWhiteThumb() {
        return this.getWidth() - 2 * thumbWidth; // 减去左右两个margin的部分白色缩略控件，应该等于view w-2*thumbWidth；
    }

    /**
     * Order matters: the frame and line bitmaps must be decoded before they are scaled, and
     * thumbWidth and lineWidth are only set as a result of that scaling.
     */
    public final void init() {
        // Used in ACTION_MOVE to decide when a press becomes a drag.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (useFixedFrame) {
            leftFrameBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.media_trim_fixed_frame_left);
            rightFrameBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.media_trim_fixed_frame_right);
        } else {
            leftFrameBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.media_trim_frame_left);
            rightFrameBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.media_trim_frame_right);
        }
        lineBitmap = BitmapFactory.decodeResource(getResources(),
            R.drawable.media_trim_frame_line);
        textOffsetY = DensityUtils.dpToPx(getContext(), 7);
        frameOffsetY = DensityUtils.dpToPx(getContext(), 10);
        lineHeight = DensityUtils.dpToPx(getContext(), 2);

        // The left frame's dimensions set the source region and the scale for both frames, so the
        // two resources are expected to share a size and come out the same size.
        int newWidth = leftFrameBitmap.getWidth();
        int newHeight = leftFrameBitmap.getHeight();
        int newThumbWidth = DensityUtils.dpToPx(getContext(), 11);
        int newThumbHeight = DensityUtils.dpToPx(getContext(), 55);
        Matrix matrix = new Matrix();
        // Scale factors are target over source, e.g. a 22 px wide source scaled to an 11 px target
        // gives 0.5.
        matrix.postScale((newThumbWidth * 1.f) / newWidth, (newThumbHeight * 1.f) / newHeight);
        leftFrameBitmap = Bitmap.createBitmap(leftFrameBitmap, 0, 0, newWidth, newHeight, matrix, true);
        rightFrameBitmap = Bitmap
            .createBitmap(rightFrameBitmap, 0, 0, newWidth, newHeight, matrix, true);

        // frameBitmap keeps the scaled left frame; drawing reads leftFrameBitmap and
        // rightFrameBitmap directly.
        frameBitmap = leftFrameBitmap;
        thumbWidth = newThumbWidth;
        halfThumbWidth = newThumbWidth / 2;

        // These locals shadow the fields: the lineHeight field keeps the 2 dp value set above,
        // while this.lineWidth is assigned explicitly below.
        int lineWidth = lineBitmap.getWidth();
        int lineHeight = lineBitmap.getHeight();
        int newLineWidth = DensityUtils.dpToPx(getContext(), 4);
        int newLineHeight = DensityUtils.dpToPx(getContext(), 70);
        Matrix lineMatrix = new Matrix();
        lineMatrix.postScale((newLineWidth * 1.f) / lineWidth, (newLineHeight * 1.f) / lineHeight);
        lineBitmap = Bitmap
            .createBitmap(lineBitmap, 0, 0, lineWidth, lineHeight, lineMatrix, true);
        this.lineWidth = newLineWidth;
        halfLineWidth = newLineWidth / 2;

        int shadowColor = getContext().getResources().getColor(R.color.shadow_color);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(shadowColor);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rangePaint.setStyle(Paint.Style.FILL);
        rangePaint.setColor(defaultColor);

        leftTextPaint.setStrokeWidth(3);
        // setColor further down replaces this ARGB, so both labels end up drawn in defaultColor.
        leftTextPaint.setARGB(255, 51, 51, 51);
        // Raw pixel text size, not scaled by density.
        leftTextPaint.setTextSize(28);
        leftTextPaint.setAntiAlias(true);
        leftTextPaint.setColor(defaultColor);
        leftTextPaint.setTextAlign(Paint.Align.LEFT);

        rightTextPaint.setStrokeWidth(3);
        rightTextPaint.setARGB(255, 51, 51, 51);
        rightTextPaint.setTextSize(28);
        rightTextPaint.setAntiAlias(true);
        rightTextPaint.setColor(defaultColor);
        rightTextPaint.setTextAlign(Paint.Align.RIGHT);

        // Linear and repeating without end; resetAnimValues and resetAnimDuration supply its
        // values and duration, and the update listener turns each value into normalizedLineValue.
        animator = new ValueAnimator();
        AnimationListener mAnimationListener = new AnimationListener(this);
        AnimationUpdateListener mAnimationUpdateListener = new AnimationUpdateListener(this);
        animator.setInterpolator(new LinearInterpolator()); // 动画插值器
        animator.addListener(mAnimationListener);
        animator.addUpdateListener(mAnimationUpdateListener);
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shaded strip right of the max thumb stops at the right padding.
        float videoThumbsRight = getWidth() - getPaddingRight();

        // The inner edges of the two thumbs, e.g. min 0.2 and max 0.8 give 200 + 30 = 230 and 800
        // - 30 = 770; the range lines span that gap.
        float leftBarSelectRegionWidth = this.valueToPosition(this.normalizedMinValue) + thumbWidth;
        float rightBarSelectRegionRight = valueToPosition(normalizedMaxValue) - thumbWidth;

        // 画左右阴影部分
        Rect leftRect = new Rect(0, 0, (int) leftBarSelectRegionWidth, getHeight());
        // The shade starts at x = 0 and includes the thumb area; the thumbs are painted over it
        // afterwards.
        canvas.drawRect(leftRect, shadowPaint);
        Rect rightRect = new Rect((int) rightBarSelectRegionRight, 0, (int) videoThumbsRight,
            getHeight());
        canvas.drawRect(rightRect, shadowPaint);

        // 画上下两根横线
        canvas.drawRect(leftBarSelectRegionWidth, lineTopOffset + frameOffsetY,
            rightBarSelectRegionRight, lineTopOffset + lineHeight + frameOffsetY, rangePaint);
        canvas.drawRect(leftBarSelectRegionWidth, getHeight() - frameOffsetY - lineHeight,
            rightBarSelectRegionRight, getHeight() - frameOffsetY, rangePaint);

        // 画左右thumb（缩略控件）
        drawThumb(this.valueToPosition(normalizedMinValue), false, canvas, true);
        drawThumb(this.valueToPosition(normalizedMaxValue), false, canvas, false);

        // While a min or max thumb is dragged isPlaying is false, so the line is not drawn and its
        // value follows the min thumb instead.
        if (isPlaying) {
            drawLineThumb(canvas);
        } else {
            syncLineToMinThumb();
        }

        // Runs on every frame, so the listener gets onSeekValueChanged with isUp false at the
        // redraw rate, whether or not anything moved.
        notifyRangeChanged();
    }

    /**
     * With an UNSPECIFIED mode the view asks for 300 by 120 px; with EXACTLY or AT_MOST it takes
     * the whole offered size.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w, h;
        // 根据提供的布局参数（widthMeasureSpec）和在此视图上运行的子项集合来计算所需的尺寸。
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // 让控件设定自己的大小(想要多大设置多少)
            w = 300;
        } else {
            w = MeasureSpec.getSize(widthMeasureSpec);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            h = 120;
        } else {
            h = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(w, h);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast needs the Bundle built by onSaveInstanceState, with the same keys; the line
        // value is not restored and is recomputed when drawing.
        Bundle bundle = (Bundle) state;
        Parcelable superState = bundle.getParcelable("SUPER");
        super.onRestoreInstanceState(superState);
        normalizedMinValue = bundle.getDouble("MIN");
        normalizedMaxValue = bundle.getDouble("MAX");
        normalizedMinTime = bundle.getDouble("MIN_TIME");
        normalizedMaxTime = bundle.getDouble("MAX_TIME");
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        Parcelable superState = super.onSaveInstanceState();
        // The superclass state is nested under "SUPER" so onRestoreInstanceState can hand it back
        // before reading the four doubles.
        bundle.putParcelable("SUPER", superState);
        bundle.putDouble("MIN", normalizedMinValue);
        bundle.putDouble("MAX", normalizedMaxValue);
        bundle.putDouble("MIN_TIME", normalizedMinTime);
        bundle.putDouble("MAX_TIME", normalizedMaxTime);
        return bundle;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.i(TAG, "onSizeChanged...");
        // Animation values and duration are pixel-based, so a new width needs both recomputed,
        // starting from the min thumb.
        resetAnimValues(true);
        resetAnimDuration(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The single-pointer check below means only one-finger events reach the switch.
        if (touchDown) {
            return super.onTouchEvent(ev);
        }
        if (ev.getPointerCount() > 1) {
            return super.onTouchEvent(ev);
        }

        // A disabled view consumes nothing, so events fall through to the parent.
        if (!isEnabled()) {
            return false;
        }

        int pointerIndex;

        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // 手指按下时确定当前操作的是哪个Pointer
                activePointerId = ev.getPointerId(ev.getPointerCount() - 1);
                pointerIndex = ev.findPointerIndex(activePointerId);
                lastTouchX = ev.getX(pointerIndex);
                pressedThumb = evalPressedThumb(lastTouchX);

                // Only handle thumb presses.
                if (pressedThumb == null) {
                    // When the press hits no handle, the default View handling decides whether
                    // this view keeps getting the gesture.
                    return super.onTouchEvent(ev);
                }
                // Pressing a frame thumb stops drawing the line; onDraw then keeps it on the min
                // thumb until ACTION_UP sets isPlaying back.
                if (isMaxThumbPressed() || isMinThumbPressed()) {
                    isPlaying = false;
                }
                setPressed(true);
                // onStartTrackingTouch sets isDragging, so later ACTION_MOVE events go straight to
                // moveThumb.
                onStartTrackingTouch();
                isTouchActive = true;
                // Stops ancestors such as a scroll container from taking over the drag.
                requestDisallowIntercept();
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // 可能还有多指触屏
                final int index = ev.getPointerCount() - 1;
                lastTouchX = ev.getX(index);
                activePointerId = ev.getPointerId(index);
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {
                    if (isDragging) {
                        moveThumb(ev);
                    } else {
                        // Scroll to follow the motion event
                        final float x = ev.getX(ev.findPointerIndex(activePointerId));

                        if (Math.abs(x - lastTouchX) > touchSlop) { // 判断移动超过了设定的值
                            setPressed(true);
                            Log.e(TAG, "没有拖住最大最小值");
                            invalidate();
                            onStartTrackingTouch();
                            moveThumb(ev);
                            requestDisallowIntercept();
                        }
                    }

                    if (notifyWhileDragging && rangeSeekBarChangeListener != null) {
                        // A full range of 0..1 that differs from the last move's values counts as
                        // a drag past the left limit.
                        if (normalizedMinValue == 0 && normalizedMaxValue == 1) {
                            if ((normalizedMaxValue != lastNormalizedMaxValue) || (normalizedMinValue != lastNormalizedMinValue)) {
                                overDragLeft = true;
                            }
                        }
                        // Over-drag callbacks are sent once per gesture and side; minCallbackSent
                        // and maxCallbackSent stay set until the gesture ends.
                        if (overDragLeft) {
                            if (!minCallbackSent) {
                                // In fixed-frame mode both flags are cleared first, so the
                                // listener receives false for both.
                                resetFixedFrameFlags();
                                rangeSeekBarChangeListener
                                    .onRangeChanged(this, getSelectedMinValue(),
                                        getSelectedMaxValue(), 2,
                                        overDragRight, overDragLeft, pressedThumb);
                            }
                            minCallbackSent = true;
                        } else if (overDragRight) {
                            if (!maxCallbackSent) {
                                resetFixedFrameFlags();
                                rangeSeekBarChangeListener
                                    .onRangeChanged(this, getSelectedMinValue(),
                                        getSelectedMaxValue(), 2,
                                        overDragRight, overDragLeft, pressedThumb);
                            }
                            maxCallbackSent = true;
                        } else {
                            // Without an over-drag the listener hears about every move.
                            resetFixedFrameFlags();
                            rangeSeekBarChangeListener
                                .onRangeChanged(this, getSelectedMinValue(), getSelectedMaxValue(),
                                    2, overDragRight, overDragLeft, pressedThumb);
                        }
                        // Flags are cleared and the values remembered after each move, so the next
                        // move is judged afresh.
                        overDragLeft = false;
                        overDragRight = false;
                        lastNormalizedMinValue = normalizedMinValue;
                        lastNormalizedMaxValue = normalizedMaxValue;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                isTouchActive = false;
                if (rangeSeekBarChangeListener != null) {
                    // This seek callback comes before the final moveThumb, so it reports the
                    // values from the last ACTION_MOVE.
                    rangeSeekBarChangeListener.onSeekValueChanged(getSelectLineValue(),
                        getSelectedMinValue(), getSelectedMaxValue(), pressedThumb, true);
                }
                if (isDragging) {
                    // Applies the lift-off position, then onStopTrackingTouch re-arms the animator
                    // for the thumb that was held.
                    moveThumb(ev);
                    onStopTrackingTouch();
                    setPressed(false);
                }
                isPlaying = true;
                invalidate();
                // Cleared only after onStopTrackingTouch, which reads pressedThumb to choose the
                // animator start and the play or pause request.
                pressedThumb = null;
                resetCallbackFlags();
                break;

            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(ev);
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
                // Ends tracking without a final move and without the isUp seek callback.
                isTouchActive = false;
                if (isDragging) {
                    onStopTrackingTouch();
                    setPressed(false);
                }
                invalidate();
                resetCallbackFlags();
                break;
            default:
                break;
        }
        return true;
    }

    public final void requestDisallowIntercept() { // 防止外层scrollview拦截拖拽事件
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Called from onDraw; pressedThumb is null between gestures.
     */
    public final void notifyRangeChanged() {
        if (rangeSeekBarChangeListener != null) {
            rangeSeekBarChangeListener.onSeekValueChanged(getSelectLineValue(),
                getSelectedMinValue(), getSelectedMaxValue(), pressedThumb, false);
        } else {
            Log.e("mIsDragging", "mIsDragging is : " + isDragging);
        }
    }

    /**
     * respondToThumb 0 moves the min thumb and any other value moves the max thumb; the result is
     * the clamped touch x divided by the full view width, not by the padded span. A zero width
     * returns 0 without touching overDragRight.
     */
    public final double calculateThumbValue(float touchX, int respondToThumb) {
        double scale;
        int width = this.getWidth();
        if (width <= 0) {
            return 0;
        } else {
            // Cleared on every call so only the current move can raise it.
            overDragRight = false;

            double screenCord = touchX;
            float currentXMinPosOnScreen = this.valueToPosition(normalizedMinValue);
            float maxValueOnScreen = valueToPosition(normalizedMaxValue);

            // Example: 3000 / 30000 * (1000 - 60 - 12) = 92.8 px as the minimum span on screen.
            minShootPixels = minShootTime / (absoluteMaxValue - absoluteMinValue) * (width - thumbWidth * 2 - lineWidth);

            if (respondToThumb == 0) { // 拖拽minThumb控件
                // Touches within halfThumbWidth * 0.5 of the min thumb's right edge, 7.5 px with
                // halfThumbWidth 15, keep the value and absorb jitter.
                if (isNearLeftThumb(touchX, normalizedMinValue, 0.5d)) {
                    return normalizedMinValue;
                }
                // The space from the max thumb's position to the right edge, never below 0; with
                // max 0.8 it is 200.
                double leftThumbWidth = getWidth() - maxValueOnScreen >= 0 ? getWidth() - maxValueOnScreen : 0;

                // The farthest right the min thumb may go, e.g. 940 - (200 + 92.8 + 12) = 635.2.
                double maxCoord =
                    getVideoThumbsLengthExcludingTheTwoSideWhiteThumb() - (leftThumbWidth + minShootPixels + lineWidth);

                if (screenCord > currentXMinPosOnScreen) {
                    screenCord = screenCord - currentXMinPosOnScreen + currentXMinPosOnScreen;
                } else {
                    if (screenCord <= currentXMinPosOnScreen) {
                        screenCord =
                            currentXMinPosOnScreen - (currentXMinPosOnScreen - screenCord);
                    }
                }

                // A touch at 660 passes the 635.2 limit by 24.8 > 20, which sets overDragRight,
                // and is clamped to 635.2, returning 0.6352.
                if (screenCord > maxCoord) {
                    double dragLength = screenCord - maxCoord;
                    Log.i(TAG, "Right Going Further by: " + dragLength);
                    if (dragLength > OVER_DRAG_THRESHOLD) {
                        overDragRight = true;
                    }
                    screenCord = maxCoord;
                }

                double currentLeftThumbWidth = screenCord - 0;

                double selectRegion = 1 * (double) width;
                double fitLeftThumbWidth = currentLeftThumbWidth;

                scale = Math.max(0, fitLeftThumbWidth);

                // In this branch normalizedMinTime equals the returned position, screenCord / width
                // clamped to [0, 1].
                normalizedMinTime = Math.min(1d, Math.max(0d, scale / selectRegion));
                return Math.min(1d, Math.max(0d, currentLeftThumbWidth / (width - 0)));
            } else { // 拖拽maxThumb控件
                // For the max thumb the dead zone is centred on its position itself, not on an
                // edge.
                if (isNearThumb(touchX, normalizedMaxValue, 0.5d)) {
                    return normalizedMaxValue;
                }
                // The largest allowed distance from the right edge, e.g. with min at 200: 940 -
                // (200 + 92.8 + 12) = 635.2, so the max thumb stays at or right of 364.8.
                double minCoord =
                    getVideoThumbsLengthExcludingTheTwoSideWhiteThumb() - (currentXMinPosOnScreen + minShootPixels + lineWidth);

                if (screenCord > maxValueOnScreen) {
                    screenCord = screenCord - maxValueOnScreen + maxValueOnScreen;
                } else {
                    if (screenCord <= maxValueOnScreen) {
                        screenCord = maxValueOnScreen - (maxValueOnScreen - screenCord);
                    }
                }

                double rightThumbWidth = width - screenCord;
                // A drag pulled past that limit is clamped back and, if beyond 20 px, sets
                // overDragRight too.
                if (rightThumbWidth > minCoord) {
                    double dragLength = rightThumbWidth - minCoord;
                    rightThumbWidth = minCoord;
                    screenCord = width - rightThumbWidth;
                    Log.i(TAG, "Left Going Further by: " + dragLength);
                    if (dragLength > OVER_DRAG_THRESHOLD) {
                        overDragRight = true;
                    }
                }

                // Within two thirds of a thumb width of the right edge, 20 px with thumbWidth 30
                // after integer division, the max thumb snaps fully to 1.
                if (rightThumbWidth < thumbWidth * 2 / 3) {
                    screenCord = width;
                    rightThumbWidth = 0;
                }

                double selectRegion = 1 * (double) width;
                double fitRightThumbWidth = rightThumbWidth;

                // 1 - rightThumbWidth / width equals screenCord / width, so normalizedMaxTime
                // matches the returned value.
                normalizedMaxTime = Math.min(1d,
                    Math.max(0d, 1.d - fitRightThumbWidth / (selectRegion)));

                return Math.min(1d, Math.max(0d, screenCord / (width - 0)));
            }
        }
    }

    public final void onPointerUp(MotionEvent ev) {
        // The lifted pointer's index sits in the action bits; when it is the tracked pointer,
        // tracking moves to the other of the first two pointers.
        final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
            >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new active
            // pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastTouchX = ev.getX(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);

        }
    }

    /**
     * 为位置值设置标准化的最小值
     */
    public void setNormalizedMinValue(double value) {
        // Caps the value at normalizedMaxValue and then to [0, 1], e.g. 0.9 with max 0.7 becomes
        // 0.7.
        normalizedMinValue = Math
            .max(0d, Math.min(1d, Math.min(value, normalizedMaxValue)));
        invalidate();
    }

    /**
     * 为位置值设置标准化最大值
     */
    public void setNormalizedMaxValue(double value) {
        // Floors at normalizedMinValue and then clamps to [0, 1], e.g. 0.1 with min 0.3 becomes
        // 0.3.
        normalizedMaxValue = Math.max(0d, Math.min(1d, Math.max(value, normalizedMinValue)));
        invalidate();
    }

    public void setNormalizedLineValue(double value) {
        // The raw value is stored, then pulled between the thumbs before redrawing.
        normalizedLineValue = value;
        clampNormalizedLineValue();
        invalidate();
    }

    /**
     * 先设min，再设max
     */
    public void setNormalizedRange(double min, double max) {
        // Both fields are assigned as given with no clamping or ordering, so callers must pass 0
        // <= min <= max <= 1.
        normalizedMinValue = min;
        normalizedMaxValue = max;
        invalidate();
    }

    public final double normalizeValue(long value) {
        // Returns 0 for a zero span; otherwise the result is unclamped, e.g. 7500 in 0..30000
        // gives 0.25 and 40000 gives about 1.33, which the setters then clamp.
        if (0d == absoluteMaxValue - absoluteMinValue) {
            return 0.0;
        }
        return (value - absoluteMinValue) / (absoluteMaxValue - absoluteMinValue);
    }

    /**
     * 设置已选择的最小值
     */
    public void setSelectedMinValue(long timeFromNow) {
        // A zero span puts the min at 0 without calling normalizeValue.
        if (0d == absoluteMaxValue - absoluteMinValue) {
            // prevent division by zero
            setNormalizedMinValue(0d);
        } else {
            setNormalizedMinValue(normalizeValue(timeFromNow));
        }
    }

    public void setMinShootTime(long minShootTime) {
        // Takes effect on the next calculateThumbValue call.
        this.minShootTime = minShootTime;
    }

    /**
     * 设置已选择的最大值
     */
    public void setSelectedMaxValue(long timeFromNow) {
        // A zero span puts the max at 1.
        if (0d == absoluteMaxValue - absoluteMinValue) {
            // prevent division by zero
            setNormalizedMaxValue(1d);
        } else {
            setNormalizedMaxValue(normalizeValue(timeFromNow));
        }
    }

    /**
     * 返回已选择的最小值
     */
    public long getSelectedMinValue() {
        // Reports normalizedMinValue, which dragging, the setters and state restore all update.
        return normalizedToTime(normalizedMinValue);
    }

    /**
     * 返回已选择的最大值
     */
    public long getSelectedMaxValue() {
        // The cast truncates toward zero, e.g. 0.8 of 0..30000 gives 24000.
        return normalizedToTime(normalizedMaxValue);
    }

    /**
     * Converts the line fraction with the same formula as the thumbs, e.g. 0.5 gives 15000.
     */
    public long getSelectLineValue() {
        return normalizedToTime(normalizedLineValue);
    }

    /**
     * Clamps the line between the left and right thumbs.
     */
    public final void clampNormalizedLineValue() {
        // Bounds are fractions of the full width: the min thumb's right edge and the max thumb's
        // left edge less one line width, e.g. min 0.2 and max 0.8 give [0.23, 0.758].
        double screenCord = normalizedLineValue;
        double currentXMinPosOnScreen =
            (this.valueToPosition(normalizedMinValue) + thumbWidth) / (this.getWidth() * 1.0f);
        double maxValueOnScreen = (valueToPosition(normalizedMaxValue) - thumbWidth - lineWidth) / (this.getWidth() * 1.0f);

        screenCord = Math.max(currentXMinPosOnScreen, Math.min(screenCord, maxValueOnScreen));

        normalizedLineValue = screenCord;
    }

    /**
     * These static helpers let the inner listener classes reach the view's animator, listener and
     * line value.
     */
    public static void resetAnimValuesOf(RangeSeekBarView view, boolean isTriggeredByStartTouchEvent) {
        view.resetAnimValues(isTriggeredByStartTouchEvent);
    }

    public static void resetAnimDurationOf(RangeSeekBarView view, boolean isTriggeredByStartTouchEvent) {
        view.resetAnimDuration(isTriggeredByStartTouchEvent);
    }

    public static ValueAnimator getAnimator(RangeSeekBarView view) {
        return view.animator;
    }

    public static OnRangeSeekBarChangeListener getListener(RangeSeekBarView view) {
        return view.rangeSeekBarChangeListener;
    }

    public static double assignLineValue(RangeSeekBarView view, double lineValue) {
        // Stores the value without clamping; drawLineThumb clamps it on the next draw.
        view.normalizedLineValue = lineValue;
        return lineValue;
    }

    public final long normalizedToTime(double norVal) {
        // The cast truncates, e.g. 0.3333 of 0..30000 gives 9999.
        return (long) (absoluteMinValue + norVal * (absoluteMaxValue - absoluteMinValue));
    }

    /**
     * Converts a normalized value to a Bitmap coordinate value
     *
     * @param value normalized value
     * @return position coordinate in Bitmap coordinate system
     */
    public final float valueToPosition(double value) {
        // Maps 0..1 across the width between the paddings, e.g. left and right padding 10 on a
        // 1000 px view give 10 + v * 980.
        return (float) (this.getPaddingLeft() + value * (this.getWidth() - this.getPaddingLeft()
            - this.getPaddingRight()));
    }

    // 画左右时间
    public final void drawTimeLabels(Canvas canvas) {
        // The left label is left-aligned at the min position and the right label right-aligned at
        // the max position, both on the baseline textOffsetY.
        String leftThumbTime = TimeFormat.formatDuration(displayMinSeconds);
        String rightThumbTime = TimeFormat.formatDuration(displayMaxSeconds);

        canvas.drawText(leftThumbTime, this.valueToPosition(normalizedMinValue), textOffsetY,
            leftTextPaint);
        canvas.drawText(rightThumbTime, this.valueToPosition(normalizedMaxValue), textOffsetY,
            rightTextPaint);
    }

    public final void drawLineThumb(Canvas canvas) {
        // Clamping here writes back to normalizedLineValue, so raw animator or helper values are
        // corrected whenever the line is drawn.
        clampNormalizedLineValue();

        int offsetYMini = DensityUtils.dpToPx(getContext(), 2);

        Rect src = new Rect(0, 0, lineBitmap.getWidth(), lineBitmap.getHeight());
        // The line fills the height minus 2 dp at top and bottom and is as wide as the scaled line
        // bitmap.
        RectF rectF = new RectF(this.valueToPosition(normalizedLineValue), offsetYMini,
            this.valueToPosition(normalizedLineValue) + lineBitmap.getWidth(),
            this.getHeight() - offsetYMini);
        canvas.drawBitmap(lineBitmap, src, rectF, bitmapPaint);
    }

    public final void drawThumb(float screenCord, boolean pressed, Canvas canvas, boolean isLeft) {
        // The left frame's size is the source rect for both frames, since init gave them the same
        // size.
        Rect src = new Rect(0, 0, leftFrameBitmap.getWidth(), leftFrameBitmap.getHeight());
        RectF rectF = null;
        if (isLeft) {
            // The left frame starts at the min position and extends right; the right frame ends at
            // the max position, so both frames lie inside the selected span.
            rectF = new RectF(screenCord, frameOffsetY, screenCord + leftFrameBitmap.getWidth(),
                this.getHeight() - frameOffsetY);
        } else {
            rectF = new RectF(screenCord - thumbWidth, frameOffsetY,
                screenCord - thumbWidth + rightFrameBitmap.getWidth(),
                this.getHeight() - frameOffsetY);
        }
        canvas.drawBitmap(isLeft ? leftFrameBitmap : rightFrameBitmap, src, rectF, bitmapPaint);
    }

    /**
     * Decides which (if any) thumb is touched by the given x-coordinate.
     *
     * @return The pressed thumb or null
     */
    public final Thumb evalPressedThumb(float touchX) {
        // A handle counts as hit within 3 * halfThumbWidth of it; when several are hit, the
        // closest wins.
        Thumb result = null;
        boolean minThumbPressed = isNearThumb(touchX, normalizedMinValue, 3);
        boolean maxThumbPressed = isNearThumb(touchX, normalizedMaxValue, 3);
        // Dividing by halfLineWidth cancels the line's own radius, so the line's hit radius is
        // also 3 * halfThumbWidth pixels, 45 with halfThumbWidth 15.
        boolean lineThumbPressed = isNearLineThumb(touchX, 3 * halfThumbWidth / halfLineWidth);

        float minDist = Float.MAX_VALUE;
        float maxDist = Float.MAX_VALUE;
        float lineDist = Float.MAX_VALUE;
        if (minThumbPressed) {
            // Distances are measured to thumb centres: half a thumb right of the min position and
            // half a thumb left of the max position.
            minDist = Math.abs(touchX - (this.valueToPosition(normalizedMinValue) + halfThumbWidth));
            result = Thumb.MIN;
            Log.i(TAG, "evalPressedThumb minPressSlop " + minDist);
        }
        if (maxThumbPressed) {
            maxDist = Math.abs(touchX - (valueToPosition(normalizedMaxValue) - halfThumbWidth));
            result = Thumb.MAX;
            Log.i(TAG, "evalPressedThumb maxPressSlop " + maxDist);
        }
        if (lineThumbPressed) {
            lineDist = Math.abs(touchX - (valueToPosition(normalizedLineValue)));
            Log.i(TAG, "evalPressedThumb linePressSlop " + lineDist);
            result = Thumb.LINE;
        }
        // Decide drag which thumb
        if (minThumbPressed && maxThumbPressed) {
            if (minDist < maxDist) result = Thumb.MIN;
            else result = Thumb.MAX;
        } else if (minThumbPressed && lineThumbPressed) {
            if (minDist < lineDist) result = Thumb.MIN;
            else result = Thumb.LINE;
        } else if (maxThumbPressed && lineThumbPressed) {
            if (maxDist < lineDist) result = Thumb.MAX;
            else result = Thumb.LINE;
        }
        // With all three hit, only a strict nearest overrides; otherwise the choice from the
        // min-and-max pair above stands.
        if (minThumbPressed && maxThumbPressed && lineThumbPressed) {
            if (minDist < maxDist && minDist < lineDist) result = Thumb.MIN;
            if (maxDist < minDist && maxDist < lineDist) result = Thumb.MAX;
            if (lineDist < minDist && lineDist < maxDist) result = Thumb.LINE;
        }

        if (result != null) {
            Log.i(TAG, "evalPressedThumb choose " + result.toString() + " : " + touchX);
        } else {
            Log.i(TAG, "evalPressedThumb choose None : " + touchX);
        }
        return result;
    }

    public final boolean isNearThumb(float touchX, double normalizedThumbValue, double valueScale) {
        // Compares against the thumb's raw position with radius halfThumbWidth * valueScale, e.g.
        // 15 * 3 = 45 px.
        float standardPix = halfThumbWidth;
        float realPix = valueToPosition(normalizedThumbValue);
        return Math.abs(touchX - (realPix)) <= standardPix * valueScale;
    }

    public final boolean isNearLeftThumb(float touchX, double normalizedThumbValue,
                                    double valueScale) {
        // Measures from the right edge of the min thumb, its position plus thumbWidth.
        float standardPix = halfThumbWidth;
        float realPix = valueToPosition(normalizedThumbValue);
        return Math.abs(touchX - (realPix) - thumbWidth) <= standardPix * valueScale;
    }

    public final boolean isNearLineThumb(float touchX, double valueScale) {
        // Measures from the line's centre, its position plus halfLineWidth, using the current
        // normalizedLineValue.
        float standardPix = halfLineWidth;
        float realPix = valueToPosition(normalizedLineValue);
        return Math.abs(touchX - (realPix + halfLineWidth)) <= standardPix * valueScale;
    }

    public final boolean isNearLineCenter(float touchX, double normalizedLineValue, double valueScale) {
        // The parameter shadows the field; distance is taken from the position plus one full
        // lineWidth.
        float standardPix = halfLineWidth;
        float realPix = valueToPosition(normalizedLineValue);
        return Math.abs(touchX - (realPix) - lineWidth) <= standardPix * valueScale;
    }

    public final double calculateLineValue(float screenCord) {
        // Returns a fraction of the full width; the lower bound at the min thumb is applied later
        // by setNormalizedLineValue.
        float width = getWidth();
        if (width <= 0) {
            return 0;
        }
        double screenX = screenCord;
        float currentXMinPosOnScreen = this.valueToPosition(normalizedMinValue);
        float maxValueOnScreen = valueToPosition(normalizedMaxValue);

        // A touch within halfLineWidth * 0.5 of the reference point keeps the current value.
        if (isNearLineCenter(screenCord, normalizedLineValue, 0.5d)) {
            return normalizedLineValue;
        }
        double minPosX = currentXMinPosOnScreen;
        // Upper limit is the slot just left of the max thumb, e.g. 800 - 30 - 12 = 758.
        double maxX = maxValueOnScreen - thumbWidth - lineWidth;

        if (screenX > minPosX) {
            screenX = screenX - minPosX + minPosX;
        } else {
            if (screenX <= minPosX) {
                screenX =
                    minPosX - (minPosX - screenX);
            }
        }

        if (screenX > maxX) {
            screenX = maxX;
        }

        // Within two thirds of a thumb width of x = 0 the line snaps to 0, which clamping then
        // lifts to the min thumb's edge.
        if (screenX < thumbWidth * 2 / 3) {
            screenX = 0;
        }

        double currentLeftThumbWidth = screenX - 0;

        Log.i(TAG, "calculate line value : "
            + "screenCord = " + screenCord + "   "
            + "current_width = " + screenX + "   "
            + "maxValue = " + valueToPosition(normalizedMaxValue));
        return Math.min(1d, Math.max(0d, currentLeftThumbWidth / (width - 0)));
    }

    public float getMinPosValue() {
        // Pixel x of the min thumb's left edge, e.g. 200 for min 0.2.
        float value = valueToPosition(normalizedMinValue);
        Log.i("test", "normalizedMinValue = " + normalizedMinValue);
        return value;
    }

    public float getMaxPosValue() {
        // Max position less two thumbs and a line, e.g. 800 - 72 = 728.
        return valueToPosition(normalizedMaxValue) - (thumbWidth * 2 + lineWidth);
    }

    public float getLinePosValue() {
        // Line position less one thumb width, e.g. 0.5 gives 470.
        float value = valueToPosition(normalizedLineValue);
        return value - thumbWidth;
    }

    public double getNormalizedMinValue() {
        return normalizedMinValue;
    }

    public double getNormalizedMaxValue() {
        return normalizedMaxValue;
    }

    public double getNormalizedLineValue() {
        return normalizedLineValue;
    }

    public void resumeAnim(boolean isTriggeredByStartTouchEvent) {
        // Only a stopped animator is re-armed, from the min thumb when the flag is true and from
        // the current line otherwise.
        if (null != animator && !animator.isRunning()) {
            Log.i(TAG, "resumeAnim...");

            resetAnimValues(isTriggeredByStartTouchEvent);
            resetAnimDuration(isTriggeredByStartTouchEvent);
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
    }

    public void pauseAnim() {
        // cancel after pause stops the animator and fires its cancel and end callbacks.
        if (null != animator && animator.isRunning()) {
            Log.i(TAG, "pauseAnim...");
            animator.pause();
            animator.cancel();
        }
    }

    public final void cancelAnim() {
        if (null != animator && animator.isRunning()) {
            Log.i(TAG, "cancelAnim...");
            animator.pause();
            animator.cancel();
        }
    }

    /**
     * 设置动画的起止值
     *
     * @param isTriggeredByStartTouchEvent 是否从左侧thumb开始
     */
    public final void resetAnimValues(boolean isTriggeredByStartTouchEvent) {
        // Both ends are fractions of the full width like normalizedLineValue, e.g. start (200 +
        // 30) / 1000 = 0.23 and end (800 - 12 - 30) / 1000 = 0.758.
        float animStartValue;
        if (isTriggeredByStartTouchEvent) {
            // 由开始滑动事件触发
            animStartValue =
                (valueToPosition(normalizedMinValue) + thumbWidth) / (this.getWidth()
                    * 1.0f);
        } else {
            // 非用户输入事件的正常动画播放事件
            animStartValue = (float) (normalizedLineValue);
        }
        float animEndValue = (valueToPosition(normalizedMaxValue) - lineWidth
            - thumbWidth) / (this.getWidth() * 1.0f);

        animator.setFloatValues(animStartValue, animEndValue);
        Log.i(TAG, "resetAnimValues : " + "left = " + animStartValue + "   "
            + "rightValue = " + animEndValue);
    }

    /**
     * 确定动画的播放时间
     *
     * @param isTriggeredByStartTouchEvent 是否从左侧thumb开始
     */
    public final void resetAnimDuration(boolean isTriggeredByStartTouchEvent) {
        // Duration is the absolute span scaled by the pixel distance still to travel over the
        // track width, e.g. 30000 * (800 - 30 - 12 - 230) / (1000 - 60 - 12) = 30000 * 528 / 928 ≈
        // 17068.
        float currentLineValuePx;
        if (isTriggeredByStartTouchEvent) {
            // 由开始滑动事件触发
            currentLineValuePx = valueToPosition(normalizedMinValue) + thumbWidth;
        } else {
            // 非用户输入事件的正常动画播放事件
            currentLineValuePx = valueToPosition(normalizedLineValue);
        }
        float rightValuePx = valueToPosition(normalizedMaxValue);

        // The floor of 1 keeps the duration positive, because ValueAnimator.setDuration rejects
        // negative values.
        long duration = Math.max(1, (long) ((absoluteMaxValue - absoluteMinValue)
            * (rightValuePx - thumbWidth - lineWidth - currentLineValuePx)
            / ((1.0f) * (this.getWidth() - thumbWidth * 2 - lineWidth)
        )));
        animator.setDuration(duration);

        Log.i("test", "resetAnimDuration : " + "duration = " + duration + "absoluteMinValuePrim = "
            + absoluteMinValue + "absoluteMaxValuePrim = " + absoluteMaxValue);

        Log.i(TAG, "resetAnimDuration : " + "duration = " + duration);
    }

    public void updateLinePosition(long lineTimeStamp, long startTimeStamp, long endTimeStamp) {
        // The same bounds as resetAnimValues, so an external timestamp lines up with the
        // animator's start and end.
        float minValue = (valueToPosition(normalizedMinValue) + thumbWidth)
            / (this.getWidth() * 1.0f);
        float maxValue = (valueToPosition(
            normalizedMaxValue) - lineWidth - thumbWidth) / (this.getWidth()
            * 1.0f);
        // Seeking first and assigning afterwards lets this computed value win over what the update
        // listener writes during the seek.
        animator.setCurrentPlayTime(lineTimeStamp - startTimeStamp);
        normalizedLineValue =
            ((float) (lineTimeStamp - startTimeStamp) / (float) (endTimeStamp - startTimeStamp))
                * (maxValue - minValue) + minValue;
        // postInvalidate lets this run off the UI thread.
        postInvalidate();
    }

    public void onStartTrackingTouch() {
        // The listener hears of the drag before the animator is cancelled, so no more update
        // callbacks move the line during the drag.
        Log.i(TAG, "onStartTrackingTouch...");
        isDragging = true;

        if (null != rangeSeekBarChangeListener) {
            rangeSeekBarChangeListener.onStartTracking(pressedThumb);
        }
        cancelAnim();

        // 移动时让line和thumb对齐
        if (isMinThumbPressed() || isMaxThumbPressed()) {
            snapLineToThumb();
        }
    }

    public void onStopTrackingTouch() {
        // Reads pressedThumb, so it must run before ACTION_UP clears it.
        Log.i(TAG, "onStopTrackingTouch...");
        isDragging = false;
        if (null != rangeSeekBarChangeListener) {
            rangeSeekBarChangeListener.onStopTracking(pressedThumb);
        }

        // 拖动时不播放的情况下，松开maxThumb后请求暂停
        if (!playWhenDrag) {
            if (null != rangeSeekBarChangeListener && isMaxThumbPressed()) {
                snapLineToThumb();
                rangeSeekBarChangeListener.onPauseRequested();
            }
            return;
        }

        // 整个TrimView的播放部分逻辑
        if (isLineThumbPressed()) {
            // After a line drag the animator resumes from the line's own position.
            Log.i(TAG, "onStopTrackingTouch resetAnimValues false");
            // 滑动LINE使其自由滑行
            resetAnimValues(false);
            resetAnimDuration(false);
            animator.setRepeatCount(ValueAnimator.INFINITE);
        } else if (isMinThumbPressed() || isMaxThumbPressed()) {

            Log.i(TAG, "onStopTrackingTouch resetAnimValues true");
            // 松开左右控件后从左侧thumb开始并请求播放
            resetAnimValues(true);
            resetAnimDuration(true);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            if (null != rangeSeekBarChangeListener) {
                rangeSeekBarChangeListener.onPlayRequested(true);
            }
        }

        // The new values and duration stay set, but the animator is left stopped.
        if (animator.isRunning()) {
            animator.pause();
            animator.cancel();
        }
        Log.i(TAG, "startAnimAfterStop...");
    }

    /**
     * Callback listener interface.
     */
    public interface OnRangeSeekBarChangeListener {

        /**
         * Fired during ACTION_MOVE when notifyWhileDragging is on; the two booleans carry
         * overDragRight then overDragLeft.
         */
        void onRangeChanged(RangeSeekBarView rangeSeekBarView, long minValue, long maxValue,
            int action,
            boolean isMin, boolean isMax, Thumb pressedThumb);

        /**
         * isUp is true only from ACTION_UP; each onDraw sends false.
         */
        void onSeekValueChanged(long selectTime, long minSelect, long maxSelect,
            Thumb pressedThumb,
            boolean isUp);

        /**
         * Sent from each animator repeat after the animator has been reset to start at the min
         * thumb.
         */
        void onLoop();

        void onStartTracking(Thumb pressedThumb);

        void onStopTracking(Thumb pressedThumb);

        /**
         * The view itself only ever passes true here, after a min or max thumb is released.
         */
        void onPlayRequested(boolean isLeftThumbPressed);

        /**
         * Sent only when playWhenDrag is off and the max thumb is released.
         */
        void onPauseRequested();
    }

    /**
     * As an inner class it also holds the enclosing view, and onAnimationRepeat works on that
     * enclosing instance.
     */
    public class AnimationListener implements Animator.AnimatorListener {

        public WeakReference<RangeSeekBarView> viewRef;

        public AnimationListener(RangeSeekBarView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onAnimationStart(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
            Log.i(TAG, "repeat anim value = " + animator.getDuration());

            // Each repeat restarts the pass from the min thumb with a duration recomputed from the
            // current thumbs, then stops the animator before notifying the listener.
            resetAnimValuesOf(RangeSeekBarView.this, true);
            resetAnimDurationOf(RangeSeekBarView.this, true);
            getAnimator(RangeSeekBarView.this).setRepeatCount(ValueAnimator.INFINITE);

            if (getAnimator(RangeSeekBarView.this).isRunning()) {
                getAnimator(RangeSeekBarView.this).pause();
                getAnimator(RangeSeekBarView.this).cancel();
            }

            if (null != getListener(RangeSeekBarView.this)) {
                getListener(RangeSeekBarView.this).onLoop();
            }
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            Log.i(TAG, "onAnimationEnd = " + animator.getDuration());
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }
    }

    /**
     * Replaces any earlier listener; null silences all callbacks.
     */
    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.rangeSeekBarChangeListener = listener;
    }

    public final void moveThumb(MotionEvent ev) {
        // Moves are ignored while more than one pointer is down.
        if (ev.getPointerCount() > 1) {
            return;
        }

        final int pointerIndex = ev.findPointerIndex(activePointerId);
        final float x;
        // getX throws for an invalid pointer index, such as -1 from findPointerIndex, so the move
        // is dropped.
        try {
            x = ev.getX(pointerIndex);
        } catch (Exception e) {
            return;
        }

        if (Thumb.MIN.equals(pressedThumb)) {
            // The result is capped at the max and clamped to [0, 1], so the thumbs cannot cross.
            normalizedMinValue = Math.max(0d, Math.min(1d, Math
                .min(calculateThumbValue(x, 0), normalizedMaxValue)));
            snapLineToThumb();
        } else if (Thumb.MAX.equals(pressedThumb)) {
            normalizedMaxValue = Math.max(0d, Math.min(1d, Math
                .max(calculateThumbValue(x, 1), normalizedMinValue)));
            snapLineToThumb();
        } else if (Thumb.LINE.equals(pressedThumb)) {
            setNormalizedLineValue(calculateLineValue(x));
        }
    }

    public final void snapLineToThumb() {
        // pressedThumb must be non-null; a LINE press leaves the line as is. 0 and 1 are later
        // clamped to the min thumb's right edge and the slot before the max thumb.
        if (pressedThumb.equals(Thumb.MIN)) {
            normalizedLineValue = 0d;
        } else if (pressedThumb.equals(Thumb.MAX)) {
            normalizedLineValue = 1d;
        }
        invalidate();
    }

    public final void syncLineToMinThumb() {
        // Gives the same value as the animation start, e.g. (200 + 30) / 1000 = 0.23.
        normalizedLineValue = (this.valueToPosition(normalizedMinValue) + thumbWidth) / (this.getWidth() * 1.0f);
    }

    public boolean isNotifyWhileDragging() {
        return notifyWhileDragging;
    }

    public void setNotifyWhileDragging(boolean flag) {
        this.notifyWhileDragging = flag;
    }

    public void setPlayState(int playState) {
        // Ignored during a drag so touch handling keeps control; 0 means play and any other value
        // pauses.
        if (isDragging) {
            return;
        }
        if (playState == 0) {
            isPlaying = true;
            if (playWhenDrag) {
                resumeAnim(true);
            } else {
                invalidate();
            }
        } else {
            isPlaying = false;
            pauseAnim();
            invalidate();
        }
    }

    public final boolean isMinThumbPressed() {
        return pressedThumb != null && pressedThumb.equals(Thumb.MIN);
    }

    public final boolean isMaxThumbPressed() {
        return pressedThumb != null && pressedThumb.equals(Thumb.MAX);
    }

    public final boolean isLineThumbPressed() {
        return pressedThumb != null && pressedThumb.equals(Thumb.LINE);
    }

    public final void resetCallbackFlags() {
        // Lets the next gesture send over-drag callbacks again.
        minCallbackSent = false;
        maxCallbackSent = false;
    }

    /**
     * 以秒为单位保存显示用的起止时间
     */
    public void setSelectedTimeSeconds(long displayMinValue, long displayMaxValue) {
        // Integer division truncates, e.g. 12999 becomes 12.
        this.displayMinSeconds = displayMinValue / 1000;
        this.displayMaxSeconds = displayMaxValue / 1000;
    }

    /**
     * Holds the pressed thumb(s).
     */
    public enum Thumb {
        /**
         * Each constant's label is returned by toString and shows up in the touch logs.
         */
        MIN("Thumb.Min"),
        MAX("Thumb.Max"),
        LINE("Thumb.Line");

        private String name;

        Thumb(String name) {
            this.name = name;
        }

        public String toString() {
            return name;
        }
    }

    public void setPlayStateWhenDrag(boolean needOpen) {
        // Read when a drag ends and by setPlayState to choose between resuming the animator and
        // only redrawing.
        playWhenDrag = needOpen;
    }

    public boolean isPlayWhenDrag() {
        return playWhenDrag;
    }

    public void setTouchDown(boolean touchDown) {
        // While true, onTouchEvent passes every event to the superclass.
        this.touchDown = touchDown;
    }

    public void stopAnimation() {
        // Same effect as cancelAnim: a running animator is paused and cancelled.
        cancelAnim();
    }

    public boolean isTouchActive() {
        return isTouchActive;
    }

    public class AnimationUpdateListener implements
        ValueAnimator.AnimatorUpdateListener {

        public WeakReference<RangeSeekBarView> viewRef;

        public AnimationUpdateListener(RangeSeekBarView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            // The weak reference only gates the update; the value is written to the enclosing
            // view, and drawLineThumb clamps it on the posted redraw.
            if (viewRef != null) {
                RangeSeekBarView view = viewRef.get();
                float value = (float) valueAnimator.getAnimatedValue();
                if (view != null) {
                    assignLineValue(RangeSeekBarView.this, value);
                    view.postInvalidate();
                }
            }
        }
    }

    public final void resetFixedFrameFlags() {
        // Only fixed-frame mode clears both over-drag flags before onRangeChanged.
        if (useFixedFrame) {
            overDragRight = false;
            overDragLeft = false;
        }
    }
}
