/*
 * Supplies Extractor arrays: either all sources, or those chosen for a Uri and a string-list map.
 * DEFAULT is a shared instance.
 */
package com.dalveren.react_lib.core;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public interface ResourceResolver {
    public static final ResourceResolver DEFAULT = DefaultResourceResolver.INSTANCE;

    Extractor[] getAllSources();

    Extractor[] resolveSources(Uri uri, Map<String, List<String>> map);
}
