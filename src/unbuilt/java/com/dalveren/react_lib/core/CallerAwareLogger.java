/*
 * Logging tree that replaces each tag with the calling frame's formatted element plus thread name
 * and id, and appends that frame's file and line to the message. getCallerInfo builds both strings
 * from a fresh stack trace on every log call, and isLoggable defers to ModuleRegistry3.ENABLED.
 */
package com.dalveren.react_lib.core;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class CallerAwareLogger extends LogTrees.StackTagTree {

    /**
     * Fixed depth into the synthetic stack trace; any change in how many calls sit between the
     * logging code and getCallerInfo makes the tag name a different frame.
     */
    public static final int CALLER_FRAME_INDEX = 7;

    @Override
    public void log(int priority, @Nullable2 String tag, @NotNull String message, @Nullable2 Throwable t) {
        // Tag with the calling frame and thread, and append the caller's source position
        ArrayList<String> callerInfoList = getCallerInfo();
        tag = callerInfoList.get(0);
        message = message + callerInfoList.get(1);
        super.log(priority, tag, message, t);
    }

    /**
     * Returns two entries, e.g. element "Foo" on thread main id 1 gives "Foo<main 1>" at index 0
     * and ":(Foo.java:42)" at index 1; a trace of seven or fewer frames throws
     * IllegalStateException.
     */
    public ArrayList<String> getCallerInfo() {
        ArrayList<String> callerInfoList = new ArrayList<>();
        final StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        if (stackTrace.length <= CALLER_FRAME_INDEX) {
            throw new IllegalStateException(
                    "Synthetic stacktrace didn't have enough elements: are you using proguard?");
        }
        String threadName = Thread.currentThread().getName();
        long threadId = Thread.currentThread().getId();
        callerInfoList.add(String.format("%1$s%2$s%3$s%4$s%5$s%6$s",
                formatElement(stackTrace[CALLER_FRAME_INDEX]), "<", threadName, " ", threadId, ">"));
        // A null file name prints as "null", and an unavailable line number is negative.
        callerInfoList.add(":(" + stackTrace[CALLER_FRAME_INDEX].getFileName() + ":" + stackTrace[CALLER_FRAME_INDEX].getLineNumber() + ")");
        return callerInfoList;
    }

    @Override
    public boolean isLoggable(@Nullable2 String tag, int priority) {
        return ModuleRegistry3.ENABLED;
    }

    @Override
    @Nullable2
    public String formatElement(final @NotNull StackTraceElement element) {
        // Only delegates to the base formatting.
        return super.formatElement(element);
    }
}
