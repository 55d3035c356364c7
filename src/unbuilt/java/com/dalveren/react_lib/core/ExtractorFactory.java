/*
 * Creates an Extractor2 for a media URI from its format, optional muxed caption formats, stream
 * options, response headers and input, and may throw IOException. DEFAULT is a shared
 * DefaultExtractorFactory.
 */
package com.dalveren.react_lib.core;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface ExtractorFactory {
    ExtractorFactory DEFAULT = new DefaultExtractorFactory();

    Extractor2 createExtractor(
            Uri uri,
            com.google.android.exoplayer2.m format,
            @Nullable List<com.google.android.exoplayer2.m> muxedCaptionFormats,
            StreamOptions streamOptions,
            Map<String, List<String>> responseHeaders,
            iz2 input,
            ErrorCallback5 errorCallback)
            throws IOException;
}
