/*
 * Static tracing helpers that take a TraceIdAdapter, though no method here reads it. The log and
 * reset methods have empty bodies, getSessionKey and getTag return an empty string, and
 * queryRecord returns null.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.util.UUID;

public final class TrackerHelper {

    public static void logError(TraceIdAdapter traceIdAdapter, String message) {
    }

    public static void logWarning(TraceIdAdapter traceIdAdapter, @NonNull String message) {
    }

    public static void logDebug(TraceIdAdapter traceIdAdapter, String message) {
    }

    public static void logInfo(TraceIdAdapter traceIdAdapter, String message) {
    }

    public static String getSessionKey(TraceIdAdapter traceIdAdapter, String traceId) {
        return "";
    }

    public static String getTag(TraceIdAdapter traceIdAdapter) {
        return "";
    }

    public static Object queryRecord(TraceIdAdapter traceIdAdapter, String entityKey, String orderKey, String nextToken) {
        return null;
    }

    public static void reset(TraceIdAdapter traceIdAdapter) {
    }

    /**
     * Returns a fresh random version 4 UUID string on each call and ignores scene.
     */
    public static String generateUuid(TraceIdAdapter traceIdAdapter, String scene) {
        return UUID.randomUUID().toString();
    }
}
