/*
 * Builds push-stream settings. buildCameraConfig fills a CameraConfig with fixed codec, bitrate,
 * frame-rate and channel values. Both factory methods create a MediaPublisher, set its log path
 * under the per-user cache directory, and attach that config.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.sz.mediasdk.config.SSZMediaCameraConfig;

public class PushConfigFactory {

    @NonNull
    public static CameraConfig buildCameraConfig(SSZMediaCameraConfig config) {
        CameraConfig configInfo = new CameraConfig();
        configInfo.setCodecProfile(1);
        // Audio is on only for a non-null config whose camera facing is 1; createLogConfig passes
        // null, so its config always has audio off.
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
    public static MediaPublisher createLogConfig(Context context,String userID) {
        MediaPublisher logConfig = new MediaPublisher(context);

        // If getDirPath returned "/cache/u1", the log path would be "/cache/u1/SSZVideoPush/log".
        logConfig.setLogPath(MediaCachePaths.getDirPath(context, userID) + "/SSZVideoPush" + "/log");
        logConfig.setConfig(buildCameraConfig(null));
        return logConfig;
    }

    @NonNull
    public static MediaPublisher createLogConfigWithCamera(Context context, String userID, SSZMediaCameraConfig config) {
        MediaPublisher logConfig = new MediaPublisher(context);
        logConfig.setLogPath(MediaCachePaths.getDirPath(context, userID) + "/SSZVideoPush" + "/log");
        logConfig.setConfig(buildCameraConfig(config));
        return logConfig;
    }
}
