/*
 * Worker-thread contract, extending TrackSource, for a task that is started and stopped, processes
 * DownloadState responses, and takes commands, fetches and timeout changes. Every operation can
 * throw IOException.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.WorkerThread;

import java.io.IOException;

@WorkerThread
public interface BackgroundTask extends TrackSource {
    void start() throws IOException;

    void stop() throws IOException;

    void handleResponse(DownloadState response) throws IOException;

    void sendCommand(String command, int arg) throws IOException;

    void fetch(String command) throws IOException;

    void setTimeout(int delta) throws IOException;
}
