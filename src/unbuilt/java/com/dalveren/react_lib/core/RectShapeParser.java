/*
 * Builds a RectangleShape from a Lottie JsonReader by matching each name against NAMES. nm gives
 * the name, p the position through PositionParser, s the size through AnimatableValueParser, hd
 * the hidden flag and d the direction; any other name falls to the default branch.
 */
package com.dalveren.react_lib.core;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class RectShapeParser {
    public static final JsonReader.Options NAMES =
            JsonReader.Options.of("nm", "p", "s", "hd", "d");

    public static RectangleShape parse(
            JsonReader reader,
            LottieComposition composition,
            int direction
    ) throws IOException {
      // Starts from the direction argument; a "d" entry read later replaces it by comparing the
      // read value with 3 in the same way.
      boolean reversed = direction == 3;
      String name = null;
      ContentKeyframeProvider<PointF, PointF> position = null;
      PointKeyframeAnimation2 size = null;
      boolean hidden = false;

      while (reader.ʽ()) {
        switch (reader.selectName(NAMES)) {
          case 0:
            name = reader.ˌ();
            break;
          case 1:
            position = PositionParser.parsePosition(reader, composition);
            break;
          case 2:
            size = AnimatableValueParser.parseSize(reader, composition);
            break;
          case 3:
            hidden = reader.ͺ();
            break;
          case 4:
            reversed = reader.ˈ() == 3;
            break;
          default:
            reader.ᐨ();
            reader.ﾞ();
        }
      }
      return new RectangleShape(name, position, size, reversed, hidden);
    }
}
