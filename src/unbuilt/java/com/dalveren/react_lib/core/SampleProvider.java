package com.dalveren.react_lib.core;

import java.util.List;

/**
 * Frames are reachable both by timestamp and by index. Implementations decide how the two
 * correspond.
 */
public interface SampleProvider {
    List<SampleFrame> getFramesAt(long time);

    int findIndex(long time);

    long getFrameTime(int index);

    int getTrackCount();
}
