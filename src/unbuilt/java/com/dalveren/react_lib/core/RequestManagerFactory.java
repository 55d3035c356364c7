/*
 * The factory RequestManagerRetriever uses to create request managers. Each call builds a new
 * ImageRequestManager from the Glide instance, the listeners, the monitor factory and the context
 * exactly as passed in.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;

public final class RequestManagerFactory implements RequestManagerRetriever.Factory {

  @NonNull
  @Override
  public RequestManager build(@NonNull com.bumptech.glide.Glide glide, @NonNull ResultListener manifestParser,
      @NonNull ListenerSetProvider connectivityMonitorFactory, @NonNull Context context) {
    return new ImageRequestManager(glide, manifestParser, connectivityMonitorFactory, context);
  }
}
