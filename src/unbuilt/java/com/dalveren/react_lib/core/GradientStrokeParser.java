/*
 * Reads the fields of one gradient stroke from a Lottie JSON object into a GradientStroke. It
 * starts after the caller has opened the object and stops at its last field without closing it.
 * Each key is matched through a JsonReader.Options table and dispatched by index, and unknown keys
 * are skipped. Nested objects for the gradient and the dash list are read in full here, and
 * opacity defaults to a constant 100 when absent.
 */
package com.dalveren.react_lib.core;

import com.airbnb.lottie.model.content.GradientStroke;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GradientStrokeParser {

  /**
   * A key's position in this list is its case number in parse, so reordering keys changes what
   * each case reads.
   */
  public static final JsonReader.Options NAMES = JsonReader.Options.of(
      "nm", "g", "o", "t", "s", "e", "w", "lc", "lj", "ml", "hd", "d");
  public static final JsonReader.Options GRADIENT_NAMES = JsonReader.Options.of("p", "k");
  public static final JsonReader.Options INNER_NAMES = JsonReader.Options.of("n", "v");

  public static GradientStroke parse(JsonReader reader, AnimatableTransform transform)
      throws IOException {
    String name = null;
    GradientType gradientType = null;
    AnimatableGradientColorValue gradientColor = null;
    AnimatableIntegerValue opacity = null;
    PointKeyframeAnimation startPoint = null;
    PointKeyframeAnimation endPoint = null;
    AnimatableColorValue width = null;
    ShapeStroke.LineCapType lineCapType = null;
    ShapeStroke.LineJoinType lineJoinType = null;
    float miterLimit = 0;
    boolean hidden = false;

    List<AnimatableColorValue> dashPatternValues = new ArrayList<>();
    AnimatableColorValue offset = null;
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          // Stays -1 unless p is read before k, and that count is what parseGradientColor
          // receives.
          int numColors = -1;
          reader.beginObject();
          while (reader.hasNext()) {
            switch (reader.selectName(GRADIENT_NAMES)) {
              case 0:
                numColors = reader.nextInt();
                break;
              case 1:
                gradientColor = AnimatableValueParser.parseGradientColor(reader, transform, numColors);
                break;
              default:
                reader.skipName();
                reader.skipValue();
            }
          }
          reader.endObject();
          break;
        case 2:
          opacity = AnimatableValueParser.parseInteger(reader, transform);
          break;
        case 3:
          // Only 1 means linear; every other integer selects radial.
          gradientType = reader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
          break;
        case 4:
          startPoint = AnimatableValueParser.parsePoint(reader, transform);
          break;
        case 5:
          endPoint = AnimatableValueParser.parsePoint(reader, transform);
          break;
        case 6:
          width = AnimatableValueParser.parseColorValue(reader, transform);
          break;
        case 7:
          // The JSON values start at 1, so 1 picks the first constant; 0 or a value past the last
          // constant throws ArrayIndexOutOfBoundsException.
          lineCapType =  ShapeStroke.LineCapType.values()[reader.nextInt() - 1];
          break;
        case 8:
          lineJoinType = ShapeStroke.LineJoinType.values()[reader.nextInt() - 1];
          break;
        case 9:
          miterLimit = (float)  reader.nextDouble();
          break;
        case 10:
          hidden = reader.nextBoolean();
          break;
        case 11:
          reader.beginArray();
          while (reader.hasNext()) {
            reader.beginObject();
            String n = null;
            AnimatableColorValue v = null;
            while (reader.hasNext()) {
              switch (reader.selectName(INNER_NAMES)) {
                case 0:
                  n = reader.nextString();
                  break;
                case 1:
                  v = AnimatableValueParser.parseColorValue(reader, transform);
                  break;
                default:
                  reader.skipName();
                  reader.skipValue();
                  break;
              }
            }
            reader.endObject();
            // o sets the offset; d and g both add a dash value and mark the transform; entries
            // with any other name are read and dropped. An entry with no n key leaves n null and
            // throws NullPointerException here.
            if (n.equals("o")) {
              offset = v;
            } else if (n.equals("d") || n.equals("g")) {
              transform.setHasDashPattern(true);
              dashPatternValues.add(v);
            }
          }
          reader.endArray();
          // A lone dash value is repeated, so [d] becomes [d, d].
          if (dashPatternValues.size() == 1) {
            dashPatternValues.add(dashPatternValues.get(0));
          }
          break;
        default:
          // selectName returns -1 without consuming an unmatched name, so the name and its value
          // are both skipped.
          reader.skipName();
          reader.skipValue();
      }
    }

    // A missing o key gives a single keyframe of 100.
    if (opacity == null) {
      opacity =
          new AnimatableIntegerValue(Collections.singletonList(new Keyframe<>(100)));
    }

    return new GradientStroke(name, gradientType, gradientColor, opacity, startPoint,
        endPoint, width, lineCapType, lineJoinType, miterLimit, dashPatternValues, offset, hidden);
  }
}
