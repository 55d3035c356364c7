package com.dalveren.react_lib.core;

/**
 * Trace-id slot of AdapterCore: trace ids and records keyed by session and bridge.
 */
public interface TraceIdAdapter {
    default void init() {  }
    default String getValue(String key) { return null; }
    default Object invoke(String anyFunctionArg1, String anyFunctionArg2, String anyFunctionArg3) { return null; }
    default void remove(String traceId) {  }
    default void put(String tag) {  }
    default String get(String key) { return null; }
    default void ignore(String msg) {  }
    default String getName() { return null; }
    default void clear(String traceId) {  }
    default String getSessionKey(String bridgeName) { return null; }
    default Object queryRecord(String sessionId, String eventName, String source) { return null; }
    default void logError(String message) {  }
    default void logInfo(String message) {  }
    default String generateUuid(String moduleName) { return null; }
    default void logWarning(String message) {  }
    default String getTag() { return null; }
    default void logDebug(String message) {  }
    default void trace(String event) {  }
    default void tracePage(String pageName) {  }
    default void updateTraceId(String traceId) {  }
    default String getTraceId() { return null; }
    default void recordEntry(String entryName) {  }
    default String createTraceId(String api) { return java.util.UUID.randomUUID().toString(); }
}
