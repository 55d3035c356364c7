/*
 * Freehand drawing layer that records touch strokes as paths, supports an eraser and keeps undo
 * and redo stacks. While drawing mode is on, onTouchEvent routes down, move and up events to
 * touchDown, touchMove and touchUp; touchUp snapshots the live path and paint into a DrawnPath on
 * drawnPaths. onDraw replays every stored stroke and then the in-progress path with the current
 * paint. Size and opacity are held in fields and reach the shared paint only when resetPaint or
 * enableEraser runs. A BrushViewChangeListener, when set, hears about stroke start and stop, the
 * stroke limit, and strokes added or removed.
 */
package com.dalveren.sz.mediasdk.photoedit.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.dalveren.react_lib.core.BrushViewChangeListener;

import java.util.Stack;

public class BrushDrawingView extends View {

    /**
     * Cap on strokes in drawnPaths; once it is reached, touches draw nothing and only ACTION_DOWN
     * notifies the listener.
     */
    public static int maxStrokes = 5;
    /**
     * Minimum movement on either axis before touchMove extends the path, which filters out tiny
     * jitter.
     */
    public static final float touchTolerance = 4.0f;

    public float brushSize = 25f;
    public int opacity = 255;
    public Path currentPath;
    /**
     * Single paint used by the live stroke; each finished stroke gets its own copy in DrawnPath,
     * so later changes do not restyle it.
     */
    public Paint paint;
    /**
     * Twice the brush size by default, and kept at that ratio by setBrushSize.
     */
    public float eraserSize = 25 * 2;
    public float previousX, previousY;

    /**
     * Offscreen canvas over a bitmap created in onSizeChanged; touchUp draws each finished stroke
     * into it and clearAll wipes it.
     */
    public Canvas drawingCanvas;

    //Flag for Eraser mode
    public boolean eraserMode;
    //Flag for Drawing mode
    public boolean drawingMode;


    //Stacks of drawn and undone paths
    public Stack<DrawnPath> drawnPaths = new Stack<>();
    /**
     * Undone strokes, most recently undone on top; cleared at every stroke start, so redo is only
     * possible straight after undo.
     */
    public Stack<DrawnPath> undonePaths = new Stack<>();
    public BrushViewChangeListener brushViewChangeListener;

    public BrushDrawingView(Context context) {
        this(context, null);
    }

    public BrushDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();

    }

    public BrushDrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public int getLinePathLength() {
        return drawnPaths.size();
    }

    public int getBrushColor() {
        return paint.getColor();
    }

    public boolean getBrushDrawingMode() {
        return drawingMode;
    }

    public float getBrushSize() {
        return brushSize;
    }

    public float getEraserSize() {
        return eraserSize;
    }

    public void setBrushViewChangeListener(BrushViewChangeListener brushViewChangeListener) {
        this.brushViewChangeListener = brushViewChangeListener;
    }


    public final void initPaint() {
        // Drawing into an offscreen hardware layer makes the eraser's CLEAR mode remove pixels of
        // this view's layer only.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        paint = new Paint();
        currentPath = new Path();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(brushSize);
        paint.setAlpha(opacity);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        // Hidden until enableBrush, enableEraser or setBrushDrawingMode(true) makes it visible.
        setVisibility(GONE);
    }


    public final void resetPaint() {
        // Turns drawing mode on, starts a fresh path and reapplies brushSize and opacity with
        // normal SRC_OVER blending, which also undoes the eraser width and mode; the color is left
        // as it is.
        drawingMode = true;
        currentPath = new Path();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(brushSize);
        paint.setAlpha(opacity);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

    }


    @Override
    public void onDraw(Canvas canvas) {

        //draw the drawn path from stack
        for (DrawnPath dp : drawnPaths) {
            canvas.drawPath(dp.getPath(), dp.getPaint());
        }
        //draw path at current touch position
        canvas.drawPath(currentPath, paint);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //create empty bitmap to draw on touch
        Bitmap canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawingCanvas = new Canvas(canvasBitmap);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (drawingMode) {
            float touchX = event.getX();
            float touchY = event.getY();
            // Counts committed strokes: with maxStrokes at 5, the sixth touch-down is reported to
            // the listener instead of starting a stroke.
            if (drawnPaths.size() < maxStrokes) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDown(touchX, touchY);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        touchMove(touchX, touchY);
                        break;
                    case MotionEvent.ACTION_UP:
                        touchUp();
                        break;
                }
            } else if (brushViewChangeListener != null) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    brushViewChangeListener.onDrawLimitReached();
                }
            }
            invalidate();
            // Consuming the event in drawing mode is what keeps the later move and up events
            // coming to this view.
            return true;
        } else {
            return false;
        }
    }

    //set the brush / eraser size
    public void setBrushSize(float size, boolean isToastMessage) {
        // A size of zero becomes 1. The paint's stroke width only picks up the new size on the
        // next resetPaint or enableEraser, which the isToastMessage path triggers through
        // setBrushDrawingMode.
        if (size <= 0) {
            size = size + 1;
        }
        brushSize = size;
        eraserSize = size * 2;
        if (isToastMessage)
            setBrushDrawingMode(true);
    }

    public void setBrushColor(@ColorInt int color, boolean isToastMessage) {
        paint.setColor(color);
        if (isToastMessage)
            setBrushDrawingMode(true);
    }

    // set the eraser size
    public void setEraserSize(float size, boolean isToastMessage) {
        eraserSize = size;
        if (isToastMessage)
            setBrushDrawingMode(true);
    }

    public void setEraser(boolean isEraser) {
        eraserMode = isEraser;
    }

    //Set opacity / alpha of Brush/Eraser
    public void setOpacity(@IntRange(from = 0, to = 255) int opacity) {
        this.opacity = opacity;
        // Alpha reaches the paint through resetPaint, which also turns drawing mode on and drops
        // any eraser blending.
        resetPaint();
    }

    public void setPaintColor(@ColorInt int color, boolean isToastMessage) {
        paint.setColor(color);
        if (isToastMessage)
            setBrushDrawingMode(true);
    }

    //main action to start The eraser on BrushDrawing View
    public void enableEraser() {
        drawingMode = true;
        setVisibility(VISIBLE);
        eraserMode = true;
        // Applies the eraser width and CLEAR blending to the shared paint, so the next stroke
        // removes whatever earlier strokes lie under it when the strokes are replayed.
        paint.setStrokeWidth(eraserSize);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }


    //Main action to enable brush on BrushDrawing View
    public void enableBrush() {
        eraserMode = false;
        setVisibility(VISIBLE);
        resetPaint();
    }

    //main Action to when user touch on BrushDrawing View
    public final void touchDown(float x, float y) {
        //Clear the Redo Stack
        undonePaths.clear();
        currentPath.reset();
        currentPath.moveTo(x, y);
        previousX = x;
        previousY = y;
        if (brushViewChangeListener != null)
            brushViewChangeListener.onStartDrawing();

    }

    //Main Action to move touch on View
    public final void touchMove(float x, float y) {
        float dx = Math.abs(x - previousX);
        float dy = Math.abs(y - previousY);
        if (dx >= touchTolerance || dy >= touchTolerance) {
            // Uses a quadratic curve with the previous point as control and the midpoint as its
            // end to smooth the line; e.g. moving from (0,0) to (10,0) ends the segment at (5,0).
            currentPath.quadTo(previousX, previousY, (x + previousX) / 2, (y + previousY) / 2);
            previousX = x;
            previousY = y;
        }
    }

    //Main action when the touch is lifted from BrushDrawingView
    public final void touchUp() {
        // Nudging the end point by 0.1 adds a tiny final segment, so a tap with no movement still
        // leaves a visible dot with the round cap.
        previousX = previousX + 0.1f;
        previousY = previousY + 0.1f;
        currentPath.lineTo(previousX, previousY);
        //draw Path on drawing cache
        drawingCanvas.drawPath(currentPath, paint);
        //Push current path to DrawnPath stack and start new path
        drawnPaths.push(new DrawnPath(currentPath, paint));
        currentPath = new Path();
        // The listener hears onViewAdd for every finished stroke, after onStopDrawing.
        if (brushViewChangeListener != null) {
            brushViewChangeListener.onStopDrawing();
            brushViewChangeListener.onViewAdd(this);
        }
    }

    //Main action on BrushDrawingView to get the control of undo of the edit
    public boolean undo() {
        if (!drawnPaths.empty()) {
            //get the drawn path from stack and push into undonePaths Stack
            undonePaths.push(drawnPaths.pop());
            invalidate();
        }
        if (brushViewChangeListener != null) {
            // Notified even when there was nothing to undo.
            brushViewChangeListener.onViewRemoved(this);
        }
        // Tells the caller whether strokes remain to undo after this step.
        return !drawnPaths.empty();
    }

    //main action on BrushDrawingView to get the control of redo the edit
    public boolean redo() {
        if (!undonePaths.empty()) {
            //get the last path from undone stack and add it into drawn path stack
            drawnPaths.push(undonePaths.pop());
            invalidate();
        }
        if (brushViewChangeListener != null)
            brushViewChangeListener.onViewAdd(this);
        // Tells the caller whether more strokes can still be redone.
        return !undonePaths.empty();
    }

    public void setBrushDrawingMode(boolean isBrushDrawingMode) {
        this.drawingMode = isBrushDrawingMode;
        // Turning the mode off only stops touch handling; visibility and paint stay as they were.
        if (drawingMode) {
            setVisibility(VISIBLE);
            if (eraserMode) {
                enableEraser();
            } else {
                resetPaint();
            }
        }
    }

    //Remove all drawn from Brush
    public void clearAll() {
        drawnPaths.clear();
        undonePaths.clear();
        if (drawingCanvas != null) {
            // Wipes the offscreen bitmap; the on-screen strokes disappear because both stacks are
            // emptied before the redraw.
            drawingCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        invalidate();
    }

    public Stack<DrawnPath> getmDrawnPaths() {
        return drawnPaths;
    }


    //Data Structure using to store and manage drawn Path
    public class DrawnPath {
        public Paint paint;
        public Path path;

        public DrawnPath(Path p, Paint ppaint) {
            // Copies both, so later resets of currentPath and changes to the shared paint leave
            // this stroke as it was drawn.
            paint = new Paint(ppaint);
            path = new Path(p);
        }

        public Paint getPaint() {
            return paint;
        }

        public Path getPath() {
            return path;
        }
    }
}
