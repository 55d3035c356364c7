/*
 * Reads one trim path object from a Lottie JSON reader, matching each key against NAMES, and
 * builds a ShapeTrimPath from whatever was found once the loop ends.
 */
package com.dalveren.react_lib.core;

import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ShapeTrimPathParser {
    public static final JsonReader.a NAMES = JsonReader.a.ˊ("s", "e", "o", "nm", "m", "hd");

    public static ShapeTrimPath parseShapeTrimPath(
            JsonReader reader, AnimationComposition composition)
            throws IOException {
        String name = null;
        ShapeTrimPath.Type type = null;
        FloatKeyframes start = null;
        FloatKeyframes end = null;
        FloatKeyframes offset = null;
        boolean hidden = false;

        while (reader.ʽ()) {
            // Case numbers follow NAMES order: s, e and o become start, end and offset keyframes,
            // nm the name, m the type id and hd the hidden flag. Any other key is skipped, so
            // unknown fields do not stop parsing. Fields never seen stay null, or false for
            // hidden.
            switch (reader.ᐧ(NAMES)) {
                case 0:
                    start = KeyframeValueParser.parseFloatKeyframes(reader, composition, false);
                    break;
                case 1:
                    end = KeyframeValueParser.parseFloatKeyframes(reader, composition, false);
                    break;
                case 2:
                    offset = KeyframeValueParser.parseFloatKeyframes(reader, composition, false);
                    break;
                case 3:
                    name = reader.ˌ();
                    break;
                case 4:
                    type = ShapeTrimPath.Type.forId(reader.ˈ());
                    break;
                case 5:
                    hidden = reader.ͺ();
                    break;
                default:
                    reader.ﾞ();
            }
        }
        return new ShapeTrimPath(name, type, start, end, offset, hidden);
    }
}
