package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.sz.mediasdk.config.SSZMediaCameraConfig;

public class PushConfigFactory {

    @NonNull
    public static CameraConfig buildCameraConfig(SSZMediaCameraConfig config) {
        CameraConfig configInfo = new CameraConfig();
        configInfo.setCodecProfile(1);
        configInfo.setAudioEnabled(config != null && config.getCameraFacing() == 1);
        configInfo.setHighQuality(true);
        configInfo.setVideoEnabled(true);
        configInfo.setVideoBitrate(2000);
        configInfo.setFrameRate(25);
        configInfo.setVideoFrameRate(25);
        configInfo.setChannelMode(2);
        return configInfo;
    }

    @NonNull
    public static LogConfig createLogConfig(Context context,String userID) {
        LogConfig logConfig = new LogConfig(context);

        // Logs go under the per-user directory, e.g. <dir>/SSZVideoPush/log.
        logConfig.setLogPath(MediaCachePaths.getDirPath(context, userID) + "/SSZVideoPush" + "/log");
        logConfig.setConfig(buildCameraConfig(null));
        return logConfig;
    }

    @NonNull
    public static LogConfig createLogConfigWithCamera(Context context, String userID, SSZMediaCameraConfig config) {
        LogConfig logConfig = new LogConfig(context);
        logConfig.setLogPath(MediaCachePaths.getDirPath(context, userID) + "/SSZVideoPush" + "/log");
        logConfig.setConfig(buildCameraConfig(config));
        return logConfig;
    }
}
