package com.dalveren.sz.mediasdk.event;

import com.dalveren.sz.mediasdk.data.MusicInfo;

/** A music page asks to preview (trim) this track. */
public class MusicLoadingEvent {
    public final MusicInfo musicInfo;

    public MusicLoadingEvent(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }
}
