/*
 * Exposes a name, a tag and a ConstantsProvider handler for T and C.
 */
package com.dalveren.react_lib.core;

public interface NamedResolver<T, C> {

  String getName();

  ConstantsProvider<T, C> getHandler();

  String getTag();
}
