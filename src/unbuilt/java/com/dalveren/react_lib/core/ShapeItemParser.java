/*
 * Builds a ShapePath2 from a JSON reader by filling its name, index, shape and hidden flag from
 * keys nm, ind, ks and hd. ShapeParsers parses the shape itself using the composition.
 */
package com.dalveren.react_lib.core;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ShapeItemParser {
    public static JsonReader.a PROPERTY_NAMES = JsonReader.a.ˊ("nm", "ind", "ks", "hd");

    public static ShapePath2 parseShapeItem(JsonReader reader, AnimationComposition composition) throws IOException {
        // These defaults remain when a key is absent: a null name, index 0, a null shape, and not
        // hidden.
        String name = null;
        int ind = 0;
        ShapeValue shape = null;
        boolean hidden = false;

        while (reader.ʽ()) {
            // The case numbers match the positions of the keys in PROPERTY_NAMES, so reordering
            // that list requires reordering these cases.
            switch (reader.ᐧ(PROPERTY_NAMES)) {
                case 0:
                    name = reader.ˌ();
                    break;
                case 1:
                    ind = reader.ˈ();
                    break;
                case 2:
                    shape = ShapeParsers.parseShape(reader, composition);
                    break;
                case 3:
                    hidden = reader.ͺ();
                    break;
                default:
                    reader.ﾞ();
            }
        }

        return new ShapePath2(name, ind, shape, hidden);
    }
}
