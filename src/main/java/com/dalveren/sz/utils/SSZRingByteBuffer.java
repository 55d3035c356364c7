/*
 * Wraps a native ring buffer of fixed capacity. Its storage comes back from native code as a
 * ByteBuffer, and fill levels are read through native calls. write or writeDirect push data,
 * consumer advances the read side, and clear empties it. After each write or clear, the Java
 * buffer's position and limit are reset from the position and limit fields. Once release has run,
 * the buffer reference is null, so write, writeDirect and consumer return -1 and clear does
 * nothing.
 */
package com.dalveren.sz.utils;

import androidx.annotation.Keep;

import java.nio.ByteBuffer;

@Keep
public class SSZRingByteBuffer {

    private final int maxSize;
    private ByteBuffer byteBuffer;
    private int position;
    private int limit;

    private long mNativeContext;

    private native ByteBuffer nativeNewDisposableByteBuffer(int maxSize);

    private native int nativeWrite(ByteBuffer byteBuffer, int offset, int size);

    private native int nativeWriteDirect(long buffer_address, int offset, int size);

    private native int nativeConsumeData(int size);

    private native void nativeClear();

    private native void nativeFree();

    private native int nativeGetFreeSpace();

    public SSZRingByteBuffer(int maxSize) {
        this.maxSize = maxSize;
        byteBuffer = nativeNewDisposableByteBuffer(maxSize);
    }

    @Override
    public void finalize() {
        release();
    }

    public void clear() {
        if (byteBuffer != null) {
            nativeClear();
            byteBuffer.position(position);
            byteBuffer.limit(limit);
        }
    }

    public int consumer(int size) {
        if (byteBuffer != null) {
            int consumed = nativeConsumeData(size);
            if (consumed > 0) {
                // The Java read cursor moves to whatever count the native side reports. A result
                // of zero or below leaves the position alone and is passed back unchanged.
                byteBuffer.position(consumed);
            }
            return consumed;
        }
        return -1;
    }

    public ByteBuffer getByteBuffer() {
        return byteBuffer;
    }

    public int getDataSize() {
        // Stored bytes are derived as capacity minus native free space; for example, maxSize 4096
        // with 1000 bytes free gives 3096.
        return maxSize - nativeGetFreeSpace();
    }

    public int getFreeSpace() {
        return nativeGetFreeSpace();
    }

    public void release() {
        // The native side is freed first, and then the reference is dropped; the other methods
        // check that null reference to refuse further work.
        nativeFree();
        byteBuffer = null;
    }

    public int write(ByteBuffer buffer, int offset, int size) {
        if (byteBuffer != null) {
            int written = nativeWrite(buffer, offset, size);
            byteBuffer.position(position);
            byteBuffer.limit(limit);
            return written;
        }
        return -1;
    }

    public int writeDirect(long buffer_address, int offset, int size) {
        if (byteBuffer != null) {
            int written = nativeWriteDirect(buffer_address, offset, size);
            byteBuffer.position(position);
            byteBuffer.limit(limit);
            return written;
        }
        return -1;
    }

    static {
        // The static block runs on first use of the class, so the library is loaded before any
        // native method here can be called.
        System.loadLibrary("sszutils");
    }
}
