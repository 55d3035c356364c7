package com.dalveren.react_lib.core;

import android.net.Uri;

import androidx.annotation.Nullable;

/** Utilities for reading redirect and content length metadata. */
public final class RedirectUtils {

  /**
   * Reads the redirect uri stored in the given {@link KeyValueMetadata}.
   *
   * @param metadata The metadata to read from.
   * @return The {@link Uri} to redirect to. {@code null} if no redirect uri is stored.
   */
  @Nullable
  public static Uri getRedirectUri(KeyValueMetadata metadata) {
    // A missing key gives null, so no redirect is reported.
    @Nullable String redirectLink = metadata.getString("exo_redir", null);
    @Nullable Uri redirectUri = null;
    if (redirectLink != null) {
      redirectUri = Uri.parse(redirectLink);
    }
    return redirectUri;
  }

  /**
   * Reads the content length stored in the given {@link KeyValueMetadata}.
   *
   * @param metadata The metadata to read from.
   * @return The content length, or -1 if none is stored.
   */
  public static long getContentLength(KeyValueMetadata metadata) {
    // -1 means unknown length; a missing key and a stored -1 read the same.
    return metadata.getLong("exo_len", -1L);
  }
}
