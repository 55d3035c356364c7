package com.dalveren.react_lib.core;

import android.net.Uri;

import java.util.Map;

/**
 * Singleton UriHandler whose full source list comes from FallbackExtractors.createResources.
 * Per-URI resolution goes through UriHandlerDefaults with this instance passed in.
 */
public final class FallbackExtractorsProvider implements UriHandler {
   public static final FallbackExtractorsProvider INSTANCE = new FallbackExtractorsProvider();

   @Override
   public Resource[] resolveSources(Uri uri, Map headers) {
      return UriHandlerDefaults.resolveSources(this, uri, headers);
   }

   @Override
   public final Resource[] getAllSources() {
      return FallbackExtractors.createResources();
   }
}
