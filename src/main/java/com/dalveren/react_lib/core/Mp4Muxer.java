package com.dalveren.react_lib.core;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import com.dalveren.videorecorder.videoprocessor.SampleType;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Muxes the audio and/or video track into an mp4 file through MediaMuxer. The muxer starts once
 * start() was called and every expected track is added; samples written before that are kept and
 * written then.
 */
public class Mp4Muxer {
    private static final String TAG = "Mp4Muxer";
    public final String path;
    public final boolean expectAudio, expectVideo, deleteOnError;
    private MediaMuxer muxer;
    private int audioTrack = -1, videoTrack = -1;
    private boolean opened, startRequested, started, finished;
    private final List<Object[]> pending = new ArrayList<>();

    public Mp4Muxer(String path, boolean audio, boolean video, boolean deleteOnError) {
        this.path = path;
        this.expectAudio = audio;
        this.expectVideo = video;
        this.deleteOnError = deleteOnError;
    }

    protected void open() throws IOException {
        muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    protected int addFormat(MediaFormat format) {
        return muxer.addTrack(format);
    }

    protected void startMuxer() {
        muxer.start();
    }

    protected void write(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        muxer.writeSampleData(track, buffer, info);
    }

    protected void stopMuxer() {
        try {
            muxer.stop();
        } finally {
            muxer.release();
        }
    }

    public synchronized int addTrack(MediaFormat format, SampleType type) {
        try {
            if (!opened) {
                open();
                opened = true;
            }
            int track = addFormat(format);
            if (type == SampleType.AUDIO) {
                audioTrack = track;
            } else {
                videoTrack = track;
            }
            startIfReady();
            return track;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "addTrack failed", e);
            return -1;
        }
    }

    public synchronized void start() {
        startRequested = true;
        startIfReady();
    }

    private void startIfReady() {
        if (started || !startRequested || (expectAudio && audioTrack < 0) || (expectVideo && videoTrack < 0)) {
            return;
        }
        startMuxer();
        started = true;
        for (Object[] sample : pending) {
            write((Integer) sample[0], (ByteBuffer) sample[1], (MediaCodec.BufferInfo) sample[2]);
        }
        pending.clear();
    }

    public synchronized void writeSampleData(SampleType type, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        int track = type == SampleType.AUDIO ? audioTrack : videoTrack;
        if (track < 0 || finished || info.size <= 0) {
            return;
        }
        if (started) {
            write(track, buffer, info);
            return;
        }
        ByteBuffer copy = ByteBuffer.allocate(info.size);
        ByteBuffer src = buffer.duplicate();
        src.position(info.offset).limit(info.offset + info.size);
        copy.put(src).flip();
        MediaCodec.BufferInfo copyInfo = new MediaCodec.BufferInfo();
        copyInfo.set(0, info.size, info.presentationTimeUs, info.flags);
        pending.add(new Object[]{track, copy, copyInfo});
    }

    public synchronized void stop() {
        if (finished) {
            return;
        }
        finished = true;
        try {
            if (started) {
                stopMuxer();
            } else if (deleteOnError) {
                new File(path).delete();
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "stop failed", e);
            if (deleteOnError) {
                new File(path).delete();
            }
        }
    }

    public synchronized boolean isFinished() {
        return finished;
    }
}
