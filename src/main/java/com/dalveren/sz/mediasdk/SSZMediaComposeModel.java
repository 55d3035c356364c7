package com.dalveren.sz.mediasdk;

import com.dalveren.sz.mediasdk.data.ImageEntity;
import com.dalveren.sz.mediasdk.rn.data.UploadVideoItem;

import java.util.List;

/** What a finished upload job hands to the host: uploaded images and videos, or an error code and message. */
public class SSZMediaComposeModel {
    public final String bizKey;
    public final String jobId;
    private List<ImageEntity> imageEntities;
    private List<UploadVideoItem> videoItems;
    private int code;
    private String message;

    public SSZMediaComposeModel(String bizKey, String jobId) {
        this.bizKey = bizKey;
        this.jobId = jobId;
    }

    public void setImageEntities(List<ImageEntity> imageEntities) { this.imageEntities = imageEntities; }

    public void setVideoItems(List<UploadVideoItem> videoItems) { this.videoItems = videoItems; }

    public void setCode(int code) { this.code = code; }

    public void setMessage(String message) { this.message = message; }
}
