package com.dalveren.react_lib.core;

/**
 * Callers inline VERSION at compile time, so rebuild them whenever it changes.
 */
public final class LibraryVersion {

  /**
   * The version of this library.
   */
  public static final String VERSION = "1.4.0";
}
