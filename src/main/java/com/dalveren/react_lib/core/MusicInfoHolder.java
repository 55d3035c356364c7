/*
 * Wraps one MusicInfo in a public field that callers may read or reassign.
 */
package com.dalveren.react_lib.core;

import com.dalveren.sz.mediasdk.data.MusicInfo;

public class MusicInfoHolder {

    public MusicInfo musicInfo;

    public MusicInfoHolder(MusicInfo info){
        musicInfo = info;
    }

}
