/*
 * Reads one Lottie JSON object into a ShapeTrimPath2. While reader.ʽ() is true, the case number
 * from reader.ᐧ(NAMES) picks the field to fill: 0 name, 1 start, 2 end, 3 transform, 4 hidden. Any
 * other result calls reader.ﾞ(). A key that never appears leaves its field null, or false for
 * hidden, and a repeated key keeps its last value.
 */
package com.dalveren.react_lib.core;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ShapeGroupParser {

    /**
     * Listed in the same order as switch cases 0 to 4 in parse.
     */
    public static final JsonReader.a NAMES = JsonReader.a.ˊ("nm", "c", "o", "tr", "hd");

    public static ShapeTrimPath2 parse(JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        FloatKeyframes start = null;
        FloatKeyframes end = null;
        AnimatableTransform transform = null;
        boolean hidden = false;

        while (reader.ʽ()) {
            switch (reader.ᐧ(NAMES)) {
                case 0:
                    name = reader.ˌ();
                    break;
                case 1:
                    start = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 2:
                    end = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 3:
                    transform = AnimatableTransformParser.parseTransform(reader, composition);
                    break;
                case 4:
                    hidden = reader.ͺ();
                    break;
                default:
                    reader.ﾞ();
            }
        }

        return new ShapeTrimPath2(name, start, end, transform, hidden);
    }

}
