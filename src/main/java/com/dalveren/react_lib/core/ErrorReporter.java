/*
 * Contract for an error reporter that is initialized with an Application, given a Context, and
 * logs warnings and errors.
 */
package com.dalveren.react_lib.core;

import android.app.Application;
import android.content.Context;

public interface ErrorReporter {
    void initialize(Application application);

    void attachContext(Context context);

    void logWarning(String tag, String msg, Throwable throwable);

    void logError(String tag, String msg, Throwable throwable);
}
