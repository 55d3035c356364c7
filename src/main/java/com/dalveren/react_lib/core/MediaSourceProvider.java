/*
 * Supplies an ExoPlayer DataSource built for an integer host argument.
 */
package com.dalveren.react_lib.core;

public interface MediaSourceProvider {
    com.google.android.exoplayer2.upstream.DataSource createDataSource(int host);
}
