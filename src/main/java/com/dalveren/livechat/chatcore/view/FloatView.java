/*
 * ConstraintLayout that follows a finger drag and reports the would-be position to a
 * FloatViewPositionListener instead of moving itself, so the listener decides the actual
 * placement. Touch down records where the finger landed, and each move reports new bounds. Release
 * sends the listener the view's screen left edge and width, and decides whether the gesture was a
 * drag or a tap.
 */
package com.dalveren.livechat.chatcore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class FloatView extends ConstraintLayout {

  public interface FloatViewPositionListener {

    void onViewMoved(int l, int t, int r, int b);

    void onTouchReleased(int l, int pivotOffset);
  }

  public boolean isDragging;
  public float touchDownRawX;
  public float touchDownRawY;
  public float touchDownX;
  public float touchDownY;
  public float viewOffsetX;
  public float viewOffsetY;
  public FloatViewPositionListener positionListener;
  public boolean useStatusBarHeight = false;
  /**
   * Read once in the constructor from the platform dimension; stays 0 if that resource is not
   * found.
   */
  public int statusBarHeight;

  public FloatView(@NonNull Context context) {
    this(context, null);
  }

  public FloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
    }
  }

  @Override
  public void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
  }

  public void setFloatViewPostionChangeListener(FloatViewPositionListener floatViewPostionListener) {
    Log.e("[LiveChat]", "setFloatViewPostionChangeListener" );
    this.positionListener = floatViewPostionListener;
  }

  public void setUseStatusBarHeight(boolean useStatusBarHeight) {
    this.useStatusBarHeight = useStatusBarHeight;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // Before the view is attached to a window, the event goes to dispatchTouchEvent and no drag
    // state is updated.
    if (getWindowToken() == null) {
      return super.dispatchTouchEvent(ev);
    }
    int action = ev.getAction();
    int x = (int) ev.getRawX();
    // With useStatusBarHeight set, raw y is shifted up by the status bar height, so reported tops
    // are measured from below the status bar.
    int y = (int) ev.getRawY() + (useStatusBarHeight ? -statusBarHeight : 0);

    int left;
    int top;
    int right;
    int bottom;

    switch (action) {
      case MotionEvent.ACTION_DOWN:
        this.touchDownX = ev.getX();
        this.touchDownY = ev.getY();

        this.touchDownRawX = ev.getRawX();
        this.touchDownRawY = ev.getRawY();

        //重置状态
        this.isDragging = false;
        break;
      case MotionEvent.ACTION_MOVE:
        // Subtracting the down offset inside the view keeps the grabbed point under the finger.
        // For example, raw x 300 with touchDownX 20 gives left 280 and right 280 + width.
        left = (int) (x - touchDownX);
        top = (int) (y - touchDownY);
        right = left + getWidth();
        bottom = top + getHeight();
        if (this.positionListener != null) {
          this.positionListener.onViewMoved(left, top, right, bottom);
        }
        break;
      case MotionEvent.ACTION_UP:
        final float rawX = ev.getRawX();
        float rawY = ev.getRawY();

        // Straight-line travel from down to up decides the gesture. Deltas of 3 and 4 give 5 px,
        // which is below a slop of 8, so isDragging stays false.
        float xDelta = Math.abs(rawX - this.touchDownRawX);
        float yDelta = Math.abs(rawY - this.touchDownRawY);
        double distance = Math.sqrt(Math.pow(xDelta, 2.0D) + Math.pow(yDelta, 2.0D));

        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        this.isDragging = !(distance < slop);

        // Raw x minus local x gives the view's left edge on screen; the width is what arrives as
        // pivotOffset.
        left = (int) (ev.getRawX() - ev.getX());
        if (this.positionListener != null) {
          this.positionListener.onTouchReleased(left, getWidth());
        }
        break;
    }
    // A drag consumes the release, so no click fires. During moves isDragging is still false from
    // the down event, so super sees every move.
    return this.isDragging || super.onTouchEvent(ev);
  }

}
