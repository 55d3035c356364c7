/*
 * Report proxy that writes each report to the log in chunks through LogChunker, does nothing in
 * the before and after hooks, and returns the report files unfiltered.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.io.File;

public class DefaultReporterProxy implements BlockReportProxy {
    public static final String TAG = "[DefaultReporterProxy][react-block]";

    @Override
    public void report(@NonNull String log) {
        LogChunker.logLongMessage(TAG, log);
    }

    @Override
    public void beforeReport(int crashCount) {

    }

    @Override
    public void afterReport(int crashCount) {

    }

    @Override
    @NonNull
    public File[] filter(@NonNull File[] reports) {
        return reports;
    }
}
