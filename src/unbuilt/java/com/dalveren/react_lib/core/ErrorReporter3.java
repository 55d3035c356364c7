/*
 * Both reporting methods have empty bodies, so their calls do nothing.
 */
package com.dalveren.react_lib.core;

public final class ErrorReporter3 {

    public static void logEvent(ErrorContext pContext, String eventName, String reportData)
    {

    }

    public static void reportError(ErrorContext pContext, Exception exception)
    {

    }
}
