package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Chooses which saved React block files are uploaded, writes a report's text, and hears the start
 * (with the number of files) and end (with the response code) of an upload.
 */
public interface BlockReportProxy {
    @NonNull
    File[] filter(@NonNull File[] files);

    void report(@NonNull String reportText);

    void beforeReport(int reportCount);

    void afterReport(int responseCode);
}
