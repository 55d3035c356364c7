/*
 * Declares static native entry points for an FFmpeg video decoder whose context is a long handle.
 * Initialisation returns the handle, and reset, release, packet sending, frame receiving and
 * rendering to a Surface each take it back.
 */
package com.dalveren.sz.ffmpeg;

import android.view.Surface;

import java.nio.ByteBuffer;

public class FfmpegExoVideoDecoder {
    /**
     * Convenience overload that supplies a fixed slash-separated class path as outName and
     * otherwise passes its arguments through unchanged.
     */
    public static long ffmpegVideoInitialize(
            String codecName,
            byte[] extraData,
            int numInputBuffers) {
        return ffmpegVideoInitialize(codecName,extraData,numInputBuffers,"com/dalveren/video_player/extension/SSZVideoDecoderOutputBuffer");
    }

    public static native long ffmpegVideoInitialize(
            String codecName,
            byte[] extraData,
            int numInputBuffers,
            String outName);
    public static native void ffmpegVideoRelease(long context);

    public static native long ffmpegVideoReset(long context);

    public static native int ffmpegVideoSendPacket(
            long context, ByteBuffer inputData, int inputSize, long timeUs);

    public static native int ffmpegVideoExoReceiveFrame(long context, int outputMode, Object buffer,boolean decodeOnly);
    public static native int exoRenderFrame(long context, Surface surface,
                                            Object buffer, int textureMode,int oesTextureId);

}
