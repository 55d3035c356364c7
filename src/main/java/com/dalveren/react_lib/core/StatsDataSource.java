package com.dalveren.react_lib.core;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Wraps another {@link DataSource}, adding the ability to collect statistics.
 *
 * <p>Values of interest include:
 *
 * <ul>
 *   <li>The number of bytes read. Call {@link #getBytesRead()} to access this value.
 *   <li>The uri from which data was last read for the purpose of redirect resolution. Call {@link
 *       #getLastUri()} to access this value.
 *   <li>HTTP headers for the last opened connection (in the case of HTTP). Call {@link
 *       #getLastResponseHeaders()} to access this value.
 * </ul>
 */
public final class StatsDataSource implements DataSource {

    public final DataSource upstream;

    /**
     * Accumulates across every open and read until resetBytesRead; closing or reopening does not
     * clear it.
     */
    public long bytesRead;
    public @Nullable
    Uri uri;
    @Nullable public Map<String, List<String>> responseHeaders;

    public StatsDataSource(DataSource upstream) {
        // The upstream must be non-null; the wrapper delegates every call to it.
        this.upstream = Assertions.checkNotNull(upstream);
        uri = Uri.EMPTY;
        responseHeaders = Collections.emptyMap();
    }

    /** Resets the number of bytes read as returned by {@link #getBytesRead()} to 0. */
    public void resetBytesRead() {
        bytesRead = 0;
    }

    /** Returns the number of bytes that have been read since the last call to {@link #resetBytesRead}. */
    public long getBytesRead() {
        return bytesRead;
    }

    /**
     * Returns the {@link Uri} from which data was last read for the purpose of redirect resolution.
     */
    public @Nullable Uri getLastUri() {
        return uri;
    }

    /**
     * Returns the response headers associated with the last successfully opened {@link DataSpec}, if
     * the dataSource is an HTTP data source, and an empty map otherwise.
     */
    public @Nullable Map<String, List<String>> getLastResponseHeaders() {
        return responseHeaders;
    }

    // DataSource implementation.

    @Override
    public void addTransferListener(TransferListener transferListener) {
        Assertions.checkNotNull(transferListener);
        upstream.addTransferListener(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        // Defaults in case upstream.open throws.
        this.uri = dataSpec.uri;
        this.responseHeaders = Collections.emptyMap();
        long result = upstream.open(dataSpec);
        // After a successful open, the upstream's uri replaces the requested one, reflecting any
        // redirect. A null uri from upstream here throws.
        this.uri = Assertions.checkNotNull(getUri());
        this.responseHeaders = getResponseHeaders();
        return result;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        int bytesRead = upstream.read(buffer, offset, readLength);
        // -1 marks the end of input.
        if (bytesRead != -1) {
            // Summed into a long, so a long run of int-sized reads does not overflow.
            this.bytesRead += bytesRead;
        }
        return bytesRead;
    }

    @Override
    public @Nullable Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public void close() throws IOException {
        // The uri and headers are kept after close, so they stay readable once the stream ends.
        upstream.close();
    }
}
