/*
 * Classifies content URIs with the media authority as image or video by their path segments, and
 * checks a width and height against a 512 by 384 limit.
 */
package com.dalveren.react_lib.core;

import android.net.Uri;

public final class MediaUriUtils {
  public static final int MAX_WIDTH = 512;

  public static final int MAX_HEIGHT = 384;

  public static boolean isMediaUri(Uri uri) {
    return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
  }

  /**
   * Any media URI without a video path segment counts as an image, so segments external, images,
   * media give an image and external, video, media a video.
   */
  public static boolean isMediaImageUri(Uri uri) {
    return isMediaUri(uri) && !isVideoUri(uri);
  }

  public static boolean isMediaVideoUri(Uri uri) {
    return isMediaUri(uri) && isVideoUri(uri);
  }

  /** Whether both sizes are set and fit within MAX_WIDTH x MAX_HEIGHT. */
  public static boolean fitsMaxSize(int width, int height) {
    return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE
        && width <= MAX_WIDTH && height <= MAX_HEIGHT;
  }

  /**
   * Expects a non-null uri; isMediaImageUri and isMediaVideoUri reach it only after isMediaUri has
   * rejected null.
   */
  public static boolean isVideoUri(Uri uri) {
    return uri.getPathSegments().contains("video");
  }
}
