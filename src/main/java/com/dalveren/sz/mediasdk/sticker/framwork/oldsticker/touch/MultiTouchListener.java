/*
 * Turns touch events on a sticker view into dragging, pinch scaling and two-finger rotation, and
 * reports each resulting pose to a StickerListener. onTouch always feeds the scale detector first,
 * then handles single-pointer drags, the optional delete helper and tap detection. Scale, rotation
 * and translation changes go through moveView, applyScaleRotation, adjustTranslation or
 * moveByDelta, which apply the change, test it with isViewCovered and roll back to currentScale
 * and currentRotation when it fails. notifyChange reports the new center, scale and rotation,
 * checks the center bands and records whether the sticker left its parent, and savedState holds
 * the last in-bounds pose, which is put back on touch up. Subclasses supply per-id touch locks,
 * the minimum scale and the center-band callback, and setTargetView and setListener must be called
 * before touches arrive.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.oldsticker.touch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.react_lib.core.DensityUtils;
import com.dalveren.react_lib.core.ScaleGestureDetector2;
import com.dalveren.react_lib.core.Logger5;
import com.dalveren.react_lib.core.StickerTouchUtils;
import com.dalveren.sz.mediasdk.sticker.framwork.common.Vector2D;

import java.io.Serializable;

public abstract class MultiTouchListener implements View.OnTouchListener {

    public static final String TAG = "MultiTouchListener";
    public static final float SCALE_EPSILON = 0.05f;

    public static final int INVALID_POINTER_ID = -1;
    /**
     * Mutable static default: maxScale copies it when an instance is created, so changing it later
     * does not affect existing listeners.
     */
    public static float MAX_SCALE = 5.0f;
    public static float MIN_SCALE = 0.2f;
    /**
     * Lower clamp used only by applyScaleRotation; moveView clamps with the minScale carried in
     * its TransformParams instead.
     */
    public static float MIN_SCALE_LIMIT = 0.2f;
    public static final float MOVE_THRESHOLD = 0.01f;
    /**
     * Sentinel meaning no pivot has been accepted yet; moveView compares lastPivotY against it
     * before restoring a pivot.
     */
    public static final float UNSET_VALUE = -2.1474836E9f;

    /**
     * Last in-bounds pose written by saveViewState, and put back by restoreViewState on touch up
     * when outOfBounds is set.
     */
    public ViewState savedState;
    /**
     * Starts as the frame's layout bounds but is reused by isPointInView as a scratch rectangle,
     * so its content changes on each move event.
     */
    public Rect viewRect;
    public View parentView;
    public boolean translatable = true;
    public boolean touchEnabled = true;
    public boolean scalable = true;
    public float maxScale = MAX_SCALE;
    /**
     * Id of the pointer that drives single-finger dragging, or INVALID_POINTER_ID between
     * gestures.
     */
    public int activePointerId = INVALID_POINTER_ID;
    /**
     * Position of the driving pointer in the view's own coordinates, taken at touch down or when
     * the driving pointer changes.
     */
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Last value accepted by isSignificantChange; starts at 1.
     */
    public float lastValue = 1;
    public int[] tempLocation = new int[2];
    public int[] screenLocation = new int[2];
    public boolean coverCheckEnabled = false;
    public boolean helperEnabled = true;
    public boolean rotationEnabled = true;
    @Nullable
    public TouchDeleteHelper touchDeleteHelper;
    public View targetView;
    public View rootView;
    /**
     * When true, move events are ignored for the rest of the gesture; each touch down clears it.
     */
    public boolean skipMove;
    public boolean gestureEnabled;
    public ScaleGestureDetector2 scaleDetector;
    public final GestureDetector gestureDetector;
    public StickerListener listener;

    /**
     * Set from the delete helper's highlight callback; when false, checkCenterJudge always reports
     * the second center flag as false.
     */
    public boolean centerJudgeEnabled = true;

    public boolean enabled = true;
    /**
     * Scale and rotation of the last transform that passed the cover check; rejected transforms
     * fall back to these.
     */
    public float currentScale = 1;
    public float currentRotation = 0;

    // pivot of the last transform that passed the cover check
    public float lastPivotX = UNSET_VALUE;
    public float lastPivotY = UNSET_VALUE;
    /**
     * True while the sticker's center is inside the parent container, and cleared on the first
     * update after it leaves.
     */
    public boolean touchedInside = false;
    /**
     * Set by checkHalfOutOfScreen whenever the center is outside the parent; restoreViewState acts
     * only while it is set.
     */
    public boolean outOfBounds = false;
    public TouchCallback touchCallback = null;
    public int touchCount = 0;

    /**
     * Builds the listener for the view passed as target, which is stored as rootView and used for
     * hit testing; the view that is actually transformed must be given separately through
     * setTargetView. When a frame is given, a TouchDeleteHelper is created for it and its
     * callbacks are forwarded to the StickerListener, and viewRect starts as the frame's layout
     * bounds; otherwise viewRect starts empty.
     */
    public MultiTouchListener(@NonNull final View target, View frame, final View parent,
        boolean isGestureEnabled) {
        if (frame != null) {
            touchDeleteHelper = new TouchDeleteHelper(frame);
            touchDeleteHelper.setListener(new TouchDeleteHelper.DeleteListener() {

                @Override public void onViewDeleted(View view) {
                    if (listener != null) {
                        listener.onViewChanged(view);
                    }
                }

                @Override public void onDeleteVisibilityChanged(boolean visible) {
                    if (listener != null) {
                        listener.onVisibilityChanged(visible);
                    }
                }

                @Override public void onDeleteHighlightChanged(boolean highlight) {
                    // A highlighted delete area turns center judging on, and an unhighlighted one
                    // turns it off.
                    centerJudgeEnabled = highlight;
                }
            });
        }

        parentView = parent;
        gestureEnabled = isGestureEnabled;
        scaleDetector = new ScaleGestureDetector2(new ScaleListener());
        gestureDetector = new GestureDetector(new GestureListener());
        rootView = target;
        if (frame != null) {
            viewRect = new Rect(
                frame.getLeft(),
                frame.getTop(),
                frame.getRight(),
                frame.getBottom()
            );
        } else {
            viewRect = new Rect(0, 0, 0, 0);
        }
        enabled = true;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility") public boolean onTouch(View view, MotionEvent event) {
        // Fed before the enabled checks, so the scale detector sees every event and keeps its
        // pointer tracking consistent.
        scaleDetector.onTouchEvent(view,event);
        if (touchEnabled && enabled) {
            final int action = event.getAction();
            final int actionMasked = action & MotionEvent.ACTION_MASK;

            if (actionMasked == MotionEvent.ACTION_DOWN) {
                // The lock is keyed by the view id as a string, and the subclass stores it; it is
                // released again on ACTION_UP and ACTION_CANCEL.
                if (isIdTouched(String.valueOf(view.getId()))) {
                    return false;
                } else{
                    setIdTouched(String.valueOf(view.getId()), true);
                }
            }

            // Runs for every event that passes the touch-down lock, not only for touch down.
            if(touchCallback != null){
                touchCallback.onTouched(view);
            }

            int rawX = (int) event.getRawX();
            int rawY = (int) event.getRawY();

            switch (actionMasked) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    activePointerId = INVALID_POINTER_ID;
                    setIdTouched(String.valueOf(view.getId()), false);
                    restoreViewState();
                    // Passing false turns clipping back on for the container; it was turned off at
                    // touch down so the sticker could draw past the container's edges while being
                    // dragged.
                    setParentClipChildren(false);
                    break;
                }
                case MotionEvent.ACTION_DOWN: {
                    skipMove = false;
                    // getX and getY are in the view's own coordinates, which move with the view.
                    // Keeping the touch-down point fixed makes each move delta the finger's drift
                    // from the spot where it grabbed the sticker, not from the previous event.
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    activePointerId = event.getPointerId(0);
                    touchedInside = true;
                    saveViewState();
                    setParentClipChildren(true);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if(skipMove) {
                        break;
                    }
                    isPointInView(rootView, rawX, rawY);
                    // Returns -1 when the driving pointer is not in this event, for example after
                    // a cancel, in which case the move is skipped.
                    final int pointerIndex = event.findPointerIndex(activePointerId);
                    if (pointerIndex != -1) {
                        final float x = event.getX(pointerIndex);
                        final float y = event.getY(pointerIndex);

                        // While a pinch is in progress, ScaleListener handles translation through
                        // the focus point, so a drag here would move the sticker twice.
                        if (!scaleDetector.isInProgress()) {
                            adjustTranslation(view, x - lastTouchX, y - lastTouchY, true);
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    // Extracts the index of the pointer that went up from the packed action. If
                    // that was the driving pointer, dragging continues with the other of the first
                    // two pointers: lifting index 0 switches to index 1, and lifting any other
                    // index switches to 0.
                    int pIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    final int pointerId = event.getPointerId(pIndex);
                    if (pointerId == activePointerId) {
                        int newIndex = pIndex == 0 ? 1 : 0;
                        lastTouchX = event.getX(newIndex);
                        lastTouchY = event.getY(newIndex);
                        activePointerId = event.getPointerId(newIndex);
                    }
                    break;
                }
            }

            // The delete helper sees each event only after the pose has been updated for it.
            if (touchDeleteHelper != null && helperEnabled) {
                touchDeleteHelper.onTouchEvent(view, event, false);
            }
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * Takes "enable" to mean letting children draw outside the container, so the container's
     * clipping is set to its negation. The listener must already be set, because it is
     * dereferenced without a check.
     */
    public final void setParentClipChildren(boolean enable) {
        listener.getContainer().setClipChildren(!enable);
    }

    /**
     * Overwrites viewRect with the view's drawing rectangle shifted to screen coordinates, then
     * tests the raw point against it.
     */
    public final boolean isPointInView(View view, int x, int y) {
        view.getDrawingRect(viewRect);
        view.getLocationOnScreen(screenLocation);
        viewRect.offset(screenLocation[0], screenLocation[1]);
        return viewRect.contains(x, y);
    }

    /**
     * Nudges small stickers by (dx, y2) in parent units when the point (x, y) is within 30dp of
     * the target view's on-screen top-left corner. Stickers whose smaller scaled side is at least
     * 40dp are left alone. For example, a 100px-wide view at scale 0.3 is 30px across, which lets
     * the nudge run on a screen where 40dp is more than 30px.
     */
    public void moveBackIntoRange(float x, float y, float dx, float y2, Context context) {
        int[] loc = new int[2];
        targetView.getLocationOnScreen(loc);
        float range = (float) Math.sqrt(
            (x - loc[0]) * (x - loc[0]) + (y - loc[1]) * (y - loc[1]));
        float sticWidth = Math.min(targetView.getMeasuredWidth() * targetView.getScaleX(),
            targetView.getMeasuredHeight() * targetView.getScaleY());
        if (sticWidth >= DensityUtils.dpToPx(context, 40f)) {
            return;
        }
        if (range <= DensityUtils.dpToPx(context, 30f)) {
            Logger5.log(TAG, "outRangeMove " + range + "," + sticWidth + "," + dx + "," + y2);
            moveByDelta(targetView, dx, y2, true);
        }
    }

    /**
     * Applies a relative scale factor and a rotation in degrees to targetView. It returns false
     * without changes when disabled or when either scale/maxScale or angle/360 is below 5e-05 in
     * magnitude, so a call with angle 0 is rejected even if the scale changes. Otherwise it
     * returns true whether the new pose is kept or rolled back.
     */
    public boolean applyScaleRotation(float scale, float angle) {
        if (!enabled) {
            return false;
        }
        if (Math.abs(scale / getMaxScale()) < 5e-05 || Math.abs(angle / 360f) < 5e-05) {
            return false;
        }
        if (angle == Float.NaN) {
            angle = 0;
        }
        float saveScale = scale;
        // The factor is relative to the current scale and clamped; for example, scaleX 4 times 1.5
        // gives 6, which is clamped to a maxScale of 5.
        scale = targetView.getScaleX() * scale;
        if (scale < MIN_SCALE_LIMIT) {
            scale = MIN_SCALE_LIMIT;
        } else if (scale > maxScale) {
            scale = maxScale;
        }

        targetView.setScaleX(scale);
        targetView.setScaleY(scale);
        float oldAngleFull = targetView.getRotation();
        float newAngle = normalizeAngle(oldAngleFull + angle);
        Logger5.log(TAG, "ondb scale " + saveScale + " ，" + angle + ","+newAngle);
        targetView.setRotation(newAngle);
        // On failure, the last accepted scale and rotation are put back, but the listener is still
        // notified so it sees the pose that actually remains.
        if (isViewCovered(targetView, scale, newAngle)) {
            targetView.setScaleX(currentScale);
            targetView.setScaleY(currentScale);
            targetView.setRotation(currentRotation);
            Logger5.log(TAG, "ondb scale fail " + currentRotation +","+currentScale);
            notifyChangeAndCenter(targetView);
            return true;
        } else {
            updateSavedScale(scale);
            currentRotation = newAngle;
            notifyChangeAndCenter(targetView);
        }
        return true;
    }

    /**
     * Pushes the view through moveView with fixed small step values around its current pivot,
     * using the default minimum and the current maximum scale, without notifying the listener.
     */
    public void resetView(View view) {
        TransformParams params = new TransformParams();
        params.scale = 1.0058142f;
        params.deltaRotation = 0.69267446f;
        params.deltaTranslateX = -1.4367676f;
        params.deltaTranslateY = -1.4367676f;
        params.pivotX = view.getPivotX();
        params.pivotY = view.getPivotY();
        params.minScale = MIN_SCALE;
        params.maxScale = getMaxScale();
        moveView(view, params, false);
    }

    /**
     * Moves the view by a delta given in its own coordinates. mapVectors applies only the matrix's
     * scale and rotation, so at scale 2 a delta of (10, 0) becomes (20, 0) in the parent, and at
     * 90 degrees it points along y. If the move is rejected by the cover check, the code first
     * keeps only the y part, then only the x part, and finally undoes both, so the sticker slides
     * along an edge it cannot cross.
     */
    public final void adjustTranslation(View view, float deltaX, float deltaY, boolean notify) {
        Logger5.log(TAG, "adjustTranslation move deltaX " + deltaX + ", deltaX " + deltaX);
        final float[] deltaVector = {deltaX, deltaY};
        view.getMatrix().mapVectors(deltaVector);
        float setX = view.getTranslationX() + deltaVector[0];
        view.setTranslationX(setX);
        setX = view.getTranslationY() + deltaVector[1];
        view.setTranslationY(setX);
        if (isViewCovered(view, currentScale, currentRotation)) {
            setX = view.getTranslationX() - deltaVector[0];
            view.setTranslationX(setX);
            if (isViewCovered(view, currentScale, currentRotation)) {
                setX = view.getTranslationX() + deltaVector[0];
                view.setTranslationX(setX);
                setX = view.getTranslationY() - deltaVector[1];
                view.setTranslationY(setX);
                if (isViewCovered(view, currentScale, currentRotation)) {
                    setX = view.getTranslationY() + deltaVector[1];
                    view.setTranslationY(setX);
                    setX = view.getTranslationX() - deltaVector[0];
                    view.setTranslationX(setX);
                    setX = view.getTranslationY() - deltaVector[1];
                    view.setTranslationY(setX);
                    notifyChange(view, notify);
                    return;
                }
            }
        }
        notifyChange(view, notify);
    }

    /**
     * Changes the pivot without a visible jump. The view's local origin is mapped before and after
     * the change, and the translation is shifted by the difference, so the origin stays at the
     * same parent position. Nothing happens when the pivot is already equal.
     */
    public final void setPivotKeepPosition(View view, float pivotX, float pivotY) {
        if (view.getPivotX() == pivotX && view.getPivotY() == pivotY) {
            return;
        }
        float[] beforePointLoc = { 0, 0 };
        view.getMatrix().mapPoints(beforePointLoc);
        view.setPivotX(pivotX);
        view.setPivotY(pivotY);
        float[] afterPointLoc = { 0, 0 };
        view.getMatrix().mapPoints(afterPointLoc);
        float dX = afterPointLoc[0] - beforePointLoc[0];
        float dY = afterPointLoc[1] - beforePointLoc[1];

        view.setTranslationX(view.getTranslationX() - dX);
        view.setTranslationY(view.getTranslationY() - dY);
    }

    /**
     * Reports whether currentValue moved more than MOVE_THRESHOLD from the last accepted value
     * and, if so, accepts it. For example, with lastValue 1, an input of 1.02 returns true and
     * stores 1.02, and then 1.025 returns false.
     */
    public final boolean isSignificantChange(float currentValue, float minValue) {
        if (Math.abs(currentValue - lastValue) > MOVE_THRESHOLD) {
            lastValue = currentValue;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Marks the sticker as out of bounds when it leaves the parent container;
     * otherwise saves its current state, which is restored on touch up while out of bounds.
     */
    public final void checkHalfOutOfScreen() {
        Rect rect = new Rect();
        targetView.getGlobalVisibleRect(rect);

        boolean contains = StickerTouchUtils.isViewCenterInside(listener.getParentContainer(), targetView);

        if (!contains) {
            outOfBounds = true;
            // touchedInside is cleared only on the first update after leaving, so the exit is
            // logged once per excursion.
            if (touchedInside) {
                touchedInside = false;
                Logger5.log(TAG, "stickerMoveHalfOutCheck enter ");
            }
        } else {
            touchedInside = true;
            // Saving on every in-bounds update keeps savedState at the most recent pose that had
            // its center inside the parent.
            saveViewState();
            outOfBounds = false;
            Logger5.log(TAG, "stickerMoveHalfOutCheck in " + savedState.toString());
        }
    }

    /**
     * Keeps the delete helper's saved scales in step with currentScale, using the same value for
     * both axes.
     */
    public final void updateSavedScale(float newScale) {
        if (touchDeleteHelper != null) {
            touchDeleteHelper.setSavedScales(newScale, newScale);
        }
        currentScale = newScale;
    }

    /**
     * Creates a new snapshot each time instead of changing the old one. Only scaleX is recorded,
     * which relies on scaleX and scaleY always being set together.
     */
    public final void saveViewState() {
        savedState = new ViewState();
        savedState.setRotation(targetView.getRotation());
        savedState.setScale(targetView.getScaleX());
        savedState.setTranslationX(targetView.getTranslationX());
        savedState.setTranslationY(targetView.getTranslationY());
        savedState.setX(targetView.getX());
        savedState.setY(targetView.getY());
        savedState.setHasUpdate(true);
    }

    /**
     * Returns true when cover checking is on and the scaled, rotated sticker does not fit
     * into its visible rect on screen, or is not visible at all.
     */
    public boolean isViewCovered(View view, float scale, float rotation) {
        // With cover checking off, every transform is accepted.
        if (!coverCheckEnabled) {
            return false;
        }
        final Rect visibleRect = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is visible; that case is
        // handled below as covered.
        final boolean attached = view.getGlobalVisibleRect(visibleRect);
        // Uses the scale passed in rather than the view's current scaleX, so callers can test
        // against the last accepted scale.
        final int stickerWidth = (int) (view.getWidth() * scale);
        final int stickerHeight = (int) (view.getHeight() * scale);

        final int visibleWidth = visibleRect.width();
        final int visibleHeight = visibleRect.height();

        // Moves negative angles into the 0 to 360 range; because only the absolute sine and cosine
        // are used afterwards, this does not change the result.
        if (rotation < 0) {
            rotation = 360 + rotation;
        }

        float sinAngle = (float) Math.sin(Math.toRadians(rotation));
        float cosAngle = (float) Math.cos(Math.toRadians(rotation));

        float sin = Math.abs(sinAngle);
        float cos = Math.abs(cosAngle);

        if (attached) {
            // Computes the axis-aligned box around the scaled, rotated sticker. For example, a
            // 100x50 sticker at scale 1 rotated 90 degrees gives 50x100, and a 100x100 sticker at
            // 45 degrees gives about 141x141. A visible rect smaller than this box means the
            // sticker is clipped.
            int projectionWidth = (int) ((stickerHeight * sin) + (stickerWidth * cos));
            int projectionHeight = (int) ((stickerHeight * cos) + (stickerWidth * sin));
            Logger5.log(TAG, "isViewCover db " + visibleWidth + "," + visibleHeight + ";;;;" + projectionWidth + ","
                + projectionHeight + ",sc" + scale + "rata" + rotation+",sin "+sin+" ...."+cos);
            if (visibleWidth < projectionWidth || visibleHeight < projectionHeight) {
                return true;
            } else {
                Logger5.log("", "isViewCover  false");
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Applies one pinch step in this order: pivot, scale clamped to the params' range, rotation,
     * then the cover check. A rejected step restores the last accepted pivot, if one exists, along
     * with currentScale and currentRotation, and skips the translation. An accepted step records
     * the pivot and pose and then translates through adjustTranslation, which maps the delta with
     * the new matrix.
     */
    public final void moveView(View view, TransformParams params, boolean notify) {
        setPivotKeepPosition(view, params.pivotX, params.pivotY);
        float scaleFactorNew = view.getScaleX() * params.scale;
        // Clamps to the params' range; for example, scaleX 0.3 times 0.5 gives 0.15, which is
        // raised to a minScale of 0.2.
        scaleFactorNew = Math.max(params.minScale, Math.min(params.maxScale, scaleFactorNew));
        view.setScaleX(scaleFactorNew);
        view.setScaleY(scaleFactorNew);
        float old = view.getRotation();
        old = normalizeAngle(old + params.deltaRotation);
        view.setRotation(old);
        Logger5.log(TAG, "move it " + old + ","+scaleFactorNew+","+params.pivotY+","+params.pivotX);
        if (isViewCovered(view, scaleFactorNew, old)) {
            if (lastPivotY != UNSET_VALUE) {
                setPivotKeepPosition(view, lastPivotX, lastPivotY);
            }
            view.setScaleX(currentScale);
            view.setScaleY(currentScale);
            updateSavedScale(currentScale);
            view.setRotation(currentRotation);
            Logger5.log(TAG, "inViewInvisible move " + currentScale+","+currentRotation+","+view.getX()+","+view.getTranslationX()+","+view.getY());
            notifyChangeAndCenter(view);
            return;
        } else {
            lastPivotX = params.pivotX;
            lastPivotY = params.pivotY;
        }
        if (touchDeleteHelper != null) {
            touchDeleteHelper.setSavedScales(scaleFactorNew, scaleFactorNew);
        }
        currentScale = scaleFactorNew;
        currentRotation = old;
        adjustTranslation(view, params.deltaTranslateX, params.deltaTranslateY, notify);
    }

    public final void notifyChangeAndCenter(View view) {
        notifyChange(view, true);
    }
    /**
     * Reports the view's center as its position plus half its measured size. The rotation is
     * shifted from the signed range to 0–360, so -90 is reported as 270. Without a listener
     * nothing happens, including the out-of-bounds check that always follows a report.
     */
    public final void notifyChange(View view, boolean checkCenter) {
        if (listener != null) {
            float rotation = view.getRotation();
            if (rotation < 0) {
                rotation = 360 + rotation;
            }
            int centerx = (int)view.getX() + view.getMeasuredWidth()/2;
            int centery = (int)view.getY() + view.getMeasuredHeight()/2;
            listener.onTransformChanged(centerx, centery,
                view.getScaleX(), rotation);
            Logger5.log(TAG, "notifyChange " + centerx + "," + view.getScaleX() + "," + rotation);
            if (checkCenter) {
                checkCenterJudge(centerx, centery);
            }
            checkHalfOutOfScreen();
        }
    }

    /**
     * Divides the center by the parent's measured size and tests for the middle 10 percent band;
     * for example, x 520 in a 1000px-wide parent gives 0.52, which is inside the band. The first
     * flag passed on comes from the y band and the second from the x band. An unmeasured parent
     * gives a zero divisor, an infinite or NaN ratio, and both flags false.
     */
    public final void checkCenterJudge(int x, int y) {
        float centerXRatio = (float)x / parentView.getMeasuredWidth();
        float centerYRatio = (float)y / parentView.getMeasuredHeight();
        boolean centerCross = centerYRatio >= 0.45f && centerYRatio <= 0.55f;
        boolean centerVertical = centerXRatio >= 0.45f && centerXRatio <= 0.55f;
        if (centerJudgeEnabled) {
            onCenterChanged(centerCross, centerVertical);
        } else {
            onCenterChanged(centerCross, false);
        }

        Logger5.log(TAG, "onCenterJudge execute " + centerVertical + "," + centerCross);
    }

    public final void restoreViewState() {
        // Acts only when the last update left the sticker's center outside its parent, taking it
        // back to the last in-bounds pose on touch up or cancel.
        if (savedState != null && outOfBounds) {
            targetView.setTranslationY(savedState.getTranslationY());
            targetView.setTranslationX(savedState.getTranslationX());
            targetView.setRotation(savedState.getRotation());
            targetView.setScaleX(savedState.getScale());
            targetView.setScaleY(savedState.getScale());
            // setX and setY are applied after the translations and set translation from the view's
            // left and top, so the saved x and y decide the final position.
            targetView.setX(savedState.getX());
            targetView.setY(savedState.getY());
            savedState.setHasUpdate(false);
            Logger5.log(TAG, "onCenterJudge leave " + (savedState != null ? savedState.toString() : ""));
            // Reports through notifyPosition, which does no center check and no out-of-bounds
            // check, so outOfBounds keeps its value until the next notifyChange.
            notifyPosition(targetView);
        }
    }

    public final void notifyPosition(View view) {
        if (listener != null) {
            float rotation = view.getRotation();
            if (rotation < 0) {
                rotation = 360 + rotation;
            }
            int centerx = (int)view.getX() + view.getMeasuredWidth()/2;
            int centery = (int)view.getY() + view.getMeasuredHeight()/2;
            listener.onTransformChanged(centerx, centery,
                view.getScaleX(), rotation);
        }
    }

    /**
     * 只平移，不经过 view 的矩阵映射
     */
    public final void moveByDelta(View view, float deltaX, float deltaY, boolean notify) {
        // The delta is in parent units. When the cover check rejects the move, the same fallback
        // order as adjustTranslation applies: keep y only, then x only, then neither. The listener
        // is always notified with the center check.
        final float[] deltaVector = {deltaX, deltaY};
        float xValue = view.getTranslationX() + deltaVector[0];
        view.setTranslationX(xValue);
        xValue = view.getTranslationY() + deltaVector[1];
        view.setTranslationY(xValue);
        if (isViewCovered(view, currentScale, currentRotation)) {
            xValue = view.getTranslationX() - deltaVector[0];
            view.setTranslationX(xValue);
            if (isViewCovered(view, currentScale, currentRotation)) {
                xValue = view.getTranslationX() + deltaVector[0];
                view.setTranslationX(xValue);
                xValue = view.getTranslationY() - deltaVector[1];
                view.setTranslationY(xValue);
                if (isViewCovered(view, currentScale, currentRotation)) {
                    xValue = view.getTranslationY() + deltaVector[1];
                    view.setTranslationY(xValue);
                    xValue = view.getTranslationX() - deltaVector[0];
                    view.setTranslationX(xValue);
                    xValue = view.getTranslationY() - deltaVector[1];
                    view.setTranslationY(xValue);
                    notifyChangeAndCenter(view);
                    return;
                }
            }
        }
        notifyChangeAndCenter(view);
    }

    /**
     * Subclass-held lock per view id, read at touch down to refuse a second gesture on the same
     * id.
     */
    public abstract boolean isIdTouched(String viewId);

    public abstract void setIdTouched(String viewId, boolean value);

    /**
     * Lower scale bound for pinch steps, read on every onScale call.
     */
    public abstract float getMinScale();

    /**
     * Receives the y-band flag first and the x-band flag second, and the second is false while
     * center judging is disabled.
     */
    public abstract void onCenterChanged(boolean vertical, boolean horizontal);

    public static float getDefaultMinScale() {
        return MIN_SCALE;
    }

    /**
     * Returns the horizontal midpoint of the target's visible, clipped rectangle on screen, or 0
     * when no target is set; for example, left 100 and right 300 give 200.
     */
    public final int getCenterX() {
        if (targetView != null) {
            Rect rect = new Rect();
            targetView.getGlobalVisibleRect(rect);
            return (rect.left + rect.right) / 2;
        }
        return 0;
    }

    /**
     * Returns the vertical midpoint of the target's visible rectangle on screen, or 0 when no
     * target is set.
     */
    public final int getCenterY() {
        if (targetView != null) {
            Rect rect = new Rect();
            targetView.getGlobalVisibleRect(rect);
            return (rect.bottom + rect.top) / 2;
        }
        return 0;
    }

    public static float getDefaultMaxScale() {
        return MAX_SCALE;
    }

    public static boolean isGestureEnabled(MultiTouchListener listener) {
        return listener.gestureEnabled;
    }

    public static boolean isListenerEnabled(MultiTouchListener listener) {
        return listener.enabled;
    }

    public static StickerListener getListener(MultiTouchListener listener) {
        return listener.listener;
    }

    public static boolean isTouchEnabled(MultiTouchListener listener) {
        return listener.touchEnabled;
    }

    /**
     * Returns the value passed in, not the previous one.
     */
    public static boolean setCenterJudgeEnabled(MultiTouchListener listener, boolean enabled) {
        listener.centerJudgeEnabled = enabled;
        return enabled;
    }

    public static void moveViewFor(MultiTouchListener listener, View view, TransformParams params, boolean notify) {
        listener.moveView(view, params, notify);
    }

    public static boolean isScalable(MultiTouchListener listener) {
        return listener.scalable;
    }

    public static boolean isTranslatable(MultiTouchListener listener) {
        return listener.translatable;
    }

    /**
     * Turns detector callbacks into TransformParams for moveView. The focus point and span vector
     * are taken once at begin, so the rotation and translation deltas are measured from the start
     * of the pinch.
     */
    public class ScaleListener extends ScaleGestureDetector2.SimpleOnScaleGestureListener {
        public float startX;
        public float startY;
        public Vector2D startVector = new Vector2D();

        @Override
        public boolean onScaleBegin(View view, ScaleGestureDetector2 detector) {
            startX = detector.getFocusX();
            startY = detector.getFocusY();
            startVector.set(detector.getSpanVector());
            // Returns the instance's gestureEnabled flag as the result of starting the pinch.
            return isGestureEnabled(MultiTouchListener.this);
        }

        @Override
        public boolean onScale(View view, ScaleGestureDetector2 detector) {
            if (!isListenerEnabled(MultiTouchListener.this)) {
                // When disabled, the step is dropped without changing the view.
                return !isGestureEnabled(MultiTouchListener.this);
            }
            TransformParams params = new TransformParams();
            params.scale = isScalable(MultiTouchListener.this) ? detector.getScaleFactor() : 1;
            // Rotation is gated by the translatable flag and translation by touchEnabled, while
            // scalable controls only the scale factor.
            params.deltaRotation =
                isTranslatable(MultiTouchListener.this) ? Vector2D.angleBetween(startVector, detector.getSpanVector()) : 0;
            params.deltaTranslateX = isTouchEnabled(MultiTouchListener.this) ? detector.getFocusX() - startX : 0;
            params.deltaTranslateY = isTouchEnabled(MultiTouchListener.this) ? detector.getFocusY() - startY : 0;
            Logger5.log(TAG, "dbscaletest in "+params.scale+","+params.deltaRotation);
            params.pivotX = view.getPivotX();
            params.pivotY = view.getPivotY();
            params.minScale = getMinScale();
            if (params.minScale == Float.NaN) {
                params.minScale = getDefaultMinScale();
            }
            params.maxScale = getMaxScale();
            if (params.maxScale == Float.NaN) {
                params.maxScale = getDefaultMaxScale();
            }
            if (params.deltaRotation == Float.NaN) {
                params.deltaRotation = 0;
            }
            // Uses the view's current pivot, so setPivotKeepPosition in moveView leaves it
            // unchanged.
            moveViewFor(MultiTouchListener.this, view, params, true);
            return !isGestureEnabled(MultiTouchListener.this);
        }

        @Override
        public void onScaleEnd(View view, ScaleGestureDetector2 detector) {
            super.onScaleEnd(view, detector);
        }
    }

    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Any completed single tap is passed to the listener as a click, with no hit test against
         * the sticker.
         */
        @Override public boolean onSingleTapUp(MotionEvent e) {
            if (listener != null) {

                listener.onClick();
            }
            return true;
        }

        @Override public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }
    }

    /**
     * One transform step: scale multiplies the current scale, deltaRotation is added in degrees,
     * and the translation delta is in the view's own coordinates. The pivot is in view-local
     * coordinates. It is an inner class, so it needs an enclosing listener instance.
     */
    public class TransformParams {
        public float deltaRotation;
        public float deltaTranslateX;
        public float deltaTranslateY;
        public float pivotX;
        public float pivotY;
        public float minScale;
        public float maxScale;
        public float scale;
    }

    /**
     * Wraps the angle by one turn at most, so inputs between -540 and 540 end up between -180 and
     * 180; for example, 190 becomes -170 and -200 becomes 160. With rotation disabled, every angle
     * becomes 0, which snaps the sticker upright on its next transform.
     */
    public final float normalizeAngle(float angle) {
        if (rotationEnabled) {
            if (angle > 180) {
                angle = angle - 360;
            } else if (angle < -180) {
                angle = angle + 360;
            }
        } else {
            angle = 0;
        }
        return angle;
    }

    /**
     * The transformed view; the pose and cover-check methods dereference it, so it must be set
     * before touches or calls to applyScaleRotation.
     */
    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setHelperEnabled(boolean helperEnabled) {
        this.helperEnabled = helperEnabled;
    }

    public void setReserved(boolean helperEnabled) {
    }

    public void setRotationEnabled(boolean rotationEnabled) {
        this.rotationEnabled = rotationEnabled;
    }

    public void setCoverCheckEnabled(boolean enabled) {
        coverCheckEnabled = enabled;
    }

    public boolean isHelperEnabled() {
        return helperEnabled;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setListener(StickerListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks from the touch logic. getContainer has its clipping switched during drags,
     * getParentContainer decides when the sticker is out of bounds, and onTransformChanged
     * receives the center, scale and rotation after each change.
     */
    public interface StickerListener {

        void onViewChanged(View deleteView);

        ViewGroup getParentContainer();

        ViewGroup getContainer();

        void onTransformChanged(int centerx, int centery, float scaleX, float rotation);

        void onVisibilityChanged(boolean visible);

        void onClick();
    }

    public TouchDeleteHelper getFrameHelper() {
        return touchDeleteHelper;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Snapshot of a pose. The private constructor limits creation to the enclosing class, and
     * hasUpdate is set when the snapshot is saved and cleared when it is restored.
     */
    public static class ViewState implements Serializable {

        private ViewState() {
        }

        public float getRotation() {
            return rotation;
        }

        public float getScale() {
            return scale;
        }

        public float getTranslationX() {
            return translationX;
        }

        public float getTranslationY() {
            return translationY;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public boolean isHasUpdate() {
            return hasUpdate;
        }

        public void setHasUpdate(boolean hasUpdate) {
            this.hasUpdate = hasUpdate;
        }

        public void setRotation(float rotation) {
            this.rotation = rotation;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }

        public void setTranslationX(float translationX) {
            this.translationX = translationX;
        }

        public void setTranslationY(float translationY) {
            this.translationY = translationY;
        }

        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }

        private float rotation;
        private float scale;
        private float translationX;
        private float translationY;
        private float x;
        private float y;
        private boolean hasUpdate;

        @Override public String toString() {
            return "ViewState{" + "translationX=" + translationX + ", translationY=" + translationY + ", scale=" + scale + ", rotation=" + rotation + ", x=" + x + ", y=" + y + '}';
        }
    }

    public void setScreenLocation(int[] tempLocation) {
        this.tempLocation = tempLocation;
    }

    /**
     * Called for each touch event that passes the touch-down lock while touch handling is enabled.
     */
    public interface TouchCallback {
        void onTouched(View view);
    }

    public void setTouchCallback(TouchCallback touchCallback) {
        this.touchCallback = touchCallback;
    }

    public View getTargetView() {
        return targetView;
    }
}
