/*
 * Receives non-fatal throwables together with the name of the module reporting them.
 */
package com.dalveren.react_lib.core;

public interface ExceptionReporter {
    void logSoftException(String module, Throwable throwable);
}
