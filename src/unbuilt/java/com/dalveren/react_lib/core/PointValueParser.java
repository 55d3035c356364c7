/*
 * Parses point-valued animation data from a JsonReader. parseKeyframes reads a BEGIN_ARRAY into a
 * validated list of keyframes; any other token becomes one keyframe from a single point scaled by
 * Utils.dpScale(). parsePosition walks an object whose keys are matched against NAMES. Under "k"
 * it parses keyframes, and under "x" and "y" it parses separate animatable values. A string under
 * x or y only adds a warning that expressions are unsupported.
 */
package com.dalveren.react_lib.core;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PointValueParser {
  /**
   * The key order sets the indexes the switch matches: "k" is 0, "x" is 1 and "y" is 2.
   */
  public static final JsonReader.a NAMES = JsonReader.a.ˊ("k", "x", "y");

  public static PointKeyframeAnimatable parseKeyframes(
      JsonReader reader, LottieComposition composition)
      throws IOException {
    List<Keyframe<PointF>> keyframes = new ArrayList<>();
    if (reader.ˑ() == JsonReader.Token.BEGIN_ARRAY) {
      reader.ˋ();
      while (reader.ʽ()) {
        keyframes.add(KeyframeParser.parse(reader, composition));
      }
      reader.ᐝ();
      KeyframeUtils.validate(keyframes);
    } else {
      // A single keyframe with no array still gives a list of size one, so PointKeyframeAnimatable
      // always gets at least one entry.
      keyframes.add(new Keyframe<>(KeyframePointParser.parsePoint(reader, Utils.dpScale())));
    }
    return new PointKeyframeAnimatable(keyframes);
  }

  public static KeyframeAnimation<PointF, PointF> parsePosition(
      JsonReader reader, LottieComposition composition)
      throws IOException {

    AnimatableValue x = null;
    AnimatableValue y = null;
    PointKeyframeAnimatable anim = null;

    boolean hasExpressions = false;

    reader.ˎ();
    while (reader.ˑ() != JsonReader.Token.END_OBJECT) {
      switch (reader.ᐧ(NAMES)) {
        case 0:
          anim = PointValueParser.parseKeyframes(reader, composition);
          break;
        case 1:
          if (reader.ˑ() == JsonReader.Token.STRING) {
            reader.ﾞ();
            hasExpressions = true;
          } else {
            x = AnimatableValueParser.parseAnimatableValue(reader, composition);
          }
          break;
        case 2:
          if (reader.ˑ() == JsonReader.Token.STRING) {
            reader.ﾞ();
            hasExpressions = true;
          } else {
            y = AnimatableValueParser.parseAnimatableValue(reader, composition);
          }
          break;
        default:
          reader.ᐨ();
          reader.ﾞ();
      }
    }
    reader.ʻ();
    if (hasExpressions) {
      composition.addWarning("Lottie doesn't support expressions.");
    }

    // Keyframes from "k" win even when x or y were also parsed.
    if (anim != null) {
      return anim;
    }

    // Either x or y may still be null here, if its key was absent or held a string.
    return new SplitDimensionPathAnimatableValue(x, y);
  }
}
