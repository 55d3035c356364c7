/*
 * Parses one value of type V from a Lottie JsonReader, applying the given scale.
 */
package com.dalveren.react_lib.core;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public interface ValueParser<V> {
  V parse(JsonReader reader, float scale) throws IOException;
}
