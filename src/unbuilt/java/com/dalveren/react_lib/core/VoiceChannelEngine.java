/*
 * Contract of a voice-channel engine: lifecycle through init, unInit and isInitialized; settings
 * such as trace id, token, encryption parameters and mobile-network use; joining and leaving
 * channels; microphone, speaker, volume and output routing; pause and resume; listener
 * registration; network-quality probing; and a channel user list request. Commands return a
 * non-null ResultCode, while the is- and get- queries return plain values and listener methods
 * return nothing.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

public interface VoiceChannelEngine {


    @NotNull ResultCode init(@NotNull EngineConfig config);

    @NotNull ResultCode unInit();

    boolean isInitialized();

    @NotNull ResultCode setConfig(@NotNull ConfigOptions options);

    @NotNull ResultCode setTraceId(@NotNull String traceId);

    @NotNull ResultCode setToken(@NotNull ChannelToken token);

    @NotNull String getSdkInfo();

    @NotNull ResultCode setEncryptParams(@NotNull EncryptParams params);

    @NotNull ResultCode leaveChannelAll();

    @NotNull ResultCode setUseMobileNetworkEnabled(boolean enabled);

    boolean isUseMobileNetworkEnabled();

    @NotNull ResultCode joinChannelSingleMode(@NotNull ChannelOptions options);

    boolean isInChannel(@NotNull String channelId);

    @NotNull ResultCode setMicrophoneMute(boolean mute);

    boolean isMicrophoneMute();

    @NotNull ResultCode setSpeakerMute(boolean mute);

    boolean isSpeakerMute();

    @NotNull ResultCode setVolume(int volume);

    int getVolume();

    @NotNull ResultCode setOutputToSpeaker(boolean toSpeaker);

    @NotNull ResultCode pauseChannel();

    @NotNull ResultCode resumeChannel();

    void addListener(@NotNull VoiceListener listener);

    void removeListener(@NotNull VoiceListener listener);

    @NotNull ResultCode detectNetworkQuality(@NotNull NetworkProbeConfig config);

    @NotNull ResultCode stopDetectNetworkQuality();

    @NotNull ResultCode setAutoSendStatus(boolean autoSend);

    @NotNull ResultCode getChannelUserList(@NotNull ChannelRequest request);
}
