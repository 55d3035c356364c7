/*
 * Reads a transform object from a Lottie JSON stream into an AnimatableTransform. parseTransform
 * matches each key against NAMES and hands its value, together with the shared composition, to the
 * point or value parsers. Keys it does not know are skipped. Afterwards, any component the zero or
 * default checks match is replaced by null. Opacity and the start and end opacities are never
 * dropped.
 */
package com.dalveren.react_lib.core;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class AnimatableTransformParser {

  /**
   * The case numbers in parseTransform are positions in NAMES, so reordering it changes which
   * field each key fills; KEYFRAME_NAME is matched only inside the anchor key's nested object.
   */
  public static final JsonReader.Options NAMES = JsonReader.Options.of("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa");
  public static final JsonReader.Options KEYFRAME_NAME = JsonReader.Options.of("k");

  public static AnimatableTransform parseTransform(JsonReader reader, LottieComposition composition)
      throws IOException {
    PointKeyframeAnimatable anchorPoint = null;
    KeyframeProvider<PointF, PointF> position = null;
    MvTransformer scale = null;
    FloatKeyframes rotation = null;
    IntegerSource opacity = null;
    FloatKeyframes startOpacity = null;
    FloatKeyframes endOpacity = null;
    FloatKeyframes skew = null;
    FloatKeyframes skewAngle = null;

    // The flag records whether reader.ˑ() returned BEGIN_OBJECT, and the same flag decides the
    // matching reader.ʻ() call after the loop.
    boolean hasReadObject = reader.ˑ() == JsonReader.Token.BEGIN_OBJECT;
    if (hasReadObject) {
      reader.ˎ();
    }
     while (reader.ʽ()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          reader.ˎ();
          while (reader.ʽ()) {
            switch (reader.selectName(KEYFRAME_NAME)) {
              case 0:
                anchorPoint = PointValueParser.parseKeyframes(reader, composition);
                break;
              default:
                reader.ᐨ();
                reader.ﾞ();
                break;
            }
          }
          reader.ʻ();
          break;
        case 1:
          position = PointValueParser.parsePosition(reader, composition);
          break;
        case 2:
          scale = AnimatableValueParser.parseScale(reader, composition);
          break;
        // Key 3 adds a 3D warning to the composition, then falls through and parses its value as
        // ordinary rotation.
        case 3:
          composition.addWarning("Lottie doesn't support 3D layers.");
          // fallthrough
        case 4:
          rotation = AnimatableValueParser.parseFloat(reader, composition, false);

          // Update first keyframe to include a starting value.
          if (rotation.getKeyframes().isEmpty()) {
            // An empty list gets a Keyframe built from zeros and the composition's end frame, and
            // a first keyframe with a null startValue is replaced by the same, so the list is
            // never empty afterwards.
            rotation.getKeyframes().add(new Keyframe(composition, 0f, 0f, null,
                0f, composition.getEndFrame()));
          } else if (rotation.getKeyframes().get(0).startValue == null) {
            rotation.getKeyframes().set(0, new Keyframe(composition, 0f, 0f, null,
                0f, composition.getEndFrame()));
          }
          break;
        case 5:
          opacity = AnimatableValueParser.parseInteger(reader, composition);
          break;
        case 6:
          startOpacity = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 7:
          endOpacity = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 8:
          skew = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 9:
          skewAngle = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        // Names outside NAMES land here, as do keys in the anchor's nested object other than
        // KEYFRAME_NAME.
        default:
          reader.ᐨ();
          reader.ﾞ();
          break;
      }
    }

    if (hasReadObject) {
      reader.ʻ();
    }

    // Each check returns true for null, so missing components stay null. A static scale whose
    // first value equals (1, 1), or a static rotation whose first value is 0, is dropped as well.
    if (isZeroPosition(anchorPoint)) {
      anchorPoint = null;
    }
    if (isZeroPath(position)) {
      position = null;
    }
    if (isZeroRotation(rotation)) {
      rotation = null;
    }
    if (isDefaultScale(scale)) {
      scale = null;
    }
    if (isZeroSkew(skew)) {
      skew = null;
    }
    if (isZeroSkewAngle(skewAngle)) {
      skewAngle = null;
    }
    return new AnimatableTransform(anchorPoint, position, scale, rotation, opacity, startOpacity, endOpacity, skew, skewAngle);
  }

  /**
   * A SplitDimensionPathAnimatableValue is never treated as zero; other paths must be static with
   * a first start value of (0, 0).
   */
  public static boolean isZeroPath(KeyframeProvider<PointF, PointF> path) {
    return path == null || (!(path instanceof SplitDimensionPathAnimatableValue)
        && path.isStatic() && path.getKeyframes().get(0).startValue.equals(0f, 0f));
  }

  public static boolean isZeroSkew(FloatKeyframes skew) {
    return skew == null || (skew.isStatic() && skew.getKeyframes().get(0).startValue == 0);
  }

  public static boolean isZeroPosition(PointKeyframeAnimatable position) {
    return position == null || (position.isStatic() && position.getKeyframes().get(0).startValue.equals(0f, 0f));
  }

  public static boolean isZeroRotation(FloatKeyframes rotation) {
    return rotation == null || (rotation.isStatic() && rotation.getKeyframes().get(0).startValue == 0);
  }

  public static boolean isDefaultScale(MvTransformer scale) {
    return scale == null || (scale.isStatic() && scale.getKeyframes().get(0).startValue.equals(1, 1));
  }

  public static boolean isZeroSkewAngle(FloatKeyframes rotation) {
    return rotation == null || (rotation.isStatic() && rotation.getKeyframes().get(0).startValue == 0);
  }
}
