package com.dalveren.react_lib.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/** Joins recorded mp4 clips end to end into one file; tracks are copied, not re-encoded. */
public final class VideoMerger {
    private VideoMerger() {
    }

    @SuppressLint("WrongConstant")
    public static void merge(Context context, List<String> inputs, String output) throws IOException {
        MediaMuxer muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        try {
            // Tracks come from the first clip; the others must hold the same kinds.
            int[] tracks = {-1, -1};
            MediaExtractor first = new MediaExtractor();
            first.setDataSource(inputs.get(0));
            for (int i = 0; i < first.getTrackCount(); i++) {
                MediaFormat format = first.getTrackFormat(i);
                int kind = kind(format);
                if (kind >= 0 && tracks[kind] < 0) {
                    tracks[kind] = muxer.addTrack(format);
                }
            }
            first.release();
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long offsetUs = 0;
            for (String path : inputs) {
                MediaExtractor extractor = new MediaExtractor();
                extractor.setDataSource(path);
                long endUs = offsetUs;
                for (int i = 0; i < extractor.getTrackCount(); i++) {
                    int kind = kind(extractor.getTrackFormat(i));
                    if (kind < 0 || tracks[kind] < 0) {
                        continue;
                    }
                    extractor.selectTrack(i);
                    while (true) {
                        buffer.clear();
                        if ((info.size = extractor.readSampleData(buffer, 0)) < 0) {
                            break;
                        }
                        info.offset = 0;
                        info.presentationTimeUs = offsetUs + extractor.getSampleTime();
                        info.flags = extractor.getSampleFlags();
                        muxer.writeSampleData(tracks[kind], buffer, info);
                        endUs = Math.max(endUs, info.presentationTimeUs);
                        extractor.advance();
                    }
                    extractor.unselectTrack(i);
                }
                extractor.release();
                offsetUs = endUs + 1;
            }
            muxer.stop();
        } finally {
            muxer.release();
        }
    }

    /** 0 video, 1 audio, -1 other. */
    private static int kind(MediaFormat format) {
        String mime = format.getString(MediaFormat.KEY_MIME);
        return mime == null ? -1 : mime.startsWith("video/") ? 0 : mime.startsWith("audio/") ? 1 : -1;
    }
}
