/*
 * Seek map for a constant-bitrate stream, built from the input length, the first frame's byte
 * position, and that frame's bitrate and frame size.
 */
package com.dalveren.react_lib.core;

public final class DurationWindow extends ConstantBitrateSeekMap implements SeekMap2 {

    public DurationWindow(long inputLength, long firstFrameBytePosition, MpegAudioUtil.FrameHeader firstFrameHeader, boolean isMpeg2) {
        super(inputLength, firstFrameBytePosition, firstFrameHeader.bitrate, firstFrameHeader.frameSize, isMpeg2);
    }

    @Override
    public long getDurationUs() {
        // The duration is always reported as -1, whatever the input length.
        return -1L;
    }

    @Override
    public long getTimeUs(long position) {
        // Delegates to the superclass's conversion from byte position to time.
        return getTimeUsAtPosition(position);
    }
}
