/*
 * Ties a StickerManager to a ViewGroup container, taking the context from the manager once at
 * construction.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class ViewContainer {
  @NonNull
  public final StickerManager host;
  @NonNull
  public final Context context;
  public ViewGroup container;

  public ViewContainer(@NonNull StickerManager host, ViewGroup container) {
    this.context = host.context;
    this.container = container;
    this.host = host;
  }

  public ViewContainer(@NonNull StickerManager host) {
    this(host, null);
  }

  public ViewGroup getContainer() {
    // The container is looked up from host.host on first use and cached. If that lookup returns
    // null, the next call asks again.
    if (container == null) {
      container = host.host.getContainer();
    }
    return container;
  }
}
