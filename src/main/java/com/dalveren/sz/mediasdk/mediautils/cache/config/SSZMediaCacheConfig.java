package com.dalveren.sz.mediasdk.mediautils.cache.config;

/** Cache config as served by the media config endpoint (parsed with Gson, kept as given). */
public class SSZMediaCacheConfig {
}
