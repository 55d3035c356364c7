/*
 * Adapts CompressedOutput onto an xz LZMAOutputStream that writes to the given stream with default
 * LZMA2 options; writes pass straight through.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.OutputStream;

import org.tukaani.xz.LZMA2Options;
import org.tukaani.xz.LZMAOutputStream;

public class LzmaOutputStream  extends CompressedOutput {
    public final LZMAOutputStream lzmaStream;

    public LzmaOutputStream(OutputStream outputStream) throws IOException {
        // -1 declares the uncompressed size unknown, so an end marker is written when the stream
        // finishes.
        lzmaStream = new LZMAOutputStream(outputStream, new LZMA2Options(), -1L);
    }

    @Override
    public void write(int singleByte) throws IOException {
        lzmaStream.write(singleByte);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        lzmaStream.write(buffer, offset, length);
    }

    /**
     * flush does nothing; output moves on only as the encoder emits it, or on finishStream or
     * close.
     */
    @Override
    public void flush() throws IOException {

    }

    @Override
    public void close() throws IOException {
        lzmaStream.close();
    }

    /**
     * Completes the LZMA data without closing the underlying stream, unlike close.
     */
    public void finishStream() throws IOException {
        lzmaStream.finish();
    }
}
