/*
 * React Native event reporting the layout of one sticky row, sent to JS as onStickyRowLayout. The
 * six-argument constructor carries pixel geometry, while the two-argument one marks the layout as
 * omitted. dispatch sends the map from serializeEventData: a rowIndex plus a layout map whose
 * coordinates are converted from pixels to density-independent units, or an empty layout map when
 * the layout is omitted.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class StickyRowLayoutEvent2 extends Event<StickyRowLayoutEvent2> {
    public int x, y, width, height, rowIndex;
    public final boolean layoutOmitted;

    public StickyRowLayoutEvent2 (int viewTag, int rowIndex, int x, int y, int width, int height) {
        super.init(viewTag);
        this.rowIndex = rowIndex;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

        this.layoutOmitted = false;
    }

    /**
     * Leaves x, y, width and height at zero; layoutOmitted keeps those zeros out of the payload.
     */
    public StickyRowLayoutEvent2(int viewTag, int rowIndex) {
        super.init(viewTag);
        this.rowIndex = rowIndex;
        this.layoutOmitted = true;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }

    @Override
    public String getEventName() {
        return "onStickyRowLayout";
    }

    public final WritableMap serializeEventData() {
        WritableMap eventDataMap = Arguments.createMap();

        eventDataMap.putInt("rowIndex", rowIndex);

        WritableMap layoutMap = Arguments.createMap();
        // Only the geometry is skipped when omitted; the layout key is still sent, holding an
        // empty map.
        if (!layoutOmitted) {
            layoutMap.putDouble("x", PixelUtil.toDIPFromPixel(x));
            layoutMap.putDouble("y", PixelUtil.toDIPFromPixel(y));
            layoutMap.putDouble("width", PixelUtil.toDIPFromPixel(width));
            layoutMap.putDouble("height", PixelUtil.toDIPFromPixel(height));
        }
        eventDataMap.putMap("layout", layoutMap);

        return eventDataMap;
    }

    @Override
    public boolean canCoalesce() {
        return false;
    }
}
