/*
 * Builds TrackEvent records stamped with System.currentTimeMillis and the session id from
 * EventCenterManager, logs them under TAG and hands them to EventCenterManager.addListener;
 * reportInit also calls start on the manager, reportEvent does not.
 */
package com.dalveren.react_lib.core;

public class ExtendsHandler {

    public static final String TAG = "pm7";

    public static void reportInit() {
        TrackEvent apmEvent = new TrackEvent();
        apmEvent.startTime = System.currentTimeMillis();
        apmEvent.sessionId = EventCenterManager.getInstance().getSessionId();
        // The name is an encoded prefix plus the session id, whereas reportEvent appends the
        // caller's message instead.
        apmEvent.name = StringDecoder.applyKey("121C051B1F050628","vuvvvvuwu") + EventCenterManager.getInstance().getSessionId();
        AdapterCore.getLogHandler().d(TAG,StringDecoder.applyKey("131E06181F06054D5607161210564856","wwuuvuvwv") + apmEvent.sessionId + StringDecoder.applyKey("5B5718141B13554B56","wwvuvvuvv") + apmEvent.name);
        apmEvent.endTime = System.currentTimeMillis();
        EventCenterManager.getInstance().addListener(apmEvent);
        // start runs only after this event has been added.
        EventCenterManager.getInstance().start();
    }

    public static void reportEvent(String message) {
        TrackEvent apmEvent = new TrackEvent();
        apmEvent.startTime = System.currentTimeMillis();
        apmEvent.sessionId = EventCenterManager.getInstance().getSessionId();
        apmEvent.name = StringDecoder.applyKey("061E19022A","uvvuuvvuv") + message;
        AdapterCore.getLogHandler().d(TAG,StringDecoder.applyKey("051E1A024C5605171113564855","vvuuvvuvv") + apmEvent.sessionId + StringDecoder.applyKey("595518141810574A56","uuvuuuwwv") + apmEvent.name);
        apmEvent.endTime = System.currentTimeMillis();
        EventCenterManager.getInstance().addListener(apmEvent);
    }

}
