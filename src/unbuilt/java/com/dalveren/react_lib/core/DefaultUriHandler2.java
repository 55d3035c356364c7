/*
 * Shared UriHandler whose getAllSources returns DefaultResources.createAll() and whose
 * resolveSources passes itself, the URI and map to UriHandlerDefaults.
 */
package com.dalveren.react_lib.core;

import android.net.Uri;

import java.util.Map;

public final class DefaultUriHandler2 implements UriHandler {
    public static final DefaultUriHandler2 INSTANCE = new DefaultUriHandler2();

    @Override
    public final Resource[] getAllSources() {
        return DefaultResources.createAll();
    }

    @Override
    public Resource[] resolveSources(Uri uri, Map map) {
        return UriHandlerDefaults.resolveSources(this, uri, map);
    }
}
