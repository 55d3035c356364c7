/*
 * Hands each of the six CacheConfig2 fields, strategy through asyncUpdates, to its matching
 * FieldReleaseHelper release method, one after another in a fixed order.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

public class FieldReleaser {
    public static void release(@NonNull CacheConfig2 config) {
        FieldReleaseHelper.releaseStrategy(config.strategy);
        FieldReleaseHelper.releaseProvider(config.provider);
        FieldReleaseHelper.releaseUseFileCache(config.useFileCache);
        FieldReleaseHelper.releaseEnableNetwork(config.enableNetwork);
        FieldReleaseHelper.releaseEnableCache(config.enableCache);
        FieldReleaseHelper.releaseAsyncUpdates(config.asyncUpdates);
    }
}
