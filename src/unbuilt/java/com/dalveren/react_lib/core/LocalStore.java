/*
 * Storage for SessionState entries keyed by TransportContext, meant to be used off the main thread
 * and closed when finished. find returns null when no entry matches, and cleanUp returns an int
 * count.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.Closeable;

@WorkerThread
public interface LocalStore extends Closeable {
  Iterable<TransportContext> getAllKeys();

  Iterable<SessionState> getEntries(TransportContext transportContext);

  @Nullable
  SessionState find(TransportContext transportContext, SettingsSnapshot config);

  long getTimestamp(TransportContext transportContext);

  void setExpiry(TransportContext transportInfo, long value);

  void insertEntries(Iterable<SessionState> evtDatas);

  void deleteEntries(Iterable<SessionState> evtDatas);

  int cleanUp();

  boolean contains(TransportContext transportContext);
}
