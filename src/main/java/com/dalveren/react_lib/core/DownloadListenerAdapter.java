/*
 * Gives empty bodies to the download callbacks listed here, so a subclass can override only the
 * events it cares about and ignore the rest.
 */
package com.dalveren.react_lib.core;

public class DownloadListenerAdapter extends DownloadTaskListener {

    @Override public void blockComplete(DownloadTask task) {

    }

    @Override public void pending(DownloadTask task, int soFar, int total) {

    }

    @Override public void progress(DownloadTask task, int soFar, int total) {

    }

    @Override public void completed(DownloadTask task) {

    }

    @Override public void paused(DownloadTask task, int soFar, int total) {

    }

    @Override public void error(DownloadTask task, Throwable e) {

    }

    @Override public void warn(DownloadTask task) {

    }
}
