package com.dalveren.sz.mediasdk.event;

import com.dalveren.sz.mediasdk.data.MusicInfo;

/** A page changed a track's playing state; the other pages sync their rows. sourceType names the posting page. */
public class MusicChangeEvent {
    public final MusicInfo musicInfo;
    public final String sourceType;
    public final boolean resetIndex;

    public MusicChangeEvent(MusicInfo musicInfo, String sourceType, boolean resetIndex) {
        this.musicInfo = musicInfo;
        this.sourceType = sourceType;
        this.resetIndex = resetIndex;
    }
}
