package com.dalveren.react_lib.core;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * MP4 writer for the camera recorder. Track formats are kept across files, so each start(path)
 * opens a new file with the same tracks; samples written while paused are dropped and the pause
 * is cut out of the timestamps. Progress goes to onOpened (written video time, us); stop() reports
 * onResult(path, video ms, audio ms, video frames).
 */
public class Muxer {
    private TransferCallback callback;
    private final List<MediaFormat> formats = new ArrayList<>();
    private MediaMuxer muxer;
    private String path;
    private boolean started;
    private boolean paused;
    private boolean gap;
    private long offsetUs = -1;
    private long lastUs;
    private long videoUs;
    private long audioUs;
    private long frames;

    public Muxer(TransferCallback callback) {
        this.callback = callback;
    }

    public void setConfig(TransferCallback callback) {
        this.callback = callback;
    }

    public synchronized int addTrack(MediaFormat format) {
        formats.add(format);
        if (muxer != null && !started) {
            muxer.addTrack(format);
        }
        return formats.size() - 1;
    }

    public synchronized void start(String path) {
        this.path = path;
        try {
            muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            for (MediaFormat f : formats) {
                muxer.addTrack(f);
            }
            muxer.start();
            started = true;
            paused = false;
            offsetUs = -1;
            videoUs = audioUs = frames = 0;
        } catch (IOException | RuntimeException e) {
            release();
            if (callback != null) {
                callback.onIoError(e instanceof IOException ? (IOException) e : new IOException(e));
            }
        }
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public synchronized void pause() {
        paused = true;
        gap = offsetUs >= 0;
    }

    public synchronized void resume() {
        paused = false;
    }

    public synchronized void writeSampleData(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        if (!started || track < 0 || track >= formats.size()) {
            return;
        }
        long pts = info.presentationTimeUs;
        if (paused) {
            return;
        }
        if (offsetUs < 0) {
            offsetUs = pts;
        } else if (gap) {
            offsetUs += Math.max(0, pts - lastUs - 1000);
        }
        gap = false;
        lastUs = pts;
        long us = Math.max(0, pts - offsetUs);
        MediaCodec.BufferInfo out = new MediaCodec.BufferInfo();
        out.set(info.offset, info.size, us, info.flags);
        muxer.writeSampleData(track, buffer, out);
        String mime = formats.get(track).getString(MediaFormat.KEY_MIME);
        if (mime != null && mime.startsWith("video/")) {
            videoUs = us;
            frames++;
            if (callback != null) {
                callback.onOpened(us);
            }
        } else {
            audioUs = us;
        }
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        try {
            muxer.stop();
        } catch (RuntimeException ignored) {
        }
        release();
        if (callback != null) {
            callback.onResult(path, videoUs / 1000, audioUs / 1000, frames);
        }
    }

    public synchronized void release() {
        if (muxer != null) {
            try {
                muxer.release();
            } catch (RuntimeException ignored) {
            }
            muxer = null;
        }
        started = false;
    }
}
