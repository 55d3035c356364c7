/*
 * Adapts a UriMatcher to an androidx Predicate<Uri>. test delegates to
 * UriMatcherCompat.asPredicate and wraps the matcher again on every call.
 */
package com.dalveren.react_lib.core;

import android.content.UriMatcher;
import android.net.Uri;

import androidx.core.content.UriMatcherCompat;
import androidx.core.util.Predicate;

/** A {@link UriMatcher} backed predicate for URI patterns. */
public final class UriMatcherPredicate implements Predicate<Uri> {
  public final UriMatcher matcher;

  public UriMatcherPredicate(UriMatcher matcher) {
    this.matcher = matcher;
  }

  @Override
  public final boolean test(Uri uri) {
    return UriMatcherCompat.asPredicate(matcher).test(uri);
  }
}
