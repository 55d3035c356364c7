/*
 * Drives a template video along two paths: a looping live preview in the given renderer view and
 * an offline transcode to a file. The constructor builds a MediaTemplateProcessor from the
 * template data; load and prepare work through it, and startRecording then creates the
 * PreviewPlayer that the playback controls use. Width and height are read only when startRecording
 * or transcodeSource build their encoders, so setWidth and setHeight must come first.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import com.dalveren.sz.mediasdk.template.SSZMediaTemplateData;
import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import com.dalveren.videorecorder.videoengine.view.SSZPreviewRendererView;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.concurrent.Callable;

public class TemplateRecorder {
    /**
     * Default 544x960 output size; both bitrate formulas scale with width times height.
     */
    public int width = 544;
    public int height = 960;

    public Context context;
    public SSZMediaTemplateData templateData;
    public MediaTemplateProcessor templateBuilder;
    public SSZPreviewRendererView previewView;
    /**
     * Built by startRecording and replaced on each later call; seekTo, pause, resume, stop and
     * release skip their work while it is null.
     */
    public PreviewPlayer recorder;
    public ProcessCallback callback;

    public TemplateRecorder(Context context, SSZPreviewRendererView previewView, SSZMediaTemplateData templateData, ProcessCallback callback) {
        this.context = context;
        this.templateData = templateData;
        this.templateBuilder = new MediaTemplateProcessor(context, templateData);
        this.previewView = previewView;
        this.callback = callback;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void load() throws FileNotFoundException {
        this.templateBuilder.loadXmlResources();
    }


    public void prepare() {
        this.templateBuilder.reload();
    }

    /**
     * Maps progress 0..100 onto a signed fraction -1..1 of the total duration, with (progress*2 -
     * 100) done in integer math before dividing by 100.0f. Example: progress 75 gives 0.5, so with
     * a total of 10000 the result is findFileIndex(5000); progress 50 gives offset 0.
     */
    public int progressToOffset(int progress) {
        float d = ((progress * 2) - 100) / 100.0f;
        long amounts = this.templateBuilder.getTotalDuration();
        float playOffset = amounts * d;
        return this.templateBuilder.findFileIndex((long) playOffset);
    }


    /**
     * Requires startRecording to have run, since recorder is used without a null check; updates
     * the file's duration, then rewinds the player to 0 and leaves it paused.
     */
    public void startAt(int fileIndex, long offset) {
        this.templateBuilder.updateFileDuration(fileIndex, offset);
        this.recorder.seekTo(0L);
        this.recorder.pause();
    }

    public void startRecording() {
        long totalDuration = this.templateBuilder.getTotalDuration();
        AudioFilter bgmFilter = null;
        if (this.templateBuilder != null && this.templateBuilder.getBgmAudio() != null) {
            // The background audio filter spans twice the timeline duration, from 0 to
            // totalDuration*2.
            bgmFilter = new PreviewAudioFilter(0L, totalDuration * 2);
            bgmFilter.setPath(this.templateBuilder.getBgmAudio().getPath());
        }
        int bitRateKbps = 0;

        try {
            // Any earlier player is shut down before a new one is built, so only one preview
            // player is held.
            if (this.recorder != null) {
                this.recorder.shutdown();
                this.recorder = null;
            }
            new ColorRgba(0.75f, 0.75f, 0.75f, 1.0f);

            // Example at the default 544x960: 522240*20*0.2 = 2088960, and dividing by 1000 gives
            // 2088.
            bitRateKbps = (int) ((this.width * this.height * 20 * 0.2));
            bitRateKbps = bitRateKbps / 1000;

            this.recorder = new PreviewPlayer.Builder()
                    .context(this.context)
                    .audioEnabled(true).videoEnabled(true)
                    .audioSampleRate(48000)
                    .frameRate(20)
                    .keyFrameInterval(1)
                    .videoBitRate(bitRateKbps)
                    .backgroundColor(ColorRgba.DEFAULT)
                    .callback(this.callback)
                    .width(this.width)
                    .height(this.height)
                    .hardwareDecode(true)
                    .mute(false)
                    .loop(true)
                    .timeline(templateBuilder.getTimeline())
                    .previewView(this.previewView)
                    .backgroundAudio(bgmFilter)
                    .build();
        } catch (Exception e) {
            // A build failure is only printed, and returning here skips start.
            e.printStackTrace();
            return;
        }
        recorder.start();
    }

    /**
     * Returns without reporting when there is no template data or no media files; otherwise the
     * report call is handed to TaskRunner.runAsync, using the final parameters captured by the
     * anonymous Callable.
     */
    public void exportTemplate(final String jobId, final SSZTranscodeParams transcodeParams, final long startTime, final long endTime, final String event) {
        if(templateData == null) {
            return;
        }
        final List mediaFiles = templateData.getMediaFileList();
        if( mediaFiles == null || mediaFiles.size() <= 0) {
            return;
        }

        TaskRunner.runAsync(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                TranscodeReport.reportTemplateJob(
                        jobId, StringHash.hash(jobId), mediaFiles,
                        transcodeParams,
                        startTime, endTime, "template", event
                );
                return null;
            }
        });
    }

    /**
     * Builds a second processor on a clone of the template data and copies the current filters,
     * splice groups and transition groups into it, so the transcode uses the same effects without
     * going through the preview's processor.
     */
    public void transcodeSource(String destPath, ProcessCallback callback) throws FileNotFoundException {

        VideoTranscoder converter = null;
        try {
            long startTime = System.currentTimeMillis();
            SSZMediaTemplateData clonedTemplateData = (SSZMediaTemplateData) this.templateData.clone();
            MediaTemplateProcessor newTempBuilder = new MediaTemplateProcessor(this.context, clonedTemplateData);
            newTempBuilder.setFilters(this.templateBuilder.getFilters());
            newTempBuilder.setSpliceGroups(this.templateBuilder.getSpliceGroups());
            newTempBuilder.setTransitionGroups(this.templateBuilder.getTransitionGroups());
            newTempBuilder.loadAll();
            long time = System.currentTimeMillis();

            long totalDuration = newTempBuilder.getTotalDuration();
            AudioFilterGroup audioFilter = null;
            // The transcoder gets audio only when a background track exists, and its filter covers
            // exactly 0 to totalDuration.
            if (newTempBuilder.getBgmAudio() != null) {
                audioFilter = new AudioFilterGroup(0L, totalDuration);
                AudioFilter bgmFilter = new RangeAudioFilter(0L, totalDuration, 0L, totalDuration);
                bgmFilter.setPath(newTempBuilder.getBgmAudio().getPath());
                audioFilter.addFilter(bgmFilter);
            }
            // Evaluated in float: at 544x960, 522240*3*1.5*25/30 = 1958400, and dividing by 1000
            // then truncating gives 1958.
            int bitRateFps30Kbps = (int) ((this.width * this.height * 3 * 1.5f * 25f / 30f) / 1000);
            converter = new VideoTranscoder.Builder()
                    .context(this.context)
                    .outputPath(destPath)
                    .audioEnabled(audioFilter != null ? true : false)
                    .videoEnabled(true).audioSampleRate(48000)
                    .frameRate(25)
                    .keyFrameInterval(1)
                    .videoBitRate(bitRateFps30Kbps)
                    .callback(callback)
                    .width(this.width).height(this.height)
                    .hardwareDecode(true)
                    .mute(false)
                    .audioFilter(audioFilter)
                    .timeline(newTempBuilder.getTimeline())
                    .build();
            converter.start();
        } catch (Exception e) {
            // A FileNotFoundException is rethrown as a new one with a fixed message; every other
            // failure is printed and swallowed, so the caller gets no signal.
            if(e instanceof FileNotFoundException) {
                FileNotFoundException fileNotFoundException = new FileNotFoundException("source file not found");
                throw fileNotFoundException;
            } else {
                e.printStackTrace();
            }
        }

    }



    public void seekTo(long progressTime) {
        if (this.recorder == null) {
            return;
        }
        this.recorder.seekTo(progressTime);
    }

    public void pause() {
        if (this.recorder != null) {
            this.recorder.pause();
        }
    }

    public void resume() {
        if (this.recorder != null) {
            this.recorder.start();
        }
    }


    public void stop() {
        if (this.recorder == null) {
            return;
        }
        this.recorder.stop();
    }


    public void release() {
        if (this.templateBuilder != null) {
            this.templateBuilder.release7();
        }
        if (this.recorder != null) {
            this.recorder.release();
        }
    }


}
