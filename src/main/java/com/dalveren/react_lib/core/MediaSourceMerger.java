/*
 * Combines a varargs list of ExoPlayer media sources into one MediaSource.
 */
package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.source.MediaSource;

/**
 * 合并多个媒体资源
 */
public interface MediaSourceMerger {

    MediaSource merge(MediaSource... mediaSources);
}
