/*
 * Mutable pair of long values, input and output, with a readable toString.
 */
package com.dalveren.react_lib.core;

public class BindPair {

  public long input;
  public long output;

  public BindPair() {}

  @Override
  public String toString() {
    return "BindPair binding input " + this.input + " to output " + this.output;
  }
}
