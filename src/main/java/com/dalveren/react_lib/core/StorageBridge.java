/*
 * Implements TraceIdAdapter by forwarding each call to the TraceIdManager singleton, looked up on
 * every call, except ignore, which logs the message as a warning through TrackerHelper. The
 * adapter names map onto different manager operations: getValue to generateTraceId, get to
 * getOrCreateTraceId, getName to getTraceId, put to accept, clear to beginScene and remove to
 * endScene.
 */
package com.dalveren.react_lib.core;

public class StorageBridge implements TraceIdAdapter {

    @Override
    public void init() {
        TraceIdManager.getInstance().init();
    }

    @Override
    public String getValue(String key) {
        return TraceIdManager.getInstance().generateTraceId(key);
    }

    @Override
    public Object invoke(String anyFunctionArg1, String anyFunctionArg2, String anyFunctionArg3) {
        return TraceIdManager.getInstance().resolveTraceParams(anyFunctionArg1, anyFunctionArg2, anyFunctionArg3);
    }

    @Override
    public void remove(String traceId) {
        TraceIdManager.getInstance().endScene(traceId);
    }

    @Override
    public void put(String tag) {
        TraceIdManager.getInstance().accept(tag);
    }

    @Override
    public String get(String key) {
        return TraceIdManager.getInstance().getOrCreateTraceId(key);
    }

    @Override
    public void ignore(String msg) {
        TrackerHelper.logWarning(this, msg);
    }

    @Override
    public String getName() {
        return TraceIdManager.getInstance().getTraceId();
    }

    @Override
    public void clear(String traceId) {
        TraceIdManager.getInstance().beginScene(traceId);
    }
}
