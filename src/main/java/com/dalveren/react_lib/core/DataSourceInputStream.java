package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import com.google.android.exoplayer2.util.Assertions;

import java.io.IOException;
import java.io.InputStream;

/** Wraps a {@link DataSource}, exposing it as an {@link InputStream}. */
public final class DataSourceInputStream extends InputStream {

    public final DataSource dataSource;
    public final DataSpec dataSpec;
    public final byte[] singleByteBuffer;

    public boolean opened = false;
    public boolean closed = false;

    public long bytesRead;

    public DataSourceInputStream(DataSource dataSource, DataSpec dataSpec) {
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
        this.singleByteBuffer = new byte[1];
    }

    @Override
    public int read() throws IOException {
        // Masking with 0xFF maps a byte to 0..255, keeping -1 for end of stream. For example, byte
        // -1 returns 255.
        return read(singleByteBuffer) != -1 ? singleByteBuffer[0] & 0xFF : -1;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // Reading after close fails the state check. The first read opens the source lazily.
        Assertions.checkState(!closed);
        ensureOpened();
        int bytesRead = dataSource.read(buffer, offset, length);
        if (bytesRead == -1) {
            return -1;
        }
        // The running total counts only delivered bytes, never the -1 end marker.
        this.bytesRead += bytesRead;
        return bytesRead;
    }

    @Override
    public void close() throws IOException {
        // closed is set after dataSource.close returns, so if that call throws, a later close
        // tries again.
        if (!closed) {
            dataSource.close();
            closed = true;
        }
    }

    public long getBytesRead() {
        return bytesRead;
    }

    /**
     * Opens the source.
     *
     * @throws IOException If an error occurs opening the source.
     */
    public void open() throws IOException {
        ensureOpened();
    }

    public final void ensureOpened() throws IOException {
        // dataSource.open(dataSpec) runs until it succeeds once. If it throws, opened stays false and
        // the next read retries.
        if (!opened) {
            dataSource.open(dataSpec);
            opened = true;
        }
    }

}
