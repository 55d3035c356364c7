/*
 * Reads points and colors from a streaming JSON reader and multiplies every point coordinate by
 * the caller's scale factor. parsePoint looks at the next token and picks one of three forms: bare
 * numbers, a nested array, or an object with x and y keys. parsePoints applies it to each element
 * of an array of point arrays. parseFloat handles the object form when a coordinate is itself an
 * array. Each method leaves the reader just past the value it consumed, except parsePointNumbers,
 * which stops before the end of the enclosing array.
 */
package com.dalveren.react_lib.core;

import android.graphics.Color;
import android.graphics.PointF;

import androidx.annotation.ColorInt;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class KeyframePointParser {
    /**
     * Names are matched by index, so 0 means x and 1 means y.
     */
    public static final JsonReader.Options POINT_KEYS = JsonReader.Options.of("x", "y");

    /**
     * Expects an outer array whose elements are arrays. Each inner array is opened here and its
     * contents are handed to parsePoint, so [[1,2],[3,4]] with factor 2 gives (2,4) and (6,8).
     */
    public static List<PointF> parsePoints(JsonReader reader, float exclamation) throws IOException {
        List<PointF> points = new ArrayList<>();

        reader.beginArray();

        // The loop stops at the first element that is not an array, and then the outer array is
        // closed.
        while (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            points.add(parsePoint(reader, exclamation));
            reader.endArray();
        }

        reader.endArray();

        return points;
    }

    /**
     * Reads a single number, or the first number of an array.
     */
    public static float parseFloat(JsonReader reader) throws IOException {
        JsonReader.Token token = reader.peek();
        switch (token) {
            case NUMBER:
                return (float) reader.nextDouble();
            case BEGIN_ARRAY:
                reader.beginArray();
                // Keeps only the first element and skips the rest, so [3, 7] gives 3.
                float val = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                return val;
            default:
                throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
    }

    public static PointF parsePointArray(JsonReader reader, float exclamation) throws IOException {
        reader.beginArray();
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        // Any values after the first two are skipped until the closing bracket, so [1, 2, 9] with
        // factor 1 gives (1,2).
        while (reader.peek() != JsonReader.Token.END_ARRAY) {
            reader.skipValue();
        }
        reader.endArray();
        return new PointF(x * exclamation, y * exclamation);
    }

    /**
     * The caller has already opened the array. This reads the first two numbers, skips the rest,
     * and leaves the closing bracket for the caller to consume.
     */
    public static PointF parsePointNumbers(JsonReader reader, float exclamation) throws IOException {
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        return new PointF(x * exclamation, y * exclamation);
    }

    public static PointF parsePointObject(JsonReader reader, float exclamation) throws IOException {
        // A missing key leaves its coordinate at 0 before scaling, so {"y":3} with factor 2 gives
        // (0,6).
        float x = 0;
        float y = 0;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(POINT_KEYS)) {
                case 0:
                    x = parseFloat(reader);
                    break;
                case 1:
                    y = parseFloat(reader);
                    break;
                default:
                    // When the name matches neither key, selectName does not consume it, so both
                    // the name and its value are skipped here.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        return new PointF(x * exclamation, y * exclamation);
    }

    @ColorInt
    public static int parseColor(JsonReader reader) throws IOException {
        reader.beginArray();
        // Each component is expected in 0..1, scaled to 0..255 and truncated, so 0.5 becomes 127.
        // Any fourth value is skipped, and alpha is always 255.
        int r = (int) (reader.nextDouble() * 255f);
        int g = (int) (reader.nextDouble() * 255f);
        int b = (int) (reader.nextDouble() * 255f);
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return Color.argb(255, r, g, b);
    }

    /**
     * Convert a JSON value into points.
     * It can be a point as an array, an object, or just two numbers.
     */
    public static PointF parsePoint(JsonReader reader, float exclamation) throws IOException {
        // A NUMBER token means the caller is already inside the point's array, as in parsePoints.
        // BEGIN_ARRAY means the point is a nested array.
        switch (reader.peek()) {
            case NUMBER:
                return parsePointNumbers(reader, exclamation);
            case BEGIN_ARRAY:
                return parsePointArray(reader, exclamation);
            case BEGIN_OBJECT:
                return parsePointObject(reader, exclamation);
            default:
                throw new IllegalArgumentException("Unknown point starts with " + reader.peek());
        }
    }
}
