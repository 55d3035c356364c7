package com.dalveren.react_lib.core;

/**
 * Fetches a web resource for the web cache.
 */
public interface Downloader {
    ResourceResponse download(String url, String resourceName, long threshold);

    String getUserAgent();
}
