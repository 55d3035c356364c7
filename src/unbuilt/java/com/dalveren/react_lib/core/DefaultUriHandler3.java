/*
 * Shared resolver instance that hands per-URI extractor lookup to UriResolverHelper, passing
 * itself, and returns the default extractor set from DefaultResources.
 */
package com.dalveren.react_lib.core;

import android.net.Uri;

import java.util.Map;

public final class DefaultUriHandler3 implements ResourceResolver {
    public static final DefaultUriHandler3 INSTANCE = new DefaultUriHandler3();

    @Override
    public Extractor[] resolveSources(Uri uri, Map map) {
        return UriResolverHelper.resolveSources(this, uri, map);
    }

    @Override
    public final Extractor[] getAllSources() {
        return DefaultResources.getAllSources();
    }
}
