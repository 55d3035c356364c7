/*
 * Sends events from native code to React Native through the timing module's event sender. Both
 * low-level senders drop the event and log the two flags while AppProxy reports a forced or
 * advised update. The convenience methods build a JSON object with a "type" key and an optional
 * payload, get the current React context from the adapter, and send it under the single outer name
 * didReceiveAppEvent. The JS side therefore tells events apart by the "type" field, not by the
 * event name.
 */
package com.dalveren.bke.lib.compactmodule.rn.event;

import android.content.ContextWrapper;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.ReactApi;
import com.dalveren.react_lib.core.ReactInstance2;

public class SendSendReactEventImpl {
    private static final String TAG = "SendSendReactEventImpl";

    /**
     * Targets a view by virtualId rather than a whole React instance; the update check matches
     * sendEventToRN so neither path delivers events while an update is pending.
     */
    public static void dispatchEventToRn(ContextWrapper context, int virtualId, String eventName, Object params) {
        if (AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate()) {
            AdapterCore.getLogHandler().d(TAG, "[dispatchEventToRn] return  from sendEventToRN -- for force update: " + AppProxy.getInstance().isForcedUpdate() + ", advice update: " + AppProxy.getInstance().isAdviceUpdate());
            return;
        }
        ReactApi.getInstance().getTimingModule().getEventSender().dispatchEvent(context, virtualId, eventName, params);
    }

    public static void sendEventToRN(ReactInstance2 context, String eventName, @Nullable Object params) {
        if (AppProxy.getInstance().isForcedUpdate() || AppProxy.getInstance().isAdviceUpdate()) {
            AdapterCore.getLogHandler().d(TAG, "[sendEventToRN] return  from sendEventToRN -- for force update: " + AppProxy.getInstance().isForcedUpdate() + ", advice update: " + AppProxy.getInstance().isAdviceUpdate());
            return;
        }
        ReactApi.getInstance().getTimingModule().getEventSender().sendEvent(context, eventName, params);
    }

    /**
     * Sends a serialized JSON string, e.g. type "input" with params {"a":1} becomes
     * {"type":"input","param":{"a":1}}; a null params leaves out the "param" key entirely.
     */
    public static void sendEventToRNWithParams(String type, JsonObject params) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(EventToRN.Key.TYPE, type);
        if (null != params) {
            jsonObject.add(EventToRN.Key.PARAM, params);
        }
        ReactInstance2 reactInstance2 = AdapterCore.getReactAdapterHandler().getReactContextImpl();
        sendEventToRN(reactInstance2, EventToRN.Name.DID_RECEIVE_APP_EVENT, jsonObject.toString());
    }


    /**
     * A null type is rejected here with a warning, but sendEventToRNWithParams itself does not
     * check type.
     */
    public static void sendEventToRNWithType(String type) {
        if (type == null) {
            AdapterCore.getLogHandler().w(TAG, "event type is null!");
            return;
        }
        sendEventToRNWithParams(type, null);
    }

    /**
     * Puts eventId at the top level beside "type" instead of under "param", and passes the
     * JsonObject itself rather than its string form.
     */
    public static void sendRichTextClick(String eventId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(EventToRN.Key.TYPE, EventToRN.Type.TYPE_RECEIVE_PRESS);
        jsonObject.addProperty(EventToRN.ParamName.EVENT_ID, eventId);
        ReactInstance2 reactInstance2 = AdapterCore.getReactAdapterHandler().getReactContextImpl();
        sendEventToRN(reactInstance2, EventToRN.Name.DID_RECEIVE_APP_EVENT, jsonObject);
    }

    @Deprecated
    public static void sendTimeCountDownToRN(String type) {
        sendEventToRNWithType(type);

    }
}
