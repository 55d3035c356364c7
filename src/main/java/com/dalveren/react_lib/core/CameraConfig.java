/*
 * Holds mutable audio and video capture settings as public fields, preset to defaults such as
 * 1280x720 video and 44100 Hz audio. Most setters store their value as given. The AAC profile and
 * channel mode setters clamp their input and derive a flag from it. The bitrate and buffer size
 * setters scale their input by 1024. toAudioFormat and toEncoderConfig read the current field
 * values into builder-made configs.
 */
package com.dalveren.react_lib.core;

public class CameraConfig {
    public String audioMimeType = "audio/mp4a-latm";
    public boolean aacLcProfile = true;
    public boolean mono = false;
    public int audioSampleRate = 44100;
    /**
     * Evaluates to 98304; the default video bitrate below works out to 1024000 and the buffer
     * sizes to 409600 and 1228800.
     */
    public int audioBitrate = 96 * 1024;
    public int audioChannels = 1;
    public String videoMimeType = "video/avc";
    public int videoWidth = 1280;
    public int videoHeight = 720;
    public int frameRate = 20;
    public int videoFps = 20;
    public int videoBitrate = 1000 * 1024;
    public int videoBufferSize = 400 * 1024;
    public int audioBufferSize = 1200 * 1024;
    public int iFrameInterval = 3;
    public int channelMode = 3;
    /**
     * 1 << 4 is 16, above the 8 that setAacProfile clamps to, so this default holds only until
     * that setter runs; aacLcProfile keeps its own default of true until then.
     */
    public int aacProfile = (1 << 4);

    public boolean audioEnabled = true;
    public boolean videoEnabled = true;
    public boolean highQuality = false;

    public boolean audioMuted = true;
    public int codecProfile = 1;

    public CameraConfig(){
    }

    /**
     * Clamps to 4..8 and then sets aacLcProfile true only for 4. For example, 2 becomes 4 with the
     * flag true, 6 stays 6 with the flag false, and 10 becomes 8 with the flag false.
     */
    public void setAacProfile(int profile) {
        if (profile < 4) profile = 4;
        if (profile > 8) profile = 8;
        this.aacProfile = profile;
        if (profile == 8)
            this.aacLcProfile = false;
        else if (profile == 4)
            this.aacLcProfile = true;
        else
            this.aacLcProfile = false;
    }

    /**
     * Out-of-range input maps to 3, not to the nearest bound, so -1 and 5 both become 3; mono ends
     * up true only for mode 0.
     */
    public void setChannelMode(int channelMode) {
        if (channelMode < 0) channelMode = 3;
        if (channelMode > 3) channelMode = 3;
        this.channelMode = channelMode;

        if (channelMode == 1)
            this.mono = false;
        else if (channelMode == 0)
            this.mono = true;
        else
            this.mono = false;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    /**
     * frameRate and videoFps are separate fields. getVideoFrameRate reads only videoFps, which
     * setVideoFrameRate sets.
     */
    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setVideoFrameRate(int frameRate) {
        this.videoFps = frameRate;
    }

    public void setAudioChannels(int audioChannels) {
        this.audioChannels = audioChannels;
    }

    /**
     * The input is multiplied by 1024, so 800 stores 819200; any input above 2097151 overflows int
     * and wraps negative.
     */
    public void setVideoBitrate(int vb) {
        this.videoBitrate = vb * 1024;
    }

    /**
     * Same scaling by 1024 as setVideoBitrate, with the same int overflow limit;
     * setAudioBufferSize below follows the same rule.
     */
    public void setVideoBufferSize(int vbs) {
        this.videoBufferSize = vbs * 1024;
    }

    public void setAudioBufferSize(int abs) {
        this.audioBufferSize = abs * 1024;
    }

    public void setIFrameInterval(int interval) {
        this.iFrameInterval = interval;
    }

    public void setCodecProfile(int profile) {
        this.codecProfile = profile;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public boolean isHighQuality() {
        return highQuality;
    }

    public void setHighQuality(boolean highQuality) {
        this.highQuality = highQuality;
    }

    public int getVideoWidth(){
        return this.videoWidth;
    }

    public int getVideoHeight() {
        return this.videoHeight;
    }

    public int getVideoFrameRate() {
        return this.videoFps;
    }

    public int getAudioSampleRate() {
        return this.audioSampleRate;
    }

    public int getAudioChannels() {
        return this.audioChannels;
    }

    public int getCodecProfile() {
        return this.codecProfile;
    }

    public void setAudioMuted(boolean mute){
        this.audioMuted = mute;
    }

    public boolean isAudioMuted() {
        return this.audioMuted;
    }

    /**
     * Passes bitrate, channel count, sample rate and the LC flag. mono, aacProfile and
     * audioMimeType are not passed, so the only effect of setAacProfile that reaches this config
     * is through aacLcProfile.
     */
    public AudioConfig toAudioFormat(){
        return new AudioConfig.Builder()
                .setBitrate(audioBitrate)
                .setChannelCount(audioChannels)
                .setSampleRate(audioSampleRate)
                .setAacLcProfile(aacLcProfile)
                .build();
    }

    public VideoEncodeConfig toEncoderConfig() {
        return new VideoEncodeConfig.Builder()
                .setBitRate(videoBitrate)
                .setProfileLevel(frameRate)
                .setFrameRate(iFrameInterval * frameRate)
                .setBFrames(videoHeight)
                .setMaxBitRate(audioBufferSize)
                .setRotation(channelMode)
                .setFrameHeight(videoWidth)
                .setStreamCount(CodecProfileUtils.getProfile(codecProfile))
                .setFrameWidth(CodecProfileUtils.getLevel(codecProfile))
                .build();
    }

}
