/*
 * Reads one gradient fill object from a Lottie JSON stream and builds a GradientFillShape from it.
 * parse loops over the properties of an object the caller has already opened. It matches each name
 * against PROPERTY_NAMES by index, hands animated values to AnimatableValueReader, and skips
 * unknown names. Missing properties keep their starting values, except opacity, which defaults to
 * a constant 100.
 */
package com.dalveren.react_lib.core;

import android.graphics.Path;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.Collections;

public class GradientFillParser {
  /**
   * The switch in parse depends on this order: index 0 is the name, 1 the gradient colors, 2
   * opacity, 3 type, 4 start point, 5 end point, 6 fill rule and 7 hidden.
   */
  public static final JsonReader.Options PROPERTY_NAMES = JsonReader.Options.of(
      "nm", "g", "o", "t", "s", "e", "r", "hd");

  public static final JsonReader.Options POINT_PROPERTY_NAMES = JsonReader.Options.of("p", "k");

  public static GradientFillShape parse(JsonReader reader, AnimationComposition composition) throws IOException {
    String name = null;
    GradientColorSource color = null;
    PointKeyframeAnimation2 startPoint = null;
    PointKeyframeAnimation2 endPoint = null;
    IntegerSource opacity = null;
    GradientType gradientType = null;
    Path.FillType fillType = Path.FillType.WINDING;
    boolean hidden = false;

    while (reader.hasNext()) {
      switch (reader.selectName(PROPERTY_NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          // Inside the g object, the color stop count p must appear before k. If k comes first,
          // parseGradientColor receives -1.
          int points = -1;
          reader.beginObject();
          while (reader.hasNext()) {
            switch (reader.selectName(POINT_PROPERTY_NAMES)) {
              case 0:
                points = reader.nextInt();
                break;
              case 1:
                color = AnimatableValueReader.parseGradientColor(reader, composition, points);
                break;
              default:
                reader.skipName();
                reader.skipValue();
            }
          }
          reader.endObject();
          break;
        case 2:
          opacity = AnimatableValueReader.parseInteger(reader, composition);
          break;
        case 3:
          // Only 1 selects LINEAR; any other number, such as 2, selects RADIAL. If t is absent,
          // gradientType stays null.
          gradientType =  reader.nextInt() == 1
              ? GradientType.LINEAR
              : GradientType.RADIAL;
          break;
        case 4:
          startPoint = AnimatableValueReader.parsePoint(reader, composition);
          break;
        case 5:
          endPoint = AnimatableValueReader.parsePoint(reader, composition);
          break;
        case 6:
          // Only 1 keeps WINDING; any other value, such as 2, switches to EVEN_ODD. Without r, the
          // WINDING default applies.
          fillType = reader.nextInt() == 1
              ? Path.FillType.WINDING
              : Path.FillType.EVEN_ODD;
          break;
        case 7:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    // Default to full opacity when none is given.
    if (opacity == null) {
      opacity = new IntegerSource(Collections.singletonList(new AnimationKeyframe<>(100)));
    }

    return new GradientFillShape(name, gradientType, fillType, color, opacity,
        startPoint, endPoint, null, null, hidden);
  }

}
