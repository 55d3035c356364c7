package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.upstream.DataSpec;

public final class CacheKeyUtil {
    static {
        // Reads the default factory so that its class is initialized.
        CacheKeyFactory cacheKeyFactory = CacheKeyFactory.DEFAULT;
    }

    /**
     * An explicit key wins, so specs sharing a key share a cache entry even with different URIs.
     */
    public static String getCacheKey(DataSpec dataSpec) {
        return dataSpec.key != null ? dataSpec.key : dataSpec.uri.toString();
    }
}
