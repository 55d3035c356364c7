package com.dalveren.sz.mediasdk.rn.data;

/** Outcome of a video upload as handed to JS: code (0 = success), message and the uploaded video. */
public class UploadVideoResult {
    public int code;
    public String msg;
    public UploadVideoItem data;

    public UploadVideoResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public UploadVideoItem getData() {
        return data;
    }
}
