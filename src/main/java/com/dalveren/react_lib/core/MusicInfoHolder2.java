/*
 * Wraps one MusicInfo in a public mutable field so holders can swap it later.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.mediasdk.data.MusicInfo;

public class MusicInfoHolder2 {
    public MusicInfo musicInfo;

    public MusicInfoHolder2(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }
}
