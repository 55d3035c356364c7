package com.dalveren.sz.mediasdk.data;

/** The first audio track's format of a media file (MediaUtils4.getAudioMeta); 0 where the track lacks the key. */
public class MediaAudioMeta {
    private int audioBitrate;
    private int audioChannel;
    private int audioSampleRate;

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public void setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public int getAudioChannel() {
        return audioChannel;
    }

    public void setAudioChannel(int audioChannel) {
        this.audioChannel = audioChannel;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }
}
