/*
 * Reads one font character from a Lottie JSON reader, matching the keys ch, size, w, style,
 * fFamily and data by their index in FONT_NAMES. The data value holds a shapes list whose entries
 * are parsed by ShapeContentParser and cast to ShapeGroup. Keys that match neither name list go to
 * the default branch at either level. Missing keys keep their defaults: character 0, size and
 * width 0, style and family null, no shapes.
 */
package com.dalveren.react_lib.core;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Parses a {@link FontCharacter} from Json.
 */
public class FontParser {

    public static final JsonReader.Options FONT_NAMES = JsonReader.Options.of("ch", "size", "w", "style", "fFamily", "data");
    public static final JsonReader.Options SHAPES_NAME = JsonReader.Options.of("shapes");

    public static FontCharacter parse(
            JsonReader reader, LottieComposition composition) throws IOException {
        String style = null;
        List<ShapeGroup> shapeGroups = new ArrayList<>();

        reader.ˎ();
        char character = 0;
        String fontFamily = null;
        double size = 0;
        double width = 0;
        while (reader.ʽ()) {
            // Case numbers are positions in FONT_NAMES, so reordering or adding names in
            // Options.of means renumbering these cases; a non-matching name falls to default.
            switch (reader.selectName(FONT_NAMES)) {
                case 0:
                    // Only the first character of the ch string is kept, so an empty string throws
                    // StringIndexOutOfBoundsException.
                    character = reader.ˌ().charAt(0);
                    break;
                case 1:
                    size = reader.ι();
                    break;
                case 2:
                    width = reader.ι();
                    break;
                case 3:
                    style = reader.ˌ();
                    break;
                case 4:
                    fontFamily = reader.ˌ();
                    break;
                case 5:
                    reader.ˎ();
                    while (reader.ʽ()) {
                        // Inside data only the shapes key is read; any other key goes to the
                        // default branch.
                        switch (reader.selectName(SHAPES_NAME)) {
                            case 0:
                                reader.ˋ();
                                while (reader.ʽ()) {
                                    // Each parsed shape is cast to ShapeGroup, so any other shape
                                    // type here throws ClassCastException.
                                    shapeGroups.add((ShapeGroup) ShapeContentParser.parse(reader, composition));
                                }
                                reader.ᐝ();
                                break;
                            default:
                                reader.ᐨ();
                                reader.ﾞ();
                        }
                    }
                    reader.ʻ();
                    break;
                default:
                    reader.ᐨ();
                    reader.ﾞ();
            }
        }
        reader.ʻ();

        return new FontCharacter(shapeGroups, character, size, width, style, fontFamily);
    }
}
