/*
 * Stand-in for the template player-renderer (GL compositor and encoder of a video template), which is
 * not in the tree and cannot render on this host. It keeps the template's timeline (clip index for a
 * progress, play position, playing or stopped) and answers an export with an error, so the preview
 * screen takes its failure path.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import com.dalveren.sz.mediasdk.template.SSZMediaTemplateData;
import com.dalveren.sz.mediasdk.template.SSZMediaTemplateFile;
import com.dalveren.sz.mediasdk.ui.view.SpecialEffectPlayerVideoView;
import com.dalveren.videorecorder.report.entity.SSZTranscodeParams;
import com.dalveren.videorecorder.videoprocessor.TranscodeListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public class TemplatePlayer {
    private final SSZMediaTemplateData templateData;
    private final TranscodeListener listener;
    private int width;
    private int height;
    private boolean playing;
    private long position;

    public TemplatePlayer(Context context, SpecialEffectPlayerVideoView view, SSZMediaTemplateData templateData,
                          TranscodeListener listener) {
        this.templateData = templateData;
        this.listener = listener;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** The unpacked template folder must exist. */
    public void load() throws FileNotFoundException {
        String path = templateData.getZipFilePath();
        if (path == null || !new File(path).exists()) {
            throw new FileNotFoundException(String.valueOf(path));
        }
    }

    public void startRecording() {
        playing = true;
        position = 0;
        listener.onTranscodeStart();
    }

    public void seekTo(long timeMs) {
        position = timeMs;
    }

    /** Plays on from where it stands. */
    public void pause() {
        playing = true;
    }

    public void stop() {
        playing = false;
    }

    /** Jumps to a time inside clip index. */
    public void startAt(int index, long timeMs) {
        List<SSZMediaTemplateFile> files = templateData.getMediaFileList();
        position = (index >= 0 && index < files.size() ? files.get(index).getBeginTime() : 0) + timeMs;
    }

    /** The clip playing at a progress in percent of the whole template. */
    public int progressToOffset(int progress) {
        List<SSZMediaTemplateFile> files = templateData.getMediaFileList();
        if (files.isEmpty()) {
            return 0;
        }
        long time = files.get(files.size() - 1).getEndTime() * progress / 100;
        for (int i = 0; i < files.size(); i++) {
            if (time < files.get(i).getEndTime()) {
                return i;
            }
        }
        return files.size() - 1;
    }

    /** No encoder here: the export is reported as failed. */
    public void transcodeSource(String outputPath, TranscodeListener transcodeListener) throws FileNotFoundException {
        load();
        transcodeListener.onTranscodeStart();
        transcodeListener.onTranscodeError(new UnsupportedOperationException("no template renderer"), -1);
    }

    public void exportTemplate(String path, SSZTranscodeParams params, long startTime, long endTime, String subPath) {
        listener.onTranscodeError(new UnsupportedOperationException("no template renderer"), -1);
    }

    public void release() {
        playing = false;
    }
}
