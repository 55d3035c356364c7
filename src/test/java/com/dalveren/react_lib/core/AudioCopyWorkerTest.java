package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.os.Looper;

import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import com.dalveren.videorecorder.videoprocessor.SSZAVProcessType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Audio worker events reach the transcode's ProcessCallback through DecodeCallback. */
@RunWith(RobolectricTestRunner.class)
public class AudioCopyWorkerTest {
    private final List<String> events = new ArrayList<>();

    private final Releasable processor = new Releasable() {
        public void cancel() { }
        public boolean close() { events.add("close"); return true; }
        public void release() { events.add("release"); }
        public void start6() { }
        public void pause() { }
        public void resume() { }
    };

    private final ProcessCallback callback = new ProcessCallback() {
        public void onStart() { }
        public void onParams(SSZTranscodeParams p) { events.add("params " + p.getResultCode()); }
        public void onSuccess(SSZAVProcessType vd, SSZAVProcessType ve, SSZAVProcessType ad, SSZAVProcessType ae, int r) {
            events.add("success " + ad + " " + ae);
        }
        public void onFailed(Throwable t, int result) { events.add("failed " + result); }
        public void onProgress(int progress) { }
        public void onCanceled(int result) { }
        public void onFrame(Bitmap frame) { }
    };

    private DecodeCallback run(AudioEncoderConfig config, MuxerWrapper muxer) throws Exception {
        DecodeCallback handler = new DecodeCallback(Looper.getMainLooper(), processor, callback);
        handler.init(null, config.path, 0);
        handler.skipVideo();
        AudioCopyWorker2 worker = new AudioCopyWorker2(config, muxer, handler, 0L);
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        return handler;
    }

    @Test
    public void sourceWithoutAudioEndsTheAudioStreamAndTheRunSucceeds() throws Exception {
        String in = Files.createTempDirectory("copy").resolve("in.mp4").toString();
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(in),
                MediaFormat.createVideoFormat("video/avc", 64, 64), "frames".getBytes());
        run(new AudioEncoderConfig.AudioEncoderConfigBuilder().setPath(in).setCopy(true).build(), null);
        assertEquals(List.of("close", "params 0", "success null null", "release"), events);
    }

    @Test
    public void failedSetupEndsTheRunWithItsCode() throws Exception {
        String in = Files.createTempDirectory("copy").resolve("in.mp4").toString();
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(in),
                MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), "aac".getBytes());
        run(new AudioEncoderConfig.AudioEncoderConfigBuilder().setPath(in).build(), null);
        assertEquals(List.of("params 2002", "failed 2002", "release"), events);
    }
}
