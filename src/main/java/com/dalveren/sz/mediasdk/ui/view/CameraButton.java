/*
 * Draws a circular capture button as a custom Android View: a stroked outer ring, an inner fill
 * that is either a gradient circle or a rounded square, and a progress arc split by segment
 * markers. Touches go to an ActionCallback, and the owner then drives the visuals through
 * startRecording, stopRecording, the press methods and the state setters. Three ValueAnimators
 * write size fields through weak-referenced listeners that call postInvalidate. onDraw picks a
 * routine by cameraMode and cameraState. Geometry stays zero until onSizeChanged runs
 * updateLayout, so animations and drawing are only meaningful after the first layout.
 */
package com.dalveren.sz.mediasdk.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.dalveren.react_lib.core.CoreInitializer;
import com.dalveren.react_lib.core.ResourceUtils;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 拍摄按钮
 */
public class CameraButton extends View {

    public static final String TAG = "CameraButton";

    /**
     * Duration in milliseconds shared by sizeAnimator and radiusAnimator; pressAnimator uses its
     * own 300 ms.
     */
    public static final long ANIMATION_DURATION = 200;

    public Paint fillPaint = new Paint();
    public Paint ringPaint = new Paint();
    public Paint progressPaint = new Paint();
    public Paint progressSegmentPaint = new Paint();
    public RectF progressRect = new RectF();
    public RectF innerRect = new RectF();
    /**
     * sizeAnimator drives currentSize (ring diameter), pressAnimator drives outerRadius, and
     * radiusAnimator drives innerRadius.
     */
    public ValueAnimator sizeAnimator;
    public ValueAnimator pressAnimator;
    public ValueAnimator radiusAnimator;
    public LinearGradient gradient;
    /**
     * Kept as a field so startRecording and stopRecording can set its recording flag, which
     * decides whether the end of the size animation reports onComplete or onCancelled.
     */
    public RecordingAnimationListener recordingListener;

    public float outerSize;
    public float innerSize;
    public float viewSize;
    /**
     * Despite their names, outerRadius, innerRadius and defaultRadius are all set from outerSize
     * in updateLayout, and drawFallback halves outerRadius, so they hold diameters.
     */
    public float innerRectRadius;
    public float outerRadius;
    public float innerRadius;
    public float fullSize;
    public float defaultRadius;
    public float currentSize;
    public float baseSize;
    /**
     * Progress values at which a marker is drawn; addProgressSegment keeps them free of duplicates
     * and drawProgress sorts them in place.
     */
    public ArrayList<Integer> progressSegments = new ArrayList<>();
    public float borderWidth;
    public int cameraState = CameraStateAnnotation.STATE_NORMAL;
    /**
     * MODE_NONE, like any value outside the annotation's constants, makes onDraw use drawFallback.
     */
    public int cameraMode = CameraModeAnnotation.MODE_NONE;
    public int maxProgress = 100;
    public int currentProgress = 0;
    /**
     * Records whether ACTION_DOWN was accepted, so the matching ACTION_UP sends onRelease only for
     * accepted presses.
     */
    public boolean actionTriggered = false;
    public ActionCallback actionCallback;

    /**
     * Serves sizeAnimator both per frame (copies the animated value into currentSize) and at its
     * end (reports the outcome). The WeakReference keeps the animator's listener from holding the
     * view reachable.
     */
    public static class RecordingAnimationListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
        public WeakReference<CameraButton> buttonRef;
        public boolean recording = false;

        public RecordingAnimationListener(CameraButton cameraButton) {
            buttonRef = new WeakReference<>(cameraButton);
        }

        /**
         * ValueAnimator also calls onAnimationEnd after cancel() on a running animation, so
         * cancelAnimations during a run lands here too.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            CameraButton button;
            if (buttonRef != null && (button = buttonRef.get()) != null) {
                ActionCallback callback = CameraButton.getActionCallback(button);
                // Completion needs the recording flag and a ring that reached fullSize exactly; a
                // finished run ends on its end value, while a cancelled growth stops short and
                // reports onCancelled instead. Every shrink run, with recording false, also
                // reports onCancelled.
                if (callback != null && recording && CameraButton.getCurrentSize(button) == CameraButton.getFullSize(button)) {
                    callback.onComplete(CameraButton.readCameraMode(button));
                } else if (callback != null) {
                    callback.onCancelled(CameraButton.readCameraMode(button));
                }
            }
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            CameraButton button;
            if (buttonRef != null && (button = buttonRef.get()) != null) {
                // The cast holds because the animator is built with ofFloat.
                CameraButton.setCurrentSize(button, (Float) (animation.getAnimatedValue()));
                button.postInvalidate();
            }
        }

        public void setRecording(boolean recording) {
            this.recording = recording;
        }
    }

    /**
     * Writes outerRadius each frame; among the drawing routines only drawFallback reads it.
     */
    public static class OuterRadiusListener implements ValueAnimator.AnimatorUpdateListener {
        public WeakReference<CameraButton> buttonRef;

        public OuterRadiusListener(CameraButton cameraButton) {
            buttonRef = new WeakReference<>(cameraButton);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            CameraButton button;
            if (buttonRef != null && (button = buttonRef.get()) != null) {
                CameraButton.setOuterRadius(button, (Float) (animation.getAnimatedValue()));
                button.postInvalidate();
            }
        }

    }

    /**
     * Writes innerRadius each frame; stopRecording reads it as the start of its radius animation.
     */
    public static class InnerRadiusListener implements ValueAnimator.AnimatorUpdateListener {
        public WeakReference<CameraButton> buttonRef;

        public InnerRadiusListener(CameraButton cameraButton) {
            buttonRef = new WeakReference<>(cameraButton);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            CameraButton button;
            if (buttonRef != null && (button = buttonRef.get()) != null) {
                CameraButton.setInnerRadius(button, (Float) (animation.getAnimatedValue()));
                button.postInvalidate();
            }
        }
    }

    /**
     * Source-retention annotation used as a holder of int constants, which are implicitly static
     * and final. MODE_MIXED_A draws like MODE_PHOTO and MODE_MIXED_B like MODE_VIDEO.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CameraModeAnnotation {
        int MODE_NONE = -1;
        int MODE_PHOTO = 0;
        int MODE_VIDEO = 1;
        int MODE_MIXED_A = 2;
        int MODE_MIXED_B = 3;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CameraStateAnnotation {
        int STATE_NORMAL = 0;
        int STATE_RECORDING = 1;
        int STATE_PAUSED = 2;
        int STATE_STOPPED = 3;
    }

    public int innerColor, outerRingColor, pauseSegmentColor, recordingColor;
    public int videoOuterRingColor, videoOuterSolidColor, videoInnerEndColor, videoInnerStartColor;

    public CameraButton(Context context) {
        this(context, null);
    }

    public CameraButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads colors and the corner radius from the CameraButton styleable, with white as the
     * default except the red recording color and two color resources for the gradient.
     * defStyleAttr is passed as both the style attribute and the style resource. initPaints runs
     * last because it copies these color fields into the paints.
     */
    public CameraButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray arr = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CameraButton,
                defStyleAttr, defStyleAttr);
        innerColor = arr.getColor(
                R.styleable.CameraButton_cvb_photo_inner_color,
                ContextCompat.getColor(context, android.R.color.white)
        );
        outerRingColor = arr.getColor(
                R.styleable.CameraButton_cvb_photo_outer_ring_color,
                ContextCompat.getColor(context, android.R.color.white)
        );
        pauseSegmentColor = arr.getColor(
                R.styleable.CameraButton_cvb_pause_segment_color,
                ContextCompat.getColor(context, android.R.color.white)
        );
        recordingColor = arr.getColor(
                R.styleable.CameraButton_cvb_video_recording_color,
                Color.RED
        );
        videoOuterRingColor = arr.getColor(
                R.styleable.CameraButton_cvb_video_outer_ring_color,
                ContextCompat.getColor(context, android.R.color.white)
        );
        videoOuterSolidColor = arr.getColor(
                R.styleable.CameraButton_cvb_video_outer_solid_color,
                ContextCompat.getColor(context, android.R.color.white)
        );
        videoInnerEndColor = arr.getColor(
                R.styleable.CameraButton_cvb_video_inner_end_color,
                ContextCompat.getColor(context, R.color.media_sdk_pick_main_color)
        );
        videoInnerStartColor = arr.getColor(
                R.styleable.CameraButton_cvb_video_inner_start_color,
                ContextCompat.getColor(context, R.color.media_sdk_ee722d)
        );
        innerRectRadius = arr.getDimension(
                R.styleable.CameraButton_cvb_inner_rect_radius,
                ScreenUtils.dip2px(context, 4f)
        );

        progressPaint.setColor(recordingColor);

        arr.recycle();
        initPaints();
    }

    /**
     * canStart is asked on ACTION_DOWN only when not recording. onPress and onRelease come from
     * touches, and onComplete and onCancelled come from the end of the size animation.
     */
    public interface ActionCallback {
        boolean canStart(int cameraMode);

        void onPress(int cameraMode, int cameraState);

        void onRelease(int cameraMode, int cameraState);

        void onComplete(int cameraMode);

        void onCancelled(int cameraMode);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stops the parent from intercepting later events of this gesture, so a scrolling
        // container cannot take over a held press.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (cameraMode) {
            case CameraModeAnnotation.MODE_PHOTO:
                drawPhoto(canvas);
                break;
            case CameraModeAnnotation.MODE_VIDEO:
                drawVideo(canvas);
                break;
            case CameraModeAnnotation.MODE_MIXED_A:
                drawPhoto(canvas);
                break;
            case CameraModeAnnotation.MODE_MIXED_B:
                drawVideo(canvas);
                break;
            default:
                drawFallback(canvas);
                break;
        }
    }

    /**
     * Example: w=301, h=400 gives min 301, trimmed to viewSize 300, so outerSize is 240 and
     * innerSize about 93.3.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // keep even size
        float normalSize = Math.min(w, h);
        viewSize = normalSize - normalSize % 2;
        outerSize = 0.8F * viewSize;
        innerSize = 0.311F * viewSize;
        updateLayout();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled button still consumes every event but triggers no callbacks.
        if (!isEnabled()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // While recording, every press is accepted without asking canStart; otherwise the
                // callback must approve. With no callback and no recording, the press is ignored.
                actionTriggered = isVideoState() || (
                        actionCallback != null && actionCallback.canStart(cameraMode)
                );
                // onPress is skipped while any animator runs, but actionTriggered stays set, so
                // the following ACTION_UP still sends onRelease.
                if (actionCallback != null && actionTriggered && !isAnimating()) {
                    actionCallback.onPress(cameraMode, cameraState);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (actionCallback != null && actionTriggered) {
                    actionCallback.onRelease(cameraMode, cameraState);
                }
                break;
        }
        // Returning true for every action, including ACTION_DOWN, is what makes the view receive
        // the later ACTION_UP.
        return true;
    }

    public int getCameraMode() {
        return cameraMode;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    /**
     * The state setters and setProgress do not redraw; call refresh or reset afterwards.
     */
    public void setCameraMode(int cameraMode) {
        this.cameraMode = cameraMode;
    }

    public void setCameraState(int cameraState) {
        this.cameraState = cameraState;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgress(int progress) {
        this.currentProgress = progress;
    }

    /**
     * Returns progress, markers and state to their initial values and snaps all sizes back to
     * outerSize through updateLayout. Running animators are not cancelled.
     */
    public void reset() {
        setProgress(0);
        progressSegments.clear();
        setCameraState(CameraStateAnnotation.STATE_NORMAL);
        updateLayout();
        invalidate();
    }

    /**
     * Marks the current progress as a segment boundary. Pausing twice at 40 leaves a single
     * marker.
     */
    public void addProgressSegment() {
        if (!progressSegments.contains(currentProgress)) {
            progressSegments.add(currentProgress);
        }
    }

    /**
     * On an empty list this passes -1, which removeProgressSegment ignores because of its isEmpty
     * check.
     */
    public void removeLastProgressSegment() {
        removeProgressSegment(progressSegments.size() - 1);
    }

    /**
     * The int argument selects ArrayList.remove(int), so this removes by position, not by value.
     * Afterwards currentProgress rolls back to the last remaining entry, which is the largest one
     * only if drawProgress has sorted the list since the last add. A negative index on a non-empty
     * list reaches remove and throws.
     */
    public void removeProgressSegment(int index) {
        if (!progressSegments.isEmpty() && index < progressSegments.size()) {
            progressSegments.remove(index);
            if (!progressSegments.isEmpty()) {
                currentProgress = progressSegments.get(progressSegments.size() - 1);
            } else {
                currentProgress = 0;
            }
        }
    }

    /**
     * Rounds up to whole degrees: with maxProgress 100, progress 33 gives 118.8 and then 119. A
     * maxProgress of 0 gives an infinite or NaN angle.
     */
    public final float progressToAngle(int progress) {
        return (float) Math.ceil(progress * 360.0f / maxProgress);
    }

    /**
     * Only STATE_RECORDING counts; paused and stopped states do not.
     */
    public boolean isVideoState() {
        return cameraState == CameraStateAnnotation.STATE_RECORDING;
    }

    /**
     * The fill resets the shader that drawPhoto and drawVideo leave on the shared fillPaint. Its
     * radius follows the press animation through outerRadius, while the ring stays at baseSize.
     * With outerSize 240 and borderWidth 6, the fill radius is 111 and the ring radius 117.
     */
    public final void drawFallback(Canvas canvas) {
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(outerRingColor);
        fillPaint.setColor(innerColor);

        fillPaint.setShader(null);
        fillPaint.setColor(innerColor);
        canvas.drawCircle(
                viewSize / 2,
                viewSize / 2,
                (outerRadius - borderWidth) / 2 - borderWidth,
                fillPaint
        );

        canvas.drawCircle(
                viewSize / 2,
                viewSize / 2,
                (baseSize - borderWidth) / 2,
                ringPaint
        );
    }

    /**
     * The ring diameter is currentSize minus borderWidth, so the stroke lies inside currentSize.
     * The fill is the gradient unless MODE_PHOTO is stopped, which uses the solid ring color;
     * MODE_MIXED_A keeps the gradient when stopped. The progress arc shows while recording, paused
     * or stopped.
     */
    public final void drawPhoto(Canvas canvas) {
        // Refreshes progressRect from currentSize so the arc stays on the ring while the size
        // animation runs.
        updateRect();
        fillPaint.setShader(gradient);
        fillPaint.setColor(videoInnerEndColor);

        if (isVideoState()) {
            ringPaint.setColor(videoOuterRingColor);
            ringPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(
                    viewSize / 2,
                    viewSize / 2,
                    (currentSize - borderWidth) / 2,
                    ringPaint
            );
            drawProgress(canvas);
            canvas.drawCircle(
                    viewSize / 2,
                    viewSize / 2,
                    innerSize / 2,
                    fillPaint
            );
        } else {
            ringPaint.setColor(videoOuterRingColor);
            ringPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(
                    viewSize / 2,
                    viewSize / 2,
                    (currentSize - borderWidth) / 2,
                    ringPaint
            );
            if (cameraState == CameraStateAnnotation.STATE_PAUSED
                    || cameraState == CameraStateAnnotation.STATE_STOPPED
            ) {
                drawProgress(canvas);
            }
            if (cameraMode == CameraModeAnnotation.MODE_PHOTO
                    && cameraState == CameraStateAnnotation.STATE_STOPPED
            ) {
                fillPaint.setShader(null);
                fillPaint.setColor(videoOuterRingColor);
            }
        }
        canvas.drawCircle(
                viewSize / 2,
                viewSize / 2,
                innerSize / 2,
                fillPaint
        );
    }

    /**
     * While recording, the inner shape is a circle while any animator runs and becomes the rounded
     * square innerRect once all have stopped. Outside recording, the fill is the gradient for
     * normal and paused and the solid ring color for stopped. The progress arc shows only when
     * paused or stopped.
     */
    public final void drawVideo(Canvas canvas) {
        updateRect();
        if (isVideoState()) {
            ringPaint.setColor(videoOuterRingColor);
            ringPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(
                    viewSize / 2,
                    viewSize / 2,
                    (currentSize - borderWidth) / 2,
                    ringPaint
            );
            drawProgress(canvas);

            fillPaint.setShader(gradient);
            fillPaint.setColor(videoInnerEndColor);
            if (isAnimating()) {
                canvas.drawCircle(
                        viewSize / 2,
                        viewSize / 2,
                        innerSize / 2,
                        fillPaint
                );
            } else {
                canvas.drawRoundRect(
                        innerRect,
                        innerRectRadius,
                        innerRectRadius,
                        fillPaint
                );
            }
        } else {
            ringPaint.setColor(videoOuterRingColor);
            ringPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(
                    viewSize / 2,
                    viewSize / 2,
                    (currentSize - borderWidth) / 2,
                    ringPaint
            );
            if (cameraState == CameraStateAnnotation.STATE_NORMAL
                    || cameraState == CameraStateAnnotation.STATE_PAUSED) {
                fillPaint.setShader(gradient);
                fillPaint.setColor(videoInnerEndColor);
            } else {
                fillPaint.setShader(null);
                fillPaint.setColor(videoOuterRingColor);
            }
            if (cameraState == CameraStateAnnotation.STATE_PAUSED ||
                    cameraState == CameraStateAnnotation.STATE_STOPPED) {
                drawProgress(canvas);
            }
            canvas.drawCircle(
                    viewSize / 2,
                    viewSize / 2,
                    innerSize / 2,
                    fillPaint
            );
        }
    }

    /**
     * borderWidth sets the stroke of the ring and of both progress paints, so the arcs lie exactly
     * over the ring. ringPaint gets no style here; each drawing routine sets STROKE before use.
     */
    public final void initPaints() {
        CoreInitializer.ensureInitialized();
        borderWidth = ResourceUtils.getDimension(R.dimen.media_sdk_pick_cvb_border_width);

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(videoOuterSolidColor);

        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(borderWidth);
        ringPaint.setColor(videoOuterSolidColor);

        progressSegmentPaint.setAntiAlias(true);
        progressSegmentPaint.setDither(true);
        progressSegmentPaint.setColor(pauseSegmentColor);
        progressSegmentPaint.setStrokeWidth(borderWidth);
        progressSegmentPaint.setStyle(Paint.Style.STROKE);

        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setColor(recordingColor);
        progressPaint.setStrokeWidth(borderWidth);
        progressPaint.setStyle(Paint.Style.STROKE);

        // Created without values; updateLayout, startRecording and stopRecording supply the
        // endpoints. The same listener object is added for frame updates and for the end callback.
        sizeAnimator = ValueAnimator.ofFloat();
        sizeAnimator.setInterpolator(new AccelerateInterpolator());
        sizeAnimator.setDuration(ANIMATION_DURATION);
        recordingListener = new RecordingAnimationListener(this);
        sizeAnimator.addUpdateListener(recordingListener);
        sizeAnimator.addListener(recordingListener);

        pressAnimator = ValueAnimator.ofFloat();
        pressAnimator.setInterpolator(new AccelerateInterpolator());
        pressAnimator.setDuration(300);
        pressAnimator.addUpdateListener(new OuterRadiusListener(this));

        // No interpolator is set, so ValueAnimator's default accelerate-decelerate curve applies.
        radiusAnimator = ValueAnimator.ofFloat();
        radiusAnimator.setDuration(ANIMATION_DURATION);
        radiusAnimator.addUpdateListener(new InnerRadiusListener(this));
    }

    /**
     * Cancelling a running sizeAnimator fires its end callback, so the ActionCallback can hear
     * about the interrupted run; animators that are not running fire nothing.
     */
    public final void cancelAnimations() {
        sizeAnimator.cancel();
        radiusAnimator.cancel();
        pressAnimator.cancel();
    }

    /**
     * Arcs start at -90 degrees (twelve o'clock) and sweep clockwise. Example with max 100,
     * markers [30, 60] and progress 80: angles are 108, 216 and 288. Each marker draws a
     * 106-degree recording arc plus a 2-degree marker arc, and then a final 72-degree arc covers
     * progress past the last marker. A part of 4 degrees or less is split half and half.
     */
    public final void drawProgress(Canvas canvas) {
        if (progressSegments.isEmpty()) {
            canvas.drawArc(progressRect, -90f, progressToAngle(currentProgress), false, progressPaint);
        } else {
            Collections.sort(progressSegments);
            float drawnAngle = 0;
            for (Integer progressSegment : progressSegments) {
                // Markers beyond the current progress, for example after progress was lowered, are
                // skipped.
                if (progressSegment > currentProgress) {
                    continue;
                }
                float parcelAngle = progressToAngle(progressSegment) - drawnAngle;
                float segmentAngle = parcelAngle <= 4 ? parcelAngle / 2 : 2;
                canvas.drawArc(progressRect, -90f + drawnAngle, parcelAngle - segmentAngle,
                        false, progressPaint);
                canvas.drawArc(progressRect, -90f + drawnAngle + parcelAngle - segmentAngle,
                        segmentAngle, false, progressSegmentPaint);
                drawnAngle += parcelAngle;
            }
            if (progressToAngle(currentProgress) - drawnAngle > 0) {
                canvas.drawArc(progressRect, -90f + drawnAngle, progressToAngle(currentProgress) - drawnAngle, false,
                        progressPaint);
            }
        }
    }

    /**
     * Insets by half the border so the stroke centre lies on a circle of diameter currentSize
     * minus borderWidth, centred at fullSize/2. With fullSize 300, currentSize 240 and border 6:
     * left 33, right 267, width 234, matching the ring's radius of 117.
     */
    public final void updateRect() {
        progressRect.set(
                (fullSize - currentSize + borderWidth) / 2,
                (fullSize - currentSize + borderWidth) / 2,
                (fullSize - currentSize - borderWidth) / 2 + currentSize,
                (fullSize - currentSize - borderWidth) / 2 + currentSize
        );
    }

    /**
     * Shrinks outerRadius from outerSize to half and back over 300 ms, for example 240 to 120 to
     * 240; only drawFallback shows it.
     */
    public void startPressAnimation() {
        cancelAnimations();
        pressAnimator.start();
    }

    /**
     * Does nothing until a size is known. Each call discards any animated sizes and restarts from
     * outerSize.
     */
    public final void updateLayout() {
        if (viewSize == 0) {
            return;
        }

        fullSize = viewSize;
        baseSize = currentSize = defaultRadius = innerRadius = outerRadius = outerSize;
        pressAnimator.setFloatValues(outerSize, outerSize / 2, outerSize);

        updateRect();

        sizeAnimator.setFloatValues(baseSize, fullSize);

        // With viewSize 300 and innerSize about 93.3, the offset is about 103.35, which centres
        // innerRect.
        float offset = (viewSize - innerSize) / 2;
        innerRect.set(offset, offset, offset + innerSize, innerSize + offset);

        // The gradient is built only on the first layout with a size; later calls keep it and its
        // coordinates.
        if (gradient == null) {
            gradient = new LinearGradient(
                    viewSize / 2, offset,
                    viewSize / 2, offset + innerSize,
                    videoInnerEndColor, videoInnerStartColor,
                    Shader.TileMode.CLAMP
            );
        }
    }

    /**
     * Grows from wherever the ring is now, even mid-shrink, to fullSize. The flag is set only
     * after cancelling, so an interrupted earlier run still reports under the old flag.
     */
    public void startRecording() {
        cancelAnimations();
        sizeAnimator.setFloatValues(currentSize, fullSize);
        recordingListener.setRecording(true);
        sizeAnimator.start();
    }

    /**
     * True if any of the three animators is running; touch handling and drawVideo both depend on
     * it.
     */
    public boolean isAnimating() {
        return sizeAnimator.isRunning() || radiusAnimator.isRunning() || pressAnimator.isRunning();
    }

    /**
     * Cancelling first means an unfinished growth reports onCancelled while the flag is still
     * true. The new shrink then ends with the flag false and reports onCancelled again.
     */
    public void stopRecording() {
        cancelAnimations();
        radiusAnimator.setFloatValues(innerRadius, defaultRadius);
        radiusAnimator.start();
        sizeAnimator.setFloatValues(currentSize, baseSize);
        recordingListener.setRecording(false);
        sizeAnimator.start();
    }

    /**
     * Snaps the ring to baseSize without cancelling animators, so a running sizeAnimator
     * overwrites it on its next frame.
     */
    public void finishPress() {
        currentSize = baseSize;
        refresh();
    }

    /**
     * Cancelling first may fire the size animator's end callback before the sizes snap back.
     */
    public void cancelPress() {
        cancelAnimations();
        innerRadius = defaultRadius;
        currentSize = baseSize;
        refresh();
    }

    // Accessors used by the animation listeners
    public static float setOuterRadius(CameraButton button, float outerRadius) {
        button.outerRadius = outerRadius;
        return outerRadius;
    }

    public static float setInnerRadius(CameraButton button, float innerRadius) {
        button.innerRadius = innerRadius;
        return innerRadius;
    }

    public static float getCurrentSize(CameraButton button) {
        return button.currentSize;
    }

    /**
     * Only stores the value; the calling listener requests the redraw with postInvalidate.
     */
    public static float setCurrentSize(CameraButton button, float currentSize) {
        button.currentSize = currentSize;
        return currentSize;
    }

    public static ActionCallback getActionCallback(CameraButton button) {
        return button.actionCallback;
    }

    public static float getFullSize(CameraButton button) {
        return button.fullSize;
    }

    public static int readCameraMode(CameraButton button) {
        return button.cameraMode;
    }

    /**
     * invalidate must run on the UI thread, unlike the postInvalidate used by the animation
     * listeners.
     */
    public void refresh() {
        invalidate();
    }
}
