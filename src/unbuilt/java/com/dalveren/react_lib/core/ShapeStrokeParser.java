/*
 * Reads one Lottie stroke object from a JsonReader and builds a ShapeStroke. Each key is matched
 * against SHAPE_KEYS and stored in a local. Any dash entries are collected into an offset and a
 * list of values. After the object is read, missing opacity, cap and join get defaults before the
 * constructor runs.
 */
package com.dalveren.react_lib.core;

import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShapeStrokeParser {
    /**
     * The position of each key is the case number in parse: nm 0, c 1, w 2, o 3, lc 4, lj 5, ml 6,
     * hd 7, d 8. Reordering the keys means renumbering the switch.
     */
    public static final JsonReader.a SHAPE_KEYS = JsonReader.a.ˊ("nm", "c", "w", "o", "lc", "lj", "ml", "hd", "d");
    /**
     * Position 0 (n) holds a dash entry's kind and position 1 (v) holds its value, matching the
     * inner switch.
     */
    public static final JsonReader.a DASH_KEYS = JsonReader.a.ˊ("n", "v");

    public static ShapeStroke parse(JsonReader reader, qn5 dimensions) throws IOException {
        String name = null;
        ShapeStroke.LineCapType capType = null;
        ShapeStroke.LineJoinType joinType = null;
        // Defaults to 0 when the ml key is absent; hidden likewise defaults to false.
        float miterLimit = 0f;
        sc dashOffset = null;
        List<sc> dashValues = new ArrayList<>();
        rc color = null;
        sc width = null;
        uc opacity = null;
        boolean hidden = false;
        while (reader.ʽ()) {
            switch (reader.ᐧ(SHAPE_KEYS)) {
                case 0:
                    name = reader.ˌ();
                    break;
                case 1:
                    color = hd.ˎ(reader, dimensions);
                    break;
                case 2:
                    width = hd.ᐝ(reader, dimensions);
                    break;
                case 3:
                    opacity = hd.ʽ(reader, dimensions);
                    break;
                case 4:
                    // Values from the JSON start at 1: a value of 1 picks the first constant, and
                    // 0 or a value past the last constant throws ArrayIndexOutOfBoundsException.
                    capType = ShapeStroke.LineCapType.values()[reader.ˈ() - 1];
                    break;
                case 5:
                    joinType = ShapeStroke.LineJoinType.values()[reader.ˈ() - 1];
                    break;
                case 6:
                    miterLimit = (float) reader.ι();
                    break;
                case 7:
                    hidden = reader.ͺ();
                    break;
                case 8:
                    // Each element of the dash list is an object whose n and v are read before n
                    // is examined.
                    reader.ˋ();
                    while (reader.ʽ()) {
                        String n = null;
                        sc val = null;
                        reader.ˎ();
                        while (reader.ʽ()) {
                            switch (reader.ᐧ(DASH_KEYS)) {
                                case 0:
                                    n = reader.ˌ();
                                    break;
                                case 1:
                                    val = hd.ᐝ(reader, dimensions);
                                    break;
                                default:
                                    reader.ᐨ();
                                    reader.ﾞ();
                            }
                        }

                        reader.ʻ();
                        // An entry with no n key leaves n null, and switching on a null String
                        // throws NullPointerException.
                        switch (n) {
                            // An entry of kind o becomes the dash offset, and a later o entry
                            // replaces an earlier one.
                            case "o":
                                dashOffset = val;
                                break;
                            case "d":
                            // Entries of kind d and g are both added to the dash list in order,
                            // and each one calls dimensions.י(true).
                            case "g":
                                dimensions.י(true);
                                dashValues.add(val);
                                break;
                            // Any other kind is read but dropped.
                            default:
                                break;
                        }
                    }
                    reader.ᐝ();
                    // A single dash value is repeated so the list holds a pair, for example [5]
                    // becomes [5, 5].
                    if (dashValues.size() == 1) {
                        dashValues.add(dashValues.get(0));
                    }
                    break;
                default:
                    // Any index other than 0 to 8 ends up here, and reader.ﾞ() is the only call
                    // made for it.
                    reader.ﾞ();
                    break;
            }
        }

        if (opacity == null) {
            // When o is absent, opacity defaults to a single l45 entry of 100.
            opacity = new uc(Collections.singletonList(new l45<>(100)));
        }

        if (capType == null) {
            // Missing cap and join default to BUTT and MITER, so the constructor never gets null
            // for either.
            capType = ShapeStroke.LineCapType.BUTT;
        }

        if (joinType == null) {
            joinType = ShapeStroke.LineJoinType.MITER;
        }

        return new ShapeStroke(name, dashOffset, dashValues, color, opacity, width, capType, joinType, miterLimit,
                hidden);
    }
}
