/*
 * Holds one video frame as either a texture id or a byte buffer, along with its size, transform
 * matrix, rotation and timestamp; release clears the mutable source fields.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.math.SSZMatrix4;

public class VideoFrame {
    public int format;
    public byte[] data;
    public int textureId;
    public final int width;
    public final int height;
    public final SSZMatrix4 matrix;
    public final int rotation;
    public final long timestamp;

    public VideoFrame(int format, int textureId, int width, int height, SSZMatrix4 matrix, int rotation, long timestamp) {
        this.format = format;
        this.data = null;
        this.textureId = textureId;
        this.width = width;
        this.height = height;
        this.matrix = matrix;
        this.rotation = rotation;
        this.timestamp = timestamp;
    }

    public void release() {
        data = null;
        textureId = -1;
        format = -1;
    }

    /**
     * Byte-buffer form: textureId is set to -1, and the int timestamp widens into the long field.
     */
    public VideoFrame(int format, byte[] data, int width, int height, SSZMatrix4 matrix, int rotation, int timestamp) {
        this.format = format;
        this.data = data;
        this.textureId = -1;
        this.width = width;
        this.height = height;
        this.matrix = matrix;
        this.rotation = rotation;
        this.timestamp = timestamp;
    }

    public int getRotatedWidth() {
        // Rotations of 0 or 180 keep the width, while 90 or 270 swap it, so a 1920x1080 frame at
        // 90 reports 1080 as its rotated width.
        return rotation % 180 == 0 ? width : height;
    }

    public int getRotatedHeight() {
        return rotation % 180 == 0 ? height : width;
    }
}
