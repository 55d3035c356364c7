/*
 * Singleton UriHandler whose full source list comes from DefaultExtractors.createResources.
 * Per-URI resolution goes through UriHandlerDefaults with this instance passed in.
 */
package com.dalveren.react_lib.core;

import android.net.Uri;

import java.util.Map;

public final class DefaultExtractorsProvider implements UriHandler {
   public static final DefaultExtractorsProvider INSTANCE = new DefaultExtractorsProvider();

   @Override
   public Resource[] resolveSources(Uri uri, Map headers) {
      return UriHandlerDefaults.resolveSources(this, uri, headers);
   }

   @Override
   public final Resource[] getAllSources() {
      return DefaultExtractors.createResources();
   }
}
