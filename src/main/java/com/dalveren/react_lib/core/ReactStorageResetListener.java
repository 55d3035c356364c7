/*
 * Handles StorageCmdHandler's clear callback by writing an empty string over the React update key
 * in multi-process storage.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.react.multi.MultiBundleUtils;

public class ReactStorageResetListener implements StorageCmdHandler.Callback {

  @Override
  public void clearReactUpdateStorage() {
    // clear
    MultiProcessStorage.getInstance().putString(MultiBundleUtils.getReactUpdateStorageKey(), "");
  }
}
