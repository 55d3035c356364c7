package com.dalveren.sz.mediasdk.template;

import java.util.ArrayList;
import java.util.List;

/** A template to play: its clips in order and the folder of the unpacked template. */
public class SSZMediaTemplateData {
    private final List<SSZMediaTemplateFile> mediaFileList = new ArrayList<>();
    private String zipFilePath;

    public void addMediaTemplateFile(SSZMediaTemplateFile file) {
        mediaFileList.add(file);
    }

    public List<SSZMediaTemplateFile> getMediaFileList() {
        return mediaFileList;
    }

    public String getZipFilePath() {
        return zipFilePath;
    }

    public void setZipFilePath(String zipFilePath) {
        this.zipFilePath = zipFilePath;
    }
}
