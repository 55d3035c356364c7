/*
 * Builds a React Native event named onStickyRowLayout that reports a row index and, when known,
 * that row's position and size. One constructor records pixel coordinates; the other marks the
 * layout as unavailable. dispatch sends the map from buildEventData under the view tag given at
 * construction. canCoalesce returns false, so queued events are never merged.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class StickyRowLayoutEvent extends Event<StickyRowLayoutEvent> {
  public int rowIndex;
  public int x;
  public int y;
  public int width;
  public int height;

  /**
   * Set only by the constructors: false when coordinates were given, true when only the row index
   * is known. In the second case x, y, width and height keep their default of 0 and are not sent.
   */
  public final boolean layoutUnavailable;

  public StickyRowLayoutEvent(int viewTag, int rowIndex, int x, int y, int width, int height) {
    super.init(viewTag);
    this.rowIndex = rowIndex;
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.layoutUnavailable = false;
  }

  public StickyRowLayoutEvent(int viewTag, int rowIndex) {
    super.init(viewTag);
    this.rowIndex = rowIndex;
    this.layoutUnavailable = true;
  }

  @Override
  public String getEventName() {
    return "onStickyRowLayout";
  }

  @Override
  public boolean canCoalesce() {
    return false;
  }

  @Override
  public void dispatch(RCTEventEmitter rctEventEmitter) {
    rctEventEmitter.receiveEvent(getViewTag(), getEventName(), buildEventData());
  }

  /**
   * Coordinates are stored in pixels and converted to density-independent units here; on a display
   * with density 2, x = 100 becomes 50.0. When the layout is unavailable, the layout key still
   * holds a map, only an empty one.
   */
  public final WritableMap buildEventData() {
    WritableMap payload = Arguments.createMap();
    payload.putInt("rowIndex", rowIndex);
    WritableMap layoutData = Arguments.createMap();
    if (!layoutUnavailable) {
      layoutData.putDouble("x", PixelUtil.toDIPFromPixel(x));
      layoutData.putDouble("y", PixelUtil.toDIPFromPixel(y));
      layoutData.putDouble("width", PixelUtil.toDIPFromPixel(width));
      layoutData.putDouble("height", PixelUtil.toDIPFromPixel(height));
    }
    payload.putMap("layout", layoutData);
    return payload;
  }
}
