package com.dalveren.sz.mediasdk.rn.data;

import com.dalveren.sz.mediasdk.data.SSZMediaResult;

/** Outcome of the album pick as handed to JS: code 0 with the picked files, or an error code and message. */
public class MediaSelectRnResult {
    public int code;
    public String msg;
    public SSZMediaResult data;

    public MediaSelectRnResult(SSZMediaResult data) {
        this.data = data;
    }

    public MediaSelectRnResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
