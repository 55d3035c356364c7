/*
 * Reads one local file from its start, read-only, through RandomAccessFile while counting down the
 * bytes left. open stores the path, opens the file at offset 0 and records its length as both the
 * remaining count and the total length. read caps each request at the remaining count and returns
 * -1 once it reaches 0. close drops the path and the file handle. Before open, remainingBytes is
 * 0, so read reports end of stream rather than touching the null file.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileDataSource2 implements DataSource2 {
    @Nullable
    public RandomAccessFile file;
    @Nullable
    public String path;
    public long remainingBytes;
    public long totalLength;
    public boolean opened;

    @Override
    public long getLength() {
        return this.totalLength;
    }

    /**
     * FileNotFoundException is rewrapped so callers see a plain IOException whose cause is the
     * original exception.
     */
    public static RandomAccessFile openFile(String path) throws IOException {
        try {
            return new RandomAccessFile(path, "r");
        } catch (FileNotFoundException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void close() throws IOException {
        this.path = null;
        try {
            if (this.file != null) {
                this.file.close();
            }
        } catch (IOException e) {
            throw e;
        } finally {
            // Runs even when close throws, so the handle is dropped either way and a second close
            // does nothing to the file.
            this.file = null;
            if (this.opened) {
                this.opened = false;
            }

        }
    }

    @Override
    public int read(byte[] buffer, int offset, int requestLength) throws IOException {
        // A zero-length request returns 0 even at end of file, before the end check.
        if (requestLength == 0) {
            return 0;
        } else if (this.remainingBytes == 0L) {
            return -1;
        } else {
            int bytesRead;
            try {
                // The cast is lossless because the minimum never exceeds requestLength, which is
                // an int.
                bytesRead = this.file.read(buffer, offset, (int)Math.min(this.remainingBytes, (long)requestLength));
            } catch (IOException e) {
                throw e;
            }

            // RandomAccessFile.read returns -1 at end of file; only positive counts are
            // subtracted, so remainingBytes never drops below 0.
            if (bytesRead > 0) {
                this.remainingBytes -= (long)bytesRead;
            }

            return bytesRead;
        }
    }

    @Override
    @Nullable
    public String getUri() {
        return this.path;
    }

    @Override
    public long open(String path) throws IOException {
        try {
            this.path = path;
            this.file = openFile(path);
            this.file.seek(0L);
            // totalLength keeps this value after reads and after close, so getLength still reports
            // the full size.
            this.remainingBytes = this.file.length();
            this.totalLength = this.remainingBytes;
            this.opened = true;
            return this.remainingBytes;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }
}
