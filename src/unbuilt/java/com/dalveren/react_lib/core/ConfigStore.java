/*
 * Read-only source of RegexPattern entries looked up by path name, with a readiness check.
 */
package com.dalveren.react_lib.core;

@ProcessingMarker
@KeepMarker
@BetaMarker
public interface ConfigStore {
  boolean isReady();
  RegexPattern getEntry(String pathName);
}
