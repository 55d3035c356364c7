/*
 * Keeps a FrameLayout as tall as its first child and reports that height to React Native as an
 * event. onMeasure measures every child with the parent's specs but takes the height from child 0,
 * using DEFAULT_HEIGHT when that height is zero. requestLayout posts measureAndLayout, which
 * measures again at the current size and lays the view out in place. The event dispatcher is
 * looked up lazily, so each dispatchHeightChanged call retries the lookup until the view has a
 * non-negative id.
 */
package com.ixtefen.rnrecyclerview.library.sticky.rename;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.common.ViewUtil;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * Container for a sticky header that measures and lays itself out manually.
 */

public class StickyHeaderContainer extends FrameLayout {

  public static final int DEFAULT_HEIGHT = 200;

  /**
   * Only read and written through the accessors; measurement here does not use it.
   */
  public int rowHeight = DEFAULT_HEIGHT;

  public StickyHeaderContainer(Context context) {
    super(context);
    initEventDispatcher();
  }

  public EventDispatcher eventDispatcher;

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = View.MeasureSpec.getSize(widthMeasureSpec);
    int height = View.MeasureSpec.getSize(heightMeasureSpec);


    int childCount = getChildCount();
    for (int i = 0; i < childCount; ++i) {
      getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
      // Height always comes from child 0, so children 120px and 300px tall give 120; with no
      // children the spec size stays.
      height = getChildAt(0).getMeasuredHeight();
    }

    // Fall back to the default height when the header has no measured height.
    if (height == 0) {
      height = DEFAULT_HEIGHT;
    }

    // Width is the spec size whatever its mode.
    setMeasuredDimension(width, height);
  }

  /**
   * Marks this view for layout and posts a manual measure and layout pass
   * at the current size.
   */
  @Override
  public void requestLayout() {
    forceLayout();
    // Posting defers the pass until the view's message queue runs it, after the current call
    // returns.
    post(measureAndLayout);
  }

  public final Runnable measureAndLayout = new Runnable() {
    @Override
    public void run() {
      measure(
          View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.EXACTLY));
      // Reuses the current bounds, so only the children are positioned again.
      layout(getLeft(), getTop(), getRight(), getBottom());
    }

  };

  public final void initEventDispatcher() {
    final int surfaceId = this.getId();
    // Lookup is skipped when a dispatcher is cached or the id is negative, leaving the field null.
    if (eventDispatcher == null && surfaceId >= 0) {
      this.eventDispatcher =
          UIManagerHelper.getEventDispatcher(
            (ReactContext) getContext(),
            ViewUtil.getUIManagerType(this.getId()));
    }
  }

  public void dispatchHeightChanged() {
    initEventDispatcher();
    if (eventDispatcher == null) {
      return;
    }
    eventDispatcher.dispatchEvent(new HeightChangedEvent(
        UIManagerHelper.getSurfaceId(this),
        this.getId(),
        this.getHeight()));
  }

  public int getRowHeight() {
    return rowHeight;
  }

  public void setRowHeight(int rowHeight) {
    this.rowHeight = rowHeight;
  }

  public class HeightChangedEvent extends Event<HeightChangedEvent> {

    public final int height;

    public HeightChangedEvent(int surfaceId, int viewId, int height) {
      super(surfaceId, viewId);
      this.height = height;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
      rctEventEmitter.receiveEvent(getViewTag(), getEventName(), getEventData());
    }

    @Override
    public String getEventName() {
      return "topOnHeightChanged";
    }

    @Nullable
    @Override
    public WritableMap getEventData() {
      final WritableMap map = Arguments.createMap();
      // Converts pixels to density-independent units and truncates; 300px at density 2 gives 150.
      map.putInt("height", (int) PixelUtil.toDIPFromPixel(height));
      return map;
    }
  }
}
