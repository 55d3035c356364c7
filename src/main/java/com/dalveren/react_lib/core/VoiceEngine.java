/*
 * Contract for a call engine. It covers engine creation and teardown, client role, joining and
 * leaving channels, login, media relay, network-quality probing, remote audio muting, speaker
 * output and video encoder settings. Most operations report their outcome as an ApiResult2, and
 * stats and event listeners are registered through separate add and remove methods.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import com.dalveren.internetcall.UserRole;
import com.dalveren.internetcall.listener.InternetCallListener;
import com.dalveren.internetcall.listener.InternetCallStateChangeListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface VoiceEngine {

    @NotNull
    ApiResult2 createEngine(@NotNull Context context);

    @NotNull
    ApiResult2 destroyEngine();

    @NotNull
    ApiResult2 setClientRole(int role);

    @NotNull
    ApiResult2 joinChannel(@NotNull String token, long uid);

    @NotNull
    ApiResult2 leaveChannel();

    /**
     * Both the user id and the token may be null here.
     */
    @NotNull
    ApiResult2 login(@Nullable2 String userId, @Nullable2 String token, int type);

    boolean isPublishing();

    /**
     * Takes a single token and also an optional token list, which may be null, along with a
     * region, a video permission flag and a mode code.
     */
    @NotNull
    ApiResult2 joinLive(
            @NotNull Context context,
            @NotNull String token,
            @NotNull String appId,
            int uid,
            @NotNull String region,
            boolean hasPermissionToGetVideo,
            @Nullable2 List<String> tokens,
            int mode
    );

    /**
     * The destination channel name may be null, but both the source and destination tokens are
     * required.
     */
    @NotNull
    ApiResult2 startMediaRelay(
            @NotNull Context context,
            int srcChannelId,
            @NotNull String appId,
            @NotNull String srcToken,
            @Nullable2 String dstChannelName,
            @NotNull String dstToken
    );

    @NotNull
    ApiResult2 joinWithUser(
            @NotNull Context context,
            @NotNull String token,
            @NotNull String appId,
            @NotNull UserRole userRole
    );

    @NotNull
    ApiResult2 startDetectNetworkQuality();

    @NotNull
    ApiResult2 stopDetectNetworkQuality();

    @NotNull
    ApiResult2 muteRemoteAudio(int agoraUid);

    @NotNull
    ApiResult2 setOutputToSpeaker(boolean enable);

    /**
     * The height comes before the width in the parameter order.
     */
    @NotNull
    ApiResult2 setVideoEncoderConfig(int height, int width, int bitrate, int frameRate);

    void addStatsListener(@NotNull InternetCallStateChangeListener listener);

    void removeStatsListener(@NotNull InternetCallStateChangeListener listener);

    void addEventListener(@NotNull InternetCallListener listener);

    void removeEventListener(@NotNull InternetCallListener listener);

    /**
     * Membership is checked by token.
     */
    boolean isInChannel(@NotNull String token);

    void setTraceId(@NotNull String traceId);

}
