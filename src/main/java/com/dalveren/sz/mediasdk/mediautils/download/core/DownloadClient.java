package com.dalveren.sz.mediasdk.mediautils.download.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

/** Runs download calls, at most maxRunning at once; the rest wait (new ones enter the queue at the default wait index). */
public class DownloadClient {
    private final OkHttpClient http;
    private final int maxRunning;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<DownloadCall> running = new ArrayList<>();
    private final List<DownloadCall> waiting = new ArrayList<>();
    private final List<DownloadCall> paused = new ArrayList<>();
    private int waitIndex;
    private boolean quit;

    public DownloadClient(Context context) {
        this(new OkHttpClient(), 1);
    }

    public DownloadClient(OkHttpClient http, int maxRunning) {
        this.http = http != null ? http : new OkHttpClient();
        this.maxRunning = Math.max(1, maxRunning);
    }

    public void setDefaultWaitRequestIndex(int index) {
        waitIndex = Math.max(0, index);
    }

    public DownloadCall newDownloadCall(DownloadRequest request) {
        return new DownloadCall(http, request);
    }

    public synchronized void enqueueCall(DownloadCall call, DownloadCallback callback) {
        if (quit || exists(running, call.request.key())) return;
        call.callback = callback;
        call.client = this;
        call.stop = 0;
        removeKey(waiting, call.request.key());
        waiting.add(Math.min(waitIndex, waiting.size()), call);
        promote();
    }

    public synchronized boolean existInRunningCalls(String key) {
        return exists(running, key);
    }

    public synchronized boolean existInWaitingCalls(String key) {
        return exists(waiting, key);
    }

    /** Pauses the running calls; waiting ones then start. */
    public synchronized void pause() {
        for (DownloadCall c : running) c.stop = 1;
    }

    /** Pauses running and waiting calls until resume(). */
    public synchronized void pauseAll() {
        pause();
        for (DownloadCall c : waiting) c.callback.onPause(c.request.uuid, c.progress, c.total);
        paused.addAll(waiting);
        waiting.clear();
    }

    /** Queues the paused calls again, each from where it stopped. */
    public synchronized void resume() {
        List<DownloadCall> again = new ArrayList<>(paused);
        paused.clear();
        for (DownloadCall c : again) {
            DownloadCall next = newDownloadCall(new DownloadRequest.Builder().url(c.request.url)
                    .downloadDir(c.request.downloadDir).fileName(c.request.fileName).uuid(c.request.uuid)
                    .md5(c.request.md5).resourceType(c.request.resourceType).startPosition(c.progress)
                    .total(c.total).build());
            enqueueCall(next, c.callback);
        }
    }

    /** Drops waiting and paused calls and takes no more; with cancelRunning the running ones stop too. */
    public synchronized void quit(boolean cancelRunning) {
        quit = true;
        waiting.clear();
        paused.clear();
        if (cancelRunning) {
            for (DownloadCall c : running) c.stop = 2;
        }
        executor.shutdown();
    }

    synchronized void finished(DownloadCall call) {
        running.remove(call);
        if (call.stop == 1 && !quit) paused.add(call);
        promote();
    }

    private void promote() {
        while (!quit && running.size() < maxRunning && !waiting.isEmpty()) {
            DownloadCall c = waiting.remove(0);
            running.add(c);
            executor.execute(c);
        }
    }

    private static boolean exists(List<DownloadCall> calls, String key) {
        for (DownloadCall c : calls) if (c.request.key().equals(key)) return true;
        return false;
    }

    private static void removeKey(List<DownloadCall> calls, String key) {
        for (int i = calls.size() - 1; i >= 0; i--) if (calls.get(i).request.key().equals(key)) calls.remove(i);
    }
}
