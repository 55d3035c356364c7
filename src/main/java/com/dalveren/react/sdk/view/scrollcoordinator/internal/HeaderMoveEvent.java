/*
 * Reports a header's vertical offset to React Native as an onHeaderMoveRSCV event, reusing
 * instances from a synchronized pool that keeps up to eight. obtain takes a pooled instance or
 * creates one, then fills in the view tag and pixel offset. dispatch sends the offset in
 * density-independent units with its sign flipped, and onDispose puts the instance back in the
 * pool.
 */
package com.dalveren.react.sdk.view.scrollcoordinator.internal;

import androidx.core.util.Pools;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.uimanager.PixelUtil;

public class HeaderMoveEvent extends Event<HeaderMoveEvent> {

  private static final Pools.SynchronizedPool<HeaderMoveEvent> EVENTS_POOL =
      new Pools.SynchronizedPool<>(8);

  private int offsetY;

  private HeaderMoveEvent() {
  }

  private void initial(int viewTagId, int offsetY) {
    super.init(viewTagId);
    this.offsetY = offsetY;
  }

  @Override
  public void onDispose() {
    EVENTS_POOL.release(this);
  }

  @Override
  public String getEventName() {
    return "onHeaderMoveRSCV";
  }

  public static HeaderMoveEvent obtain(int viewTagId, int offsetY) {
    HeaderMoveEvent event = EVENTS_POOL.acquire();
    if (event == null) {
      event = new HeaderMoveEvent();
    }
    event.initial(viewTagId, offsetY);
    return event;
  }

  /**
   * Builds a new map on each dispatch, so a pooled instance carries only the view tag and the
   * offset between uses.
   */
  private WritableMap serializeEventData() {
    WritableMap eventData = Arguments.createMap();
    // Truncation happens before negation: an offsetY of -64 px at density 2.0 becomes -32.0 dp,
    // then -32, and is sent as 32.
    eventData.putInt("offsetY", ((int) PixelUtil.toDIPFromPixel(offsetY)) * -1);
    return eventData;
  }

  @Override
  public void dispatch(RCTEventEmitter rctEventEmitter) {
    rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
  }
}
