/*
 * Logs scene and action messages at debug level under the TraceId tag through AdapterCore's log
 * handler. Both scene callbacks also call MLog.refreshPrefix, addHeader after logging and addParam
 * before, while sendMessage only logs.
 */
package com.dalveren.react_lib.core;

public class TraceSceneListener implements MessageSink {
    public static final String TAG = "TraceId";

    @Override
    public void addHeader(String scene, String traceId) {
        AdapterCore.getLogHandler().d(TAG, "endScene, scene:[%s]", scene);
        MLog.refreshPrefix();
    }

    @Override
    public void addParam(String scene, String traceId) {
        MLog.refreshPrefix();
        AdapterCore.getLogHandler().d(TAG, "beginScene, scene:[%s]", scene);
    }

    @Override
    public void sendMessage(String action, String level, String messages, String traceId) {
        AdapterCore.getLogHandler().d(TAG, "trigger action:[%s], local traceId:[%s]", level, traceId);
    }
}
