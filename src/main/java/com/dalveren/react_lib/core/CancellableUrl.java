/*
 * A deprecated holder that pairs a URL with an optional Cancelable. cancel forwards to that handle
 * and does nothing without one, and getUrl turns a null or empty URL into "".
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

@Deprecated
public class CancellableUrl implements Cancelable {

  public String url;
  public Cancelable cancelable;

  public CancellableUrl(String url) {
    this(url, null);
  }

  public CancellableUrl(String url, Cancelable cancelable) {
    this.url = url;
    this.cancelable = cancelable;
  }

  @NonNull
  public String getUrl() {
    if (TextUtils.isEmpty(url)) {
      return "";
    }
    return url;
  }

  @Override
  public void cancel() {
    if (cancelable != null) {
      cancelable.cancel();
    }
  }
}
