/*
 * Mutable holder for one MusicInfo, set by the constructor and replaceable through the public
 * field.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.mediasdk.data.MusicInfo;

public class MusicInfoHolder3 {
    public MusicInfoHolder3(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }

    public MusicInfo musicInfo;
}
