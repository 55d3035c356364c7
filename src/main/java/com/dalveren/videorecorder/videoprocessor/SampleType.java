package com.dalveren.videorecorder.videoprocessor;

/** The kind of track a muxed sample belongs to. */
public enum SampleType {
    AUDIO, VIDEO
}
