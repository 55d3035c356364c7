/*
 * Declares seven getters through which an implementation hands out shared objects; the declared
 * return types, not the getter names, show what each one returns.
 */
package com.dalveren.react_lib.core;

public interface AppServices {

    com.google.android.exoplayer2.upstream.a.a_2 getDataSourceFactory();

    com.google.android.exoplayer2.source.l getMediaSourceFactory();

    AnalyticsListener getStorageService();

    BufferPolicy getSessionService();

    CacheProxy getCacheService();

    ResourceResolver getAccountService();

    RendererFactory getConfigService();

}
