/*
 * Reads one Lottie fill object from JSON into a FillContent, matching each key against NAMES and
 * storing the parsed value by its index. Keys absent from the input keep defaults: fill type 1,
 * opacity 100, hidden and fillEnabled false.
 */
package com.dalveren.react_lib.core;

import android.graphics.Path;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.Collections;

public class FillParser {

    public static final JsonReader.a NAMES = JsonReader.a.ˊ("nm", "c", "o", "fillEnabled", "r", "hd");

    public static FillContent parse(JsonReader reader, LottieComposition composition) throws IOException {
        boolean hidden = false;
        String name = null;
        int fillType = 1;
        RouteConfig color = null;
        IntegerSource opacity = null;
        boolean fillEnabled = false;

        while (reader.ʽ()) {
            // Indices follow the order of NAMES, so "c" at index 1 becomes color and "r" at index
            // 4 becomes fillType; unmatched keys take the default branch.
            int index = reader.ᐧ(NAMES);
            switch (index) {
                case 0:
                    name = reader.ˌ();
                    break;
                case 1:
                    color = AnimatableValueParser.parseRouteConfig(reader, composition);
                    break;
                case 2:
                    opacity = AnimatableValueParser.parseInteger(reader, composition);
                    break;
                case 3:
                    fillEnabled = reader.ͺ();
                    break;
                case 4:
                    fillType = reader.ˈ();
                    break;
                case 5:
                    hidden = reader.ͺ();
                    break;
                default:
                    reader.ᐨ();
                    reader.ﾞ();
            }
        }

        // If the opacity is missing, default it to 100%.
        if (opacity == null) {
            opacity = new IntegerSource(Collections.singletonList(new Keyframe<>(100)));
        }

        // Only fillType 1 maps to WINDING; any other number, e.g. 2, gives EVEN_ODD.
        return new FillContent(name, fillEnabled, fillType == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD,
                color, opacity, hidden);
    }
}
