/*
 * Singleton resolver that returns the full extractor set from BitstreamSniffingExtractor. For a
 * given URI and map it passes the lookup, together with itself, to UriResolverHelper.
 */
package com.dalveren.react_lib.core;

import android.net.Uri;

import java.util.Map;

public final class DefaultUriHandlerFactory implements ResourceResolver {
    public static final DefaultUriHandlerFactory INSTANCE;

    static {
        INSTANCE = new DefaultUriHandlerFactory();
    }

    @Override
    public Extractor[] getAllSources() {
        return BitstreamSniffingExtractor.createExtractors();
    }

    @Override
    public Extractor[] resolveSources(Uri uri, Map map) {
        return UriResolverHelper.resolveSources(this, uri, map);
    }
}
