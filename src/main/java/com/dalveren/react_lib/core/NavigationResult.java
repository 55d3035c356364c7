/*
 * Exposes availability, handled status and a DownloadConfig state for a navigation outcome.
 */
package com.dalveren.react_lib.core;

public interface NavigationResult {

  boolean isAvailable();

  boolean isHandled();

  DownloadConfig getState();
}
