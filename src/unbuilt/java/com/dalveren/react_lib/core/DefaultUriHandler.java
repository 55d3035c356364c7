package com.dalveren.react_lib.core;

import android.net.Uri;

import java.util.Map;

public final class DefaultUriHandler implements UriHandler {
  /**
   * One shared instance.
   */
  public static final DefaultUriHandler INSTANCE = new DefaultUriHandler();

  /** Resolves sources for the given URI using the default handling. */
  @Override
  public Extractor[] resolveSources(Uri source, Map headers) {
    // Resolution is delegated to UriHandlerDefaults, with this handler passed in.
    return UriHandlerDefaults.resolveSources(this, source, headers);
  }

  /** Returns an array of default sources. */
  @Override
  public final Extractor[] getAllSources() {
    return DefaultSourceList.all();
  }
}
