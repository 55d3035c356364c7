// Stand-in for the liveness SDK's frame store (part of its native engine, not in the tree): keeps the
// latest camera frame and its time stamp for the processor's photo metadata.
package com.dalveren.livenesscheckaurora.core;

import android.graphics.Bitmap;

public class FrameBank {
    private Bitmap frame;
    private long frameTimeStamp;

    public FrameBank(Bitmap frame) {
        this.frame = frame;
    }

    public synchronized void setFrame(Bitmap frame) {
        this.frame = frame;
    }

    public synchronized Bitmap getFrame() {
        return frame;
    }

    public synchronized void setFrameTimeStamp(long timeStamp) {
        this.frameTimeStamp = timeStamp;
    }
}
