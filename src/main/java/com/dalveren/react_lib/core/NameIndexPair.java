/*
 * Immutable pairing of a name with an integer index, held in public final fields and implementing
 * Keyed.
 */
package com.dalveren.react_lib.core;

  public final class NameIndexPair implements Keyed {
    public final String    name;
    public final int       index;

    public NameIndexPair(String name, int index) {
      this.name = name;
      this.index = index;
    }
  }
