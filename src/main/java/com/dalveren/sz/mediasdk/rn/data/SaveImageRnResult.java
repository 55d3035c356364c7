package com.dalveren.sz.mediasdk.rn.data;

/** Outcome of saving an image to the gallery as handed to JS: code 0 = saved, -1 = not saved. */
public class SaveImageRnResult {
    public int code;

    public SaveImageRnResult() {
        this(-1);
    }

    public SaveImageRnResult(int code) {
        this.code = code;
    }
}
