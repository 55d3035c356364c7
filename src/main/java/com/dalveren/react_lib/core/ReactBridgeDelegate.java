/*
 * Implements TraceIdAdapter by forwarding every call to a static TrackerHelper method, passing
 * itself as the first argument and returning that method's result unchanged. It holds no fields of
 * its own. init goes to TrackerHelper.reset, and each other method goes to the TrackerHelper
 * method of the same name.
 */
package com.dalveren.react_lib.core;

public class ReactBridgeDelegate implements TraceIdAdapter {
    @Override
    public void init() {
        TrackerHelper.reset(this);
    }

    @Override
    public String getSessionKey(String bridgeName) {
        return TrackerHelper.getSessionKey(this, bridgeName);
    }

    @Override
    public Object queryRecord(String sessionId, String eventName, String source) {
        return TrackerHelper.queryRecord(this, sessionId, eventName, source);
    }

    @Override
    public void logError(String message) {
        TrackerHelper.logError(this, message);
    }

    @Override
    public void logInfo(String message) {
        TrackerHelper.logInfo(this, message);
    }

    @Override
    public String generateUuid(String moduleName) {
        return TrackerHelper.generateUuid(this, moduleName);
    }

    @Override
    public void logWarning(String message) {
        TrackerHelper.logWarning(this, message);
    }

    @Override
    public String getTag() {
        return TrackerHelper.getTag(this);
    }

    @Override
    public void logDebug(String message) {
        TrackerHelper.logDebug(this, message);
    }
}
