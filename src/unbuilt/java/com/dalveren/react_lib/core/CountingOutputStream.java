/*
 * OutputStream wrapper that forwards every write to out and counts the bytes passed on. When out
 * is a ZipStream, the size queries report that stream's position and the CRC and mode calls go to
 * it; otherwise they fall back to the local count, zero or false.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.OutputStream;

import net.lingala.zip4j.exception.ZipException;

public class CountingOutputStream extends OutputStream implements CountingStream {
    public long count;
    public OutputStream out;

    public CountingOutputStream(OutputStream out) {
        this.count = 0;
        this.out = out;
    }

    @Override
    public void write(int b) throws IOException {
        // A single byte becomes a one-element array, so every write reaches the three-argument
        // overload and is counted exactly once.
        write(new byte[]{(byte) b});
    }

    @Override
    public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        this.out.write(b, off, len);
        // Counted only after out.write returns, so a write that throws leaves count unchanged.
        this.count += len;
    }

    @Override
    public void close() throws IOException {
        this.out.close();
    }

    public long getDataSize() throws IOException {
        OutputStream target = this.out;
        // getDataSize, getWrittenCount and getTotalBytes share this rule: a ZipStream's position,
        // or else the bytes counted here.
        return target instanceof ZipStream ? ((ZipStream) target).getPosition() : this.count;
    }

    public long getCrc() {
        return supportsCrc() ? ((ZipStream) this.out).getCrc() : 0;
    }

    public boolean supportsCrc() {
        OutputStream target = this.out;
        return target instanceof ZipStream ? ((ZipStream) target).supportsCrc() : false;
    }

    @Override
    public long getWrittenCount() throws IOException {
        OutputStream target = this.out;
        return target instanceof ZipStream ? ((ZipStream) target).getPosition() : this.count;
    }

    @Override
    public int getMode() {
        return supportsCrc() ? ((ZipStream) this.out).getMode() : 0;
    }

    public boolean setMode(int mode) throws ZipException {
        if (!supportsCrc()) {
            return false;
        }
        return ((ZipStream) this.out).setMode(mode);
    }

    public long getTotalBytes() throws IOException {
        OutputStream target = this.out;
        return target instanceof ZipStream ? ((ZipStream) target).getPosition() : this.count;
    }
}
