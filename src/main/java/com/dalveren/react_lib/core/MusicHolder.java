/*
 * Pairs a MusicInfo with an int position in two mutable public fields.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.mediasdk.data.MusicInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MusicHolder {
    public MusicInfo musicInfo;
    public int position;
    /**
     * With SOURCE retention, PlayOption disappears after compiling; only its constants 1 and 2 are
     * inlined where used.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayOption {
        int OPTION_ONE = 1;
        int OPTION_TWO = 2;
    }

    public MusicHolder(MusicInfo musicInfo, int position) {
        this.musicInfo = musicInfo;
        this.position = position;

    }
}
