/*
 * Shows a throwable and message to the user on the main thread. The stack trace is turned into
 * text on the calling thread, then a posted task shows it through an ErrorPopup created on first
 * use, falling back to an ErrorToast built on the application context when the popup path throws.
 * Both loggers are kept in fields and reused by later reports.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.UnknownHostException;

public class ErrorReporter5 {
    public com.dalveren.sz.log.ErrorPopup primaryLogger;
    public com.dalveren.sz.log.ErrorToast fallbackLogger;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Context appContext;

    public ErrorReporter5(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public final String stackTraceOf(Throwable t) {
        if (t == null) {
            return "";
        }

        // Walks the whole cause chain. An UnknownHostException at any depth yields an empty trace,
        // so lookup failures are reported with the message alone.
        for (Throwable cause = t; cause != null; cause = cause.getCause()) {
            if (cause instanceof UnknownHostException) {
                return "";
            }
        }

        java.io.StringWriter sw = new java.io.StringWriter();
        java.io.PrintWriter pw = new java.io.PrintWriter(sw);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * A null throwable or message drops the report without any output.
     */
    public void logError(Throwable t, String message) {
        if (t == null || message == null) {
            return;
        }
        String stackTrace = stackTraceOf(t);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Stays true unless the popup was created and showed the error without throwing an
                // Exception.
                boolean failed = true;

                try {
                    if (primaryLogger == null) {
                        primaryLogger = new com.dalveren.sz.log.ErrorPopup();
                    }

                    primaryLogger.showError(stackTrace, message);
                    failed = false;
                } catch (Exception e) {
                }

                // The toast runs only after the popup path failed. Anything it throws, Errors
                // included, is swallowed.
                if (failed) {
                    try {
                        if (fallbackLogger == null) {
                            fallbackLogger = new com.dalveren.sz.log.ErrorToast(appContext);
                        }

                        fallbackLogger.showError(stackTrace, message);
                    } catch (Throwable e) {
                    }
                }

            }
        });
    }
}
