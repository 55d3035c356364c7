package com.dalveren.videorecorder.report.entity;

/** Outcome of one transcode run, as the transcode report sends it. */
public class SSZTranscodeParams {
    private int resultCode, resultSubCode, videoWidth, videoHeight, videoFps, videoBitrate;
    private int audioSampleRate, audioBitrate, audioChannel;
    private long videoDuration;
    private String decodeType, encodeType, encodeDatatype;
    private boolean switchEncode;

    public int getResultCode() { return resultCode; }
    public void setResultCode(int v) { resultCode = v; }
    public int getResultSubCode() { return resultSubCode; }
    public void setResultSubCode(int v) { resultSubCode = v; }
    public long getVideoDuration() { return videoDuration; }
    public void setVideoDuration(long v) { videoDuration = v; }
    public int getVideoWidth() { return videoWidth; }
    public void setVideoWidth(int v) { videoWidth = v; }
    public int getVideoHeight() { return videoHeight; }
    public void setVideoHeight(int v) { videoHeight = v; }
    public int getVideoFps() { return videoFps; }
    public void setVideoFps(int v) { videoFps = v; }
    public int getVideoBitrate() { return videoBitrate; }
    public void setVideoBitrate(int v) { videoBitrate = v; }
    public String getDecodeType() { return decodeType; }
    public void setDecodeType(String v) { decodeType = v; }
    public String getEncodeType() { return encodeType; }
    public void setEncodeType(String v) { encodeType = v; }
    public String getEncodeDatatype() { return encodeDatatype; }
    public void setEncodeDatatype(String v) { encodeDatatype = v; }
    public boolean isSwitchEncode() { return switchEncode; }
    public int getAudioSampleRate() { return audioSampleRate; }
    public void setAudioSampleRate(int v) { audioSampleRate = v; }
    public int getAudioBitrate() { return audioBitrate; }
    public void setAudioBitrate(int v) { audioBitrate = v; }
    public int getAudioChannel() { return audioChannel; }
    public void setAudioChannel(int v) { audioChannel = v; }
}
