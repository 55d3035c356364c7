/*
 * Glide-style image address built from either a URL or a string plus request headers, with lazily
 * cached derived forms. Equality and hashing use the raw URL string and the headers. getEncodedUrl
 * percent-encodes the string, and getUrl parses that encoded form. The digest uses the raw
 * string's UTF-8 bytes, so getCacheKey (encoded) and updateDigest (raw) can differ for the same
 * instance.
 */
package com.dalveren.react_lib.core;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.model.Headers;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;

public class ImageUrl extends  Object implements DigestWritable {
  public static final String SAFE_CHARS = "@#&=*+-_.,:!?()/~'%;$";

  public final Headers headers;
  @Nullable public volatile byte[] cacheKeyBytes;
  @Nullable public final URL originalUrl;
  @Nullable public final String stringUrl;
  @Nullable public URL parsedUrl;
  @Nullable public String encodedUrl;
  public int hashCodeCache;

  public ImageUrl(URL url) {
    this(url, Headers.DEFAULT);
  }

  public ImageUrl(String url) {
    this(url, Headers.DEFAULT);
  }

  /**
   * Exactly one of originalUrl and stringUrl is set; the URL constructors require a non-null URL,
   * and the string constructors require a non-empty string.
   */
  public ImageUrl(URL url, Headers headers) {
    originalUrl = NullChecks.checkNotNull(url);
    stringUrl = null;
    this.headers = NullChecks.checkNotNull(headers);
  }

  public ImageUrl(String url, Headers headers) {
    originalUrl = null;
    stringUrl = Preconditions.checkNotEmpty(url);
    this.headers = NullChecks.checkNotNull(headers);
  }


  public String toString() {
    return this.getUrlString();
  }

  public String getCacheKey() {
    return this.getEncodedUrl();
  }

  @Override
  public void updateDigest(@NonNull MessageDigest messageDigest) {
    messageDigest.update(this.getCacheKeyBytes());
  }

  public String getUrlString() {
    return this.stringUrl != null ? this.stringUrl : NullChecks.checkNotNull(this.originalUrl).toString();
  }

  public URL toUrl() throws MalformedURLException {
    return this.getUrl();
  }

  public Map<String, String> getHeaders() {
    return this.headers.getHeaders();
  }

  public boolean equals(Object o) {
    if (o instanceof ImageUrl) {
      ImageUrl other = (ImageUrl)o;
      if (this.getUrlString().equals(other.getUrlString()) && this.headers.equals(other.headers)) {
        return true;
      }
    }

    return false;
  }

  public int hashCode() {
    // Zero marks "not computed", so a hash that really is 0 is recomputed on every call.
    if (this.hashCodeCache == 0) {
      this.hashCodeCache = this.getUrlString().hashCode();
      this.hashCodeCache = 31 * this.hashCodeCache + this.headers.hashCode();
    }

    return this.hashCodeCache;
  }

  public final String getEncodedUrl() {
    if (TextUtils.isEmpty(encodedUrl)) {
      String unsafeStringUrl = TextUtils.isEmpty(stringUrl) ? NullChecks.checkNotNull(this.originalUrl).toString() : stringUrl;
      encodedUrl = Uri.encode(unsafeStringUrl, SAFE_CHARS);
    }

    return encodedUrl;
  }

  public final URL getUrl() throws MalformedURLException {
    if (parsedUrl == null) {
      // A MalformedURLException leaves parsedUrl null, so the next call retries parsing.
      parsedUrl = new URL(getEncodedUrl());
    }

    return parsedUrl;
  }

  public final byte[] getCacheKeyBytes() {
    if (cacheKeyBytes == null) {
      cacheKeyBytes = this.getUrlString().getBytes(UTF8_CHARSET);
    }

    return cacheKeyBytes;
  }
}
