package com.dalveren.react_lib.core;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.dalveren.sz.ffmpeg.FfmpegMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Mp4Muxer on the native ffmpeg muxer, whose output gets its moov moved to the front afterwards (MuxerWrapper). */
public class FragmentedMuxer extends Mp4Muxer {
    private FfmpegMuxer muxer;

    public FragmentedMuxer(String path, boolean audio, boolean video) {
        super(path, audio, video, false);
    }

    @Override
    protected void open() throws IOException {
        muxer = new FfmpegMuxer(path, expectAudio);
    }

    @Override
    protected int addFormat(MediaFormat format) {
        return muxer.addTrack(format);
    }

    @Override
    protected void startMuxer() {
        muxer.start();
    }

    @Override
    protected void write(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        muxer.writeSampleData(track, buffer, info);
    }

    @Override
    protected void stopMuxer() {
        muxer.stop();
    }
}
