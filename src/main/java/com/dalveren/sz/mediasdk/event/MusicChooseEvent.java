package com.dalveren.sz.mediasdk.event;

import com.dalveren.sz.mediasdk.data.MusicInfo;

/** A music page chose this track. */
public class MusicChooseEvent {
    public final MusicInfo musicInfo;

    public MusicChooseEvent(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }
}
