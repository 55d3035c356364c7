/*
 * Read-only view of one download task: its id, URL and file name, status code, byte counts,
 * progress, speed and any failure.
 */
package com.dalveren.react_lib.core;

public interface DownloadTaskInfo {
    int getId();

    String getUrl();

    String getFileName();

    byte getStatus();

    Throwable getThrowable();

    long getTotalBytes();

    long getSoFarBytes();

    boolean isCompleted();

    int getDownloadedBytesCount();

    boolean isPaused();

    boolean isRunning();

    int getProgress();

    int getSpeed();

}
