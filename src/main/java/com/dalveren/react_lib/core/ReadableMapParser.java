/*
 * Turns a React Native parameter map into a list of recycler data items.
 */
package com.dalveren.react_lib.core;

import com.facebook.react.bridge.ReadableMap;

import java.util.List;

public interface ReadableMapParser {

  List<ReactRecyclerData> parse(ReadableMap params);
}
