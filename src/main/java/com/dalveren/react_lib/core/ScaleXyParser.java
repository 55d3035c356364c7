/*
 * Reads two numbers, bare or wrapped in a JSON array, into a FloatSize, treating them as
 * percentages multiplied by the given scale.
 */
package com.dalveren.react_lib.core;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ScaleXyParser implements ValueParser<FloatSize> {
  public static final ScaleXyParser INSTANCE = new ScaleXyParser();

  @Override public FloatSize parse(JsonReader reader, float scale) throws IOException {
    boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
    if (isArray) {
      reader.beginArray();
    }
    float sx = (float) reader.nextDouble();
    float sy = (float) reader.nextDouble();
    // Skips entries beyond the first two so endArray finds the array's end.
    while (reader.hasNext()) {
      reader.skipValue();
    }
    if (isArray) {
      reader.endArray();
    }
    // For example, 50 and 200 at scale 1 give 0.5 and 2.0.
    return new FloatSize(sx / 100f * scale, sy / 100f * scale);
  }
}
