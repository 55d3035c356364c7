/*
 * Fans encoder output out to a list of MediaEncoder processors. When a track format arrives, each
 * processor registers the track, and the returned indices are stored in processor order. Each
 * later output buffer tagged 1 or 2 is handed to every processor together with that processor's
 * own index. A track's format must therefore arrive before its buffers.
 */
package com.dalveren.react_lib.core;

import android.media.MediaFormat;

import java.util.ArrayList;
import java.util.List;

public class TrackMediaCallback implements EncoderDriver.Listener {
    public List<MediaEncoder> processors;

    public TrackMediaCallback(List<MediaEncoder> processors) {
        this.processors = processors;
    }

    /**
     * In both index lists, position i belongs to processors.get(i). Each list is rebuilt whenever
     * a new format arrives.
     */
    public List<Integer> secondTrackIndices = new ArrayList<>();
    public List<Integer> firstTrackIndices = new ArrayList<>();
    @Override
    public void onEncodedFrame(EncoderDriver encoder, EncodedFrame frame) {

    }

    @Override
    public void onOutputBuffer(EncoderDriver encoder, CodecOutputBuffer codecOutputBuffer) {
        if (codecOutputBuffer != null) {
            List<Integer> indices = null;
            int type = codecOutputBuffer.index;
            if(type == 1){
                indices = firstTrackIndices;
            }else if(type == 2){
                indices = secondTrackIndices;
            }
            // A buffer is dropped when its tag is neither 1 nor 2, or when the index list does not
            // match the processor count. For example, before any format has arrived the list is
            // empty, so nothing is forwarded.
            if(indices != null && indices.size() == processors.size()){
                for (int i = 0; i < processors.size(); i++) {
                    // Each processor gets its own duplicate, so positions and limits do not
                    // interfere; the bytes and the info object are shared.
                    MediaEncoder.OutputBuffer buffer = new MediaEncoder.OutputBuffer(
                            indices.get(i),
                            codecOutputBuffer.buffer.duplicate(),
                            codecOutputBuffer.info
                    );
                    processors.get(i).releaseOutputBuffer(buffer);
                }
            }
        }
    }

    @Override
    public void onFirstTrackFormat(MediaFormat mediaFormat) {
        // Clearing first means a repeated format replaces the indices instead of appending to
        // them.
        firstTrackIndices.clear();
        for (int i = 0; i < processors.size(); i++) {
            int index = processors.get(i).addTrack(mediaFormat);
            firstTrackIndices.add(index);
        }
    }

    @Override
    public void onSecondTrackFormat(MediaFormat mediaFormat) {
        secondTrackIndices.clear();
        for (int i = 0; i < processors.size(); i++) {
            int index = processors.get(i).addTrack(mediaFormat);
            secondTrackIndices.add(index);
        }
    }
}
