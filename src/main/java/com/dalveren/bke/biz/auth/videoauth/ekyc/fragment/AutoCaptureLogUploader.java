package com.dalveren.bke.biz.auth.videoauth.ekyc.fragment;

import com.dalveren.iv.utils.DataTracker;
import com.dalveren.iv.utils.IvUtils;

import java.io.File;

/** Reports an auto-capture session's zipped log (session uuid, result text, zip name and file) the way the capture engine reports its own results. */
public class AutoCaptureLogUploader {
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
        IvUtils.reportLegacyData(null, null, note, title, DataTracker.LcModelType.ICAC, fileName, file);
    }
}
