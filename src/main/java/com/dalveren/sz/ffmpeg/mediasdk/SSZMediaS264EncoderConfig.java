/*
 * Holds a native encoder configuration behind mNativeContext and reports it through
 * ISSZMediaSoftEncoderConfig as type 0. String options go in through setPreset, setTune and
 * setProfile, and numeric options through setInteger or setFloat with one of the key constants
 * below. Every setter is native, so the Java side keeps no copy of the values. release frees the
 * native object on request, and finalize runs nativeFinalize when the object is collected.
 */
package com.dalveren.sz.ffmpeg.mediasdk;

import com.dalveren.react_lib.core.FfmpegLoader;

public class SSZMediaS264EncoderConfig implements ISSZMediaSoftEncoderConfig {
    static {
        // Loads the native libraries when the class loads, before nativeSetUp can run.
        FfmpegLoader.loadLibraries();
    }

    /**
     * Fixed at 0 by the constructor; SSZMediaVideoSoftEncoder accepts this config only when it was
     * built with encoderType 0, which getInputFormatType maps to colour type 21.
     */
    private final int mEncoderType;

    // Parameter keys passed to setInteger and setFloat
    public static final int I_THREADS = 1;
    public static final int I_LOOKAHEAD_THREADS = 2;
    public static final int B_SLICED_THREADS = 3;

    /**
     * Each key value is unique, running from 1 to 62 with no gaps; the numbers are passed
     * unchanged to native code, so a value here must match what the native setInteger and setFloat
     * expect.
     */
    public static final  int B_DETERMINISTIC = 4;
    public static final  int I_SYNC_LOOKAHEAD = 5;

    /**
     * 設定影格寬度
     */
    public static final  int I_WIDTH = 6;
    /**
     * 設定影格高度
     */
    public static final  int I_HEIGHT = 7;
    public static final  int I_CSP = 8;
    public static final  int I_BITDEPTH = 9;
    public static final  int I_LEVEL_IDC = 10;
    public static final  int I_FRAME_TOTAL = 11;
    public static final  int I_NAL_HRD = 12;
    public static final  int I_FRAME_REFERENCE = 13;
    public static final  int I_DPB_SIZE = 14;
    public static final  int I_KEYINT_MAX = 15;
    public static final  int I_KEYINT_MIN = 16;
    public static final  int I_SECNECUT_THRESHOLD = 17;
    public static final  int B_INTRA_REFRESH = 18;
    public static final  int I_BFRAME = 19;
    public static final  int I_BFRAME_ADAPTIVE = 20;
    public static final  int I_BFRAME_BIAS = 21;
    public static final  int I_BFRAME_PYRAMID = 22;
    public static final  int B_LIMIT_HIER_BREFS = 23;
    public static final  int B_OPEN_GOP = 24;

    public static final  int B_DEBLOCKING_FILTER = 25;
    public static final  int I_DEBLOCKING_FILTER_ALPHAC0 = 26;
    public static final  int I_DEBLOCKING_FILTER_BETA = 27;
    public static final  int B_CABAC = 28;
    public static final  int I_SVCMODE = 29;
    public static final  int I_CABAC_INIT_IDC = 30;
    public static final  int B_CONSTRAINED_INTRA = 31;

    public static final  int RC_I_RC_METHOD = 32;
    public static final  int RC_I_QP_CONSTANT = 33;
    public static final  int RC_I_QP_MIN = 34;
    public static final  int RC_I_QP_MAX = 35;
    public static final  int RC_I_QP_STEP = 36;
    public static final  int RC_I_BITRATE = 37;
    public static final  int RC_F_RF_CONSTANT = 38;
    public static final  int RC_F_RF_CONSTANT_MAX = 39;
    public static final  int RC_F_RATE_TOLERANCE = 40;
    public static final  int RC_I_VBV_MAX_BITRATE = 41;
    public static final  int RC_I_VBV_BUFFER_SIZE = 42;
    public static final  int RC_F_VBV_BUFFER_INIT = 43;

    public static final  int RC_F_IP_FACTOR = 44;
    public static final  int RC_F_PB_FACTOR = 45;
    public static final  int RC_B_FILTER = 46;
    public static final  int RC_I_AQ_MODE = 47;
    public static final  int RC_F_AQ_STRENGTH = 48;
    public static final  int RC_B_MB_TREE = 49;
    public static final  int RC_I_LOOKAHEAD = 50;
    public static final  int RC_F_QCOMPRESS = 51;
    public static final  int RC_F_QBLUR = 52;
    public static final  int RC_F_COMPLEXITY_BLUR = 53;
    public static final  int ANALYSE_I_SUBPEL_REFINE = 54;
    public static final  int ANALYSE_I_CHROMA_QP_OFFSET = 55;
    public static final  int I_FPS_NUM = 56;
    public static final  int ANALYSE_I_PSY = 57;
    public static final  int ANALYSE_B_WEIGHTED_BIPRED = 58;
    public static final  int ANALYSE_I_WEIGHTED_PRED = 59;
    public static final  int ANALYSE_B_CHROMA_ME = 60;
    public static final  int ANALYSE_B_DCT_DECIMATE = 61;
    public static final  int ANALYSE_I_ME_METHOD = 62;

    /**
     * CPU shares the value 0 with DIA, and neither clashes with a key, because keys start at 1.
     */
    public static final  int CPU = 0;
    // Motion estimation method values
    public static final  int DIA = 0;
    public static final  int HEX = 1;
    public static final  int UMH = 2;
    public static final  int ESA = 3;
    public static final  int TESA = 4;
    /**
     * No Java code here assigns this; it holds whatever nativeSetUp stores, and getNativePtr
     * passes it on to the encoder.
     */
    private long mNativeContext;

    @Override
    public int getEncoderConfigType() {
        return mEncoderType;
    }

    @Override
    public long getNativePtr() {
        return mNativeContext;
    }

    public SSZMediaS264EncoderConfig() {
        nativeSetUp();
        mEncoderType = 0;
    }

    /**
     * nativeFinalize runs when the object is collected, even if release was never called;
     * super.finalize still runs when it throws.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            nativeFinalize();
        } finally {
            super.finalize();
        }
    }

    private native void nativeSetUp();

    public native void nativeFinalize();

    @Override
    public void release() {
        nativeRelease();
    }

    private native void nativeRelease();

    public native void setPreset(String value);

    public native void setTune(String value);

    public native void setProfile(String value);

    /**
     * The key and value go through unchanged, and the Java side checks neither the key nor the
     * range of the value.
     */
    public native void setInteger(int key, int value);

    public native void setFloat(int key, float value);

}
