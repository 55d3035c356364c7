/*
 * Wraps a native video encoder created for an int encoder type; the config classes use 0 for S264
 * and 1 for OpenH264. open, stitchOpen and resetParam accept only a config whose
 * getEncoderConfigType equals that type, and a mismatch returns false without calling native code.
 * encode takes a source range, an output range, an SSZMediaBufferInfo and a request flag, while
 * delayEncode and hasDelayedFrames take only output arguments.
 */
package com.dalveren.sz.ffmpeg.mediasdk;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.dalveren.react_lib.core.FfmpegLoader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;

public class SSZMediaVideoSoftEncoder {
    static {
        FfmpegLoader.loadLibraries();
    }

    /**
     * Request flags for encode and delayEncode, with values 0 to 3; EncodeRequestType lists the
     * same four.
     */
    public static final int ENCODE_REQUEST_AUTO = 0x00;
    public static final int ENCODE_REQUEST_KEY_FRAME = 0x01;
    public static final int ENCODE_REQUEST_P_FRAME = 0x02;
    public static final int ENCODE_REQUET_B_FRAME = 0x03;

    private long mNativeContext;
    private final int mEncoderType;

    public static final int ENCODER_TYPE_OPENH264_COLOR_TYPE = 19;
    public static final int ENCODER_TYPE_S264_COLOR_TYPE = 21;

    /**
     * Maps 0 to 21, and maps 1 or any other value to 19, so an unknown type gets the same colour
     * type as OpenH264.
     */
    public static int getInputFormatType(int encoderType) {
        switch (encoderType) {
            case 0:
                return ENCODER_TYPE_S264_COLOR_TYPE;
            case 1:
                return ENCODER_TYPE_OPENH264_COLOR_TYPE;
            default:
                return ENCODER_TYPE_OPENH264_COLOR_TYPE;
        }
    }

    /**
     * The type is stored after native setup and never changes, so the config checks below always
     * compare against the constructor argument.
     */
    public SSZMediaVideoSoftEncoder(int encoderType) {
        nativeSetUp(encoderType);
        mEncoderType = encoderType;
    }

    private final native void nativeSetUp(int encoderType);

    public boolean stitchOpen(@NonNull ISSZMediaSoftEncoderConfig config) {
        // Example: an encoder built with type 0 and given an SSZMediaOpenH264EncoderConfig sees 1
        // != 0 and returns false; no native open happens.
        if (config.getEncoderConfigType() == mEncoderType) {
            return nativeStitchOpen(config.getNativePtr());
        }
        return false;
    }

    public boolean open(@NonNull ISSZMediaSoftEncoderConfig config) {
        if (config.getEncoderConfigType() == mEncoderType) {
            return nativeOpen(config.getNativePtr());
        }
        return false;
    }

    public int encode(ByteBuffer sourceBuffer, int sourceOffset, int sourceSize, long sourcePts, ByteBuffer saveBuffer, int saveOffset, SSZMediaBufferInfo bufferInfo, int requestEncoderFlag) {
        return nativeEncode(sourceBuffer, sourceOffset, sourceSize, sourcePts, saveBuffer, saveOffset, bufferInfo, requestEncoderFlag);
    }

    public int delayEncode(ByteBuffer saveBuffer, int saveOffset, SSZMediaBufferInfo bufferInfo, int requestEncoderFlag) {
        return nativeDelayEncode(saveBuffer, saveOffset, bufferInfo, requestEncoderFlag);
    }

    public boolean hasDelayedFrames() {
        return nativeHasDelayedFrames();
    }

    public boolean resetParam(@NonNull ISSZMediaSoftEncoderConfig config) {
        if (config.getEncoderConfigType() == mEncoderType) {
            return nativeResetParam(config.getNativePtr());
        }
        return false;
    }

    public void release() {
        nativeRelease();
    }

    private native void nativeRelease();

    private native boolean nativeStitchOpen(long nativePtr);

    private native boolean nativeOpen(long nativePtr);

    private native int nativeEncode(ByteBuffer sourceBuffer, int sourceOffset, int sourceSize, long sourcePts, ByteBuffer saveBuffer, int saveOffset, SSZMediaBufferInfo bufferInfo, int requestEncoderFlag);

    private native int nativeDelayEncode(ByteBuffer saveBuffer, int saveOffset, SSZMediaBufferInfo bufferInfo, int requestEncoderFlag);

    private native boolean nativeHasDelayedFrames();

    private native boolean nativeResetParam(long nativePtr);

    /**
     * SOURCE retention, so it only guides lint and leaves no runtime check on the int flags.
     */
    @IntDef({ENCODE_REQUEST_AUTO, ENCODE_REQUEST_KEY_FRAME, ENCODE_REQUEST_P_FRAME, ENCODE_REQUET_B_FRAME})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EncodeRequestType {

    }
}
