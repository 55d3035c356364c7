package com.dalveren.react_lib.core;

/**
 * Base callbacks of the web container's config (WebViewConfig): the container asks it to clear
 * the web cache when a page of its life had load errors.
 */
public interface AuthCallbackBase {
    void clearCache();
}
