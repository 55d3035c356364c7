/*
 * Reads a color from JSON as three or four numbers, optionally wrapped in an array, and packs it
 * into an ARGB int; INSTANCE is one shared parser.
 */
package com.dalveren.react_lib.core;

import android.graphics.Color;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ColorParser implements ValueParser<Integer> {
    public static final ColorParser INSTANCE = new ColorParser();

    @Override
    public Integer parse(JsonReader reader, float scale) throws IOException {
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        double r = reader.nextDouble();
        double g = reader.nextDouble();
        double b = reader.nextDouble();
        double a = 1.0D;
        if (reader.peek() == JsonReader.Token.NUMBER) {
            a = reader.nextDouble();
        }
        if (isArray) {
            reader.endArray();
        }
        // Components all at most 1 are treated as 0–1 fractions and scaled to 0–255, e.g. (1, 0.5,
        // 0) becomes (255, 127.5, 0), which the casts truncate to (255, 127, 0).
        if (r <= 1.0D && g <= 1.0D && b <= 1.0D) {
            r *= 255.0D;
            g *= 255.0D;
            b *= 255.0D;
            if (a <= 1.0D) {
                a *= 255.0D;
            }
        }

        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }
}
