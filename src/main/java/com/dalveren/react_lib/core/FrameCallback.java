/*
 * Callback contract that receives video texture frames with size, rotation and transform, audio
 * sample buffers, a per-frame signal and touch state.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.math.SSZMatrix4;

public interface FrameCallback {
    public void parsePacketCallback(int texture, int width, int height, int rotation, SSZMatrix4 transform, int format, long timestamp);

    public void onFrame();

    public void onAudioFrame(byte[] data, int offset, int size, int format, float[] values,
                                        int flags, long timestamp);

    public void onTouchEvent(boolean enabled, int value);
}
