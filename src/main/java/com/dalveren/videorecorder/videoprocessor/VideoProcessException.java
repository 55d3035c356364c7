package com.dalveren.videorecorder.videoprocessor;

/** A transcode that cannot be set up or run. */
public class VideoProcessException extends Exception {
    public VideoProcessException(String message) {
        super(message);
    }
}
