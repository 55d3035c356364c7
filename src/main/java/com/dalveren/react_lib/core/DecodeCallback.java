package com.dalveren.react_lib.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dalveren.videorecorder.report.SSZVideoRecorderReport;
import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;
import com.dalveren.videorecorder.videoprocessor.VideoProcessException;

/**
 * Carries a processor's worker events to its handler thread: report values go into the report
 * map, stream ends, progress and failures go on to the ProcessCallback. The run succeeds once
 * every stream not skipped has completed and the processor's muxer closes.
 */
public class DecodeCallback extends Handler {
    private static final String TAG = "DecodeCallback";
    private final Releasable processor;
    private final ProcessCallback callback;
    private SSZVideoRecorderReport report;
    private final ParamStore values = new ParamStore();
    private int streams;
    private boolean finished;
    private String inputPath;
    private SSZAVProcessType decodeType, encodeType;

    public DecodeCallback(Looper looper, Releasable processor, ProcessCallback callback) {
        super(looper);
        this.processor = processor;
        this.callback = callback;
    }

    public void setReport(SSZVideoRecorderReport report) { this.report = report; }

    public SSZVideoRecorderReport getReport() { return report; }

    /** Starts a run on the input with both streams expected. */
    public synchronized void init(Context context, String path, int rotation) {
        inputPath = path;
        streams = 2;
        finished = false;
    }

    private ParamStore map() { return report != null ? report.getReportMap() : values; }

    public void putInteger(int key, int value) { synchronized (this) { map().putInt(key, value); } }

    public void putLong(int key, long value) { synchronized (this) { map().putLong(key, value); } }

    public void putString(int key, String value) { synchronized (this) { map().putString(key, value); } }

    public synchronized void skipAudio() { streams--; }

    public synchronized void skipVideo() { streams--; }

    public void onStarted() {
        post(() -> { if (callback != null) callback.onStart(); });
    }

    public synchronized void onStartFailed() { finished = true; }

    /** How the audio worker decodes; setEncodeProcessType: how it encodes. */
    public void setProcessType(SSZAVProcessType type) { decodeType = type; }

    public void setEncodeProcessType(SSZAVProcessType type) { encodeType = type; }

    public void onProgress(int progress) {
        post(() -> { if (!finished && callback != null) callback.onProgress(progress); });
    }

    public void onComplete() {
        post(() -> {
            synchronized (this) {
                if (finished || --streams > 0) return;
                finished = true;
            }
            if (processor.close()) {
                if (callback != null) {
                    callback.onParams(getTranscodeParams());
                    callback.onSuccess(null, null, decodeType, encodeType, 0);
                }
            } else {
                fail(new VideoProcessException("VideoProcess-close-failed," + inputPath), map().getInt(14));
            }
            processor.release();
        });
    }

    public void onCancelled() {
        post(() -> {
            synchronized (this) {
                if (finished) return;
                finished = true;
            }
            if (callback != null) callback.onCanceled(map().getInt(14));
            processor.release();
        });
    }

    /** A worker that could not set up. */
    public void onError(String message) { sendError(0, new VideoProcessException(message), report); }

    public void onException(Exception e) { sendError(0, e, report); }

    /** Ends the run as failed; the result is the report's code (key 14). */
    public void sendError(int what, Exception e, SSZVideoRecorderReport report) {
        post(() -> {
            synchronized (this) {
                if (finished) return;
                finished = true;
            }
            fail(e, map().getInt(14));
            processor.release();
        });
    }

    private void fail(Throwable t, int code) {
        Log.d(TAG, "transcode failed: " + t);
        if (callback != null) {
            callback.onParams(getTranscodeParams());
            callback.onFailed(t, code);
        }
    }

    /** The run's figures as the report map holds them. */
    public SSZTranscodeParams getTranscodeParams() {
        ParamStore m = map();
        SSZTranscodeParams p = new SSZTranscodeParams();
        synchronized (this) {
            p.setResultCode(m.getInt(14));
            p.setVideoDuration(m.getLong(15));
            p.setVideoWidth(m.getInt(16));
            p.setVideoHeight(m.getInt(17));
            p.setVideoFps(m.getInt(18));
            p.setVideoBitrate(m.getInt(19));
            p.setAudioSampleRate(m.getInt(20));
            p.setAudioChannel(m.getInt(21));
            p.setAudioBitrate(m.getInt(12));
        }
        return p;
    }
}
