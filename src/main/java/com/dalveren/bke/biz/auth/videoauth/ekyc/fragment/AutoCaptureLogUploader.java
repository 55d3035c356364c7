package com.dalveren.bke.biz.auth.videoauth.ekyc.fragment;

import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.Logger13;

import java.io.File;

/** Sends an auto-capture session's zipped log (titled by the last result, noted with the session uuid) through the log sink's upload task. */
public class AutoCaptureLogUploader {
    private static final String TAG = "AutoCaptureLogUploader";
    private String title;
    private String note;
    private File file;
    private String fileName;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void upload() {
        if (file == null || !file.exists()) {
            return;
        }
        AdapterCore.getLogHandler().i(TAG, title + " " + note + " " + file.getAbsolutePath() + " " + file.length());
        AdapterCore.getLogHandler().logTask(fileName, new Logger13.TaskCallback() {
            @Override
            public void start(String taskName) {
            }

            @Override
            public void success(String taskName) {
                AdapterCore.getLogHandler().i(TAG, "uploaded " + taskName);
            }

            @Override
            public void failed(String taskName) {
                AdapterCore.getLogHandler().w(TAG, "upload failed " + taskName);
            }
        });
    }
}
