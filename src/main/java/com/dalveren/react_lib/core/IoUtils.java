package com.dalveren.react_lib.core;

import android.media.MediaMetadataRetriever;

import java.io.Closeable;
import java.io.File;
import java.io.RandomAccessFile;

/** File helpers of the log writer and uploader: closing quietly, reading one section of a file. */
public final class IoUtils {

    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    public static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads up to length bytes of the file from offset (the last section may be shorter); null if
     * the file cannot be read or the offset lies at or past its end.
     */
    public static byte[] readBytes(long offset, File file, int length) {
        RandomAccessFile in = null;
        try {
            in = new RandomAccessFile(file, "r");
            long remaining = in.length() - offset;
            if (remaining <= 0) {
                return null;
            }
            byte[] bytes = new byte[(int) Math.min(length, remaining)];
            in.seek(offset);
            in.readFully(bytes);
            return bytes;
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }
}
