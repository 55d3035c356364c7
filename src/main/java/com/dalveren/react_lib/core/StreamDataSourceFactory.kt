/*
 * Gives ExoPlayer the downloaded bytes for url: each new data source wraps the downloader's stream
 * for it in a ByteArrayDataSource.
 */
package com.dalveren.react_lib.core

import com.google.android.exoplayer2.upstream.ByteArrayDataSource
import com.google.android.exoplayer2.upstream.DataSource

internal class StreamDataSourceFactory(private val url: String) : DataSource.Factory {
    override fun createDataSource(): DataSource {
        return ByteArrayDataSource(AudioManagerProvider.downloader.getStream(url)!!)
    }
}
