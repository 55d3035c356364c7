package com.dalveren.react_lib.core;

import android.media.MediaCodecInfo.CodecProfileLevel;

/** AVC profile/level for the recorder's codec profile setting: 1 baseline, 2 main, 3 high. */
public final class CodecProfileUtils {
    public static int getProfile(int codecProfile) {
        return codecProfile == 3 ? CodecProfileLevel.AVCProfileHigh
                : codecProfile == 2 ? CodecProfileLevel.AVCProfileMain : CodecProfileLevel.AVCProfileBaseline;
    }

    public static int getLevel(int codecProfile) {
        return codecProfile == 3 ? CodecProfileLevel.AVCLevel4 : CodecProfileLevel.AVCLevel31;
    }
}
