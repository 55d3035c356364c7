/*
 * Static helpers for source extractors: one returns all sources the resolver reports, ignoring the
 * uri and headers; the other returns a new empty array.
 */
package com.dalveren.react_lib.core;

import android.net.Uri;

import java.util.Map;

public final class UriResolverHelper {
    static {
        // Reading the default resolver initializes ResourceResolver.
        ResourceResolver resolver = ResourceResolver.DEFAULT;
    }

    public static SourceExtractor[] resolveSources(ResourceResolver resolver, Uri uri, Map headers) {
        return resolver.getAllSources();
    }

    public static SourceExtractor[] emptySources() {
        return new SourceExtractor[0];
    }
}
