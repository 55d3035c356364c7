/*
 * Exposes a parent Nestable and a StringDescribable content for each node.
 */
package com.dalveren.react_lib.core;

public interface Nestable {

  Nestable getParent();

  StringDescribable getContent();
}
