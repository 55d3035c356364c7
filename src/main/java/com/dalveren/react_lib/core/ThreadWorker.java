/*
 * Base thread for MediaCodec work, where subclasses supply setUp. Subclasses share a codec, a
 * reusable BufferInfo, a presentation time that starts at -1 and a volatile stop flag. The buffer
 * helpers index the codec's input and output buffer arrays. interrupt sets the flag before
 * interrupting, so a loop that polls it can exit.
 */
package com.dalveren.react_lib.core;

import android.media.MediaCodec;
import android.media.MediaExtractor;

import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class ThreadWorker extends Thread
{
    public MediaCodec mediaCodec;
    public final boolean UseNewApi = true;
    public final static long DEFAULT_TIMEOUT_US = 10000;
    public MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    public long currentPresentationMs = -1L;
    /**
     * Volatile so that this thread sees the write that interrupt makes from another thread.
     */
    public volatile boolean isStopThread = false;

    public ThreadWorker(String name)
    {
        super(name);
    }

    public abstract boolean setUp();

    public MediaExtractor createExtractor(String inputfile) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(inputfile);
        return extractor;
    }

    /**
     * mediaCodec must be set first, and an index outside the array returned by getInputBuffers
     * throws ArrayIndexOutOfBoundsException.
     */
    public ByteBuffer getInputBuffer(int index) {
        return mediaCodec.getInputBuffers()[index];
    }

    public ByteBuffer getInputBuffer(MediaCodec mediaCodec,int index) {
        return mediaCodec.getInputBuffers()[index];
    }

    public ByteBuffer getOutputBuffer(int index) {
        return mediaCodec.getOutputBuffers()[index];
    }

    public ByteBuffer getOutputBuffer(MediaCodec mediaCodec,int index) {
        return mediaCodec.getOutputBuffers()[index];
    }

    @Override
    public void interrupt(){
        this.isStopThread = true;
        super.interrupt();
    }

}
