/*
 * A single-method contract that supplies a list of name strings.
 */
package com.dalveren.react_lib.core;

import java.util.List;

public interface NameSource {
  List<String> names();
}
