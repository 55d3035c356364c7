package com.dalveren.videorecorder.videoprocessor;

/** How a track was produced: copied, or encoded by MediaCodec, ffmpeg, libfdk-aac or x264. */
public enum SSZAVProcessType {
    TYPE_COPY, TYPE_MEDIACODEC, TYPE_FFMPEG, TYPE_LIBFDKAAC, TYPE_X264
}
