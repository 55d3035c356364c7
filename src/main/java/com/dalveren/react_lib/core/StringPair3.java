/*
 * Immutable pair of strings; toString joins them with a comma, so ("a", "b") gives "a, b".
 */
package com.dalveren.react_lib.core;

public final class StringPair3 {
  public final String first;
  public final String second;

  public StringPair3(String first, String second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public String toString() {
    return this.first + ", " + this.second;
  }
}
