/*
 * Single-method interface that supplies a ContentInfo on request.
 */
package com.dalveren.react_lib.core;

public interface ValueProvider {
  ContentInfo getValue();
}
