/*
 * Declares callbacks for reporting errors, by type and details or by exception, and key-generation
 * failures.
 */
package com.dalveren.react_lib.core;

/**
 * General error reporter
 */
public interface ErrorReporter4 {
    void sentryActiveReport(String errorType, String errorDetails);

    void sentryActiveReport(Exception ex);

    void handlerGenerateKeyFailed(Exception ex);

}
