/*
 * Static logging facade that forwards each level to LoggerDelegate. The error and exception paths
 * first pass the throwable's message to logMessage, which has an empty body and so discards it.
 */
package com.dalveren.react_lib.core;

public class AppLog {

    public static void logError(String str, Throwable x, Object... args){
        // The throwable is dereferenced before anything is logged, so a null x throws
        // NullPointerException.
        logMessage(x.getMessage());
        LoggerDelegate.error(x, str, args);
    }

    public static void logException(Throwable throwable){
        logMessage(throwable.getMessage());
        LoggerDelegate.exception(throwable);
    }

    public static void logWarn(String str, Object... args){
        LoggerDelegate.warn(str, args);
    }

    public static void logInfo(String str, Object... args){
        LoggerDelegate.info(str, args);
    }
    public static void logDebug(String str, Object... args){
        LoggerDelegate.debug(str, args);
    }

    public static void logVerbose(String str, Object... args){
        LoggerDelegate.verbose(str, args);
    }

    public static void logTrace(String str, Object... args){
        LoggerDelegate.trace(str, args);
    }

    public static void logStackTrace(){
        // A new CallerAwareLogger is created for each call.
        LoggerDelegate.stackTrace(new CallerAwareLogger());
    }

    public static void logMessage(String message){
    }

}
