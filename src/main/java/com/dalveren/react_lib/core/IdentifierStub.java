/*
 * identifierOf ignores its argument and returns the same empty string for every input.
 */
package com.dalveren.react_lib.core;

public final class IdentifierStub {

  public static String identifierOf(Identifiable Identifiable) {
    return "";
  }
}
