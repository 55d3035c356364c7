package com.dalveren.sz.mediasdk.data;

/** A picked file handed to the editor: its path and whether it is a video. */
public class SSZMediaEditData {
    private final String path;
    private final boolean video;

    public SSZMediaEditData(String path, boolean video) {
        this.path = path;
        this.video = video;
    }

    public String getPath() {
        return path;
    }

    public boolean isVideo() {
        return video;
    }

    @Override
    public String toString() {
        return "SSZMediaEditData{path=" + path + ", isVideo=" + video + "}";
    }
}
