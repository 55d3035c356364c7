/*
 * A React Native event that reports vertical scroll offsets and, optionally, the first and last
 * visible rows of a data source. The obtain overloads take instances from a shared pool and fill
 * them through setValues, and onDispose puts them back. buildEventData leaves out the offsets when
 * offsetY is Integer.MIN_VALUE and leaves out the row block when dataSourceId is null, so the
 * overload used decides what reaches JavaScript.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class ScrollEvent extends Event<ScrollEvent> {

  /**
   * Keeps up to 20 recycled instances; acquire returns null when the pool is empty, so each obtain
   * falls back to new.
   */
  public static final Pools.SynchronizedPool<ScrollEvent> POOL =
    new Pools.SynchronizedPool<>(20);

  public static final String EVENT_SCROLL = "topOnDidScroll";
  public static final String EVENT_SCROLL_END = "topOnDidScrollEnd";
  public static final String EVENT_LAYOUT_CHANGE = "topOnDidLayoutChange";

  public String eventName;
  public int offsetY;
  public int deltaY;

  public String dataSourceId;
  public int firstVisibleRow;
  public int lastVisibleRow;
  public int firstVisiblePercent;
  public int lastVisiblePercent;

  /**
   * Offset-only event: dataSourceId is null, so the -99 row values are stored but never written
   * into the payload.
   */
  public static ScrollEvent obtain(
    int viewTag,
    int surfaceId,
    String eventName,
    int deltaY,
    int offsetY
  ) {
    ScrollEvent event = POOL.acquire();
    if (event == null) {
      event = new ScrollEvent();
    }
    event.setValues(viewTag, surfaceId, eventName, deltaY, offsetY, null, -99, -99, -99, -99);
    return event;
  }

  public static ScrollEvent obtain(
    int viewTag,
    int surfaceId,
    String eventName,
    int deltaY,
    int offsetY,
    String dataSourceId,
    int firstVisibleRow,
    int firstVisiblePercent,
    int lastVisibleRow,
    int lastVisiblePercent
  ) {
    ScrollEvent event = POOL.acquire();
    if (event == null) {
      event = new ScrollEvent();
    }
    event.setValues(viewTag, surfaceId, eventName, deltaY, offsetY, dataSourceId, firstVisibleRow, firstVisiblePercent, lastVisibleRow, lastVisiblePercent);
    return event;
  }

  /**
   * Visibility-only event: both offsets are set to Integer.MIN_VALUE, which tells buildEventData
   * to leave out offsetY and dY.
   */
  public static ScrollEvent obtain(
    int viewTag,
    int surfaceId,
    String eventName,
    String dataSourceId,
    int firstVisibleRow,
    int firstVisiblePercent,
    int lastVisibleRow,
    int lastVisiblePercent
  ) {
    ScrollEvent event = POOL.acquire();
    if (event == null) {
      event = new ScrollEvent();
    }
    event.setValues(viewTag, surfaceId, eventName, Integer.MIN_VALUE, Integer.MIN_VALUE, dataSourceId, firstVisibleRow, firstVisiblePercent, lastVisibleRow, lastVisiblePercent);
    return event;
  }

  /**
   * Every obtain path goes through here and every field is overwritten, so nothing carries over
   * from an instance's earlier use out of the pool.
   */
  public final void setValues(
    int viewTag,
    int surfaceId,
    String eventName,
    int deltaY,
    int offsetY,
    String dataSourceId,
    int firstVisibleRow,
    int firstVisiblePercent,
    int lastVisibleRow,
    int lastVisiblePercent
  ) {
    super.init(viewTag, surfaceId);
    this.eventName = eventName;
    this.offsetY = offsetY;
    this.deltaY = deltaY;
    this.dataSourceId = dataSourceId;
    this.firstVisibleRow = firstVisibleRow;
    this.firstVisiblePercent = firstVisiblePercent;
    this.lastVisibleRow = lastVisibleRow;
    this.lastVisiblePercent = lastVisiblePercent;
  }

  /**
   * After this an obtain call may hand the same instance out again with new values, so hold no
   * reference to it past dispose.
   */
  @Override
  public void onDispose() {
    POOL.release(this);
  }

  @Override
  public String getEventName() {
    return eventName;
  }


  @Override
  public void dispatch(RCTEventEmitter rctEventEmitter) {
    rctEventEmitter.receiveEvent(getViewTag(), getEventName(), buildEventData());
  }

  @Nullable
  @Override
  public WritableMap getEventData() {
    return buildEventData();
  }

  /**
   * Builds a fresh map on each call, for both dispatch and getEventData. Offsets are converted
   * from pixels to density-independent units: 300 px at density 2.0 becomes 150.0.
   */
  public final WritableMap buildEventData() {
    WritableMap data = Arguments.createMap();
    if (offsetY != Integer.MIN_VALUE) {
      data.putDouble("offsetY", PixelUtil.toDIPFromPixel(offsetY));
      data.putDouble("dY", PixelUtil.toDIPFromPixel(deltaY));
    }

    if (dataSourceId != null) {
      data.putString("dataSourceId", dataSourceId);

      WritableMap firstVisibleInfo = Arguments.createMap();
      firstVisibleInfo.putInt("rowIndex", firstVisibleRow);
      firstVisibleInfo.putInt("visiblePercentage", firstVisiblePercent);
      data.putMap("firstVisible", firstVisibleInfo);

      WritableMap lastVisibleInfo = Arguments.createMap();
      lastVisibleInfo.putInt("rowIndex", lastVisibleRow);
      lastVisibleInfo.putDouble("visiblePercentage", lastVisiblePercent);
      data.putMap("lastVisible", lastVisibleInfo);
    }

    return data;
  }
}
