/*
 * Converts a string in both directions between a wrapped form and its unwrapped value.
 */
package com.dalveren.react_lib.core;

public interface NameFormat {

  String unwrap(String data);

  String wrap(String value);
}
