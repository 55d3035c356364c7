/*
 * Reads one polystar shape object from Lottie JSON into a PolystarShape, matching each field name
 * against a fixed table and parsing animated values against the composition. The reader must
 * already be inside the object; the loop stops at its end without consuming the closing brace.
 * Fields never seen stay null, hidden defaults to false, and unknown fields are skipped.
 */
package com.dalveren.react_lib.core;

import android.graphics.PointF;

import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PolystarParser {

    /**
     * selectName returns the index of a name in this list, so the case labels below depend on this
     * exact order.
     */
    public static final JsonReader.Options FIELD_NAMES =
        JsonReader.Options.of("nm", "sy", "pt", "p", "r", "or", "os", "ir", "is", "hd", "d");


    public static PolystarShape parsePolystar(JsonReader reader, LottieComposition composition, int direction
    ) throws IOException {
        String name = null;
        PolystarShape.Type type = null;
        FloatKeyframes points = null;
        KeyframeProvider<PointF, PointF> position = null;
        FloatKeyframes rotation = null;
        FloatKeyframes outerRadius = null;
        FloatKeyframes innerRadius = null;
        FloatKeyframes outerRoundedness = null;
        FloatKeyframes innerRoundedness = null;
        boolean hidden = false;
        // direction 3 means the shape is drawn reversed
        boolean reversed = direction == 3;

        while (reader.hasNext()) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    type = PolystarShape.Type.forValue(reader.nextInt());
                    break;
                case 2:
                    points = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 3:
                    position = PointValueParser.parsePosition(reader, composition);
                    break;
                case 4:
                    rotation = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 5:
                    // Radii are parsed as scaled floats, unlike points, rotation and roundedness.
                    outerRadius = AnimatableValueParser.parseScaledFloat(reader, composition);
                    break;
                case 6:
                    outerRoundedness = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 7:
                    innerRadius = 
                        AnimatableValueParser.parseScaledFloat(reader, composition);
                    break;
                case 8:
                    innerRoundedness = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 9:
                    hidden = reader.nextBoolean();
                    break;
                case 10:
                    // A "d" field overrides the direction argument; for example, direction 3
                    // followed by "d": 1 ends up not reversed.
                    reversed = reader.nextInt() == 3;
                    break;
                default:
                    // Both calls are needed to step past the unrecognized name and its whole
                    // value.
                    reader.skipName();
                    reader.skipValue();
            }
        }

        // Inner radius and roundedness come before the outer ones here, the reverse of the JSON
        // field order, so keep this order when editing.
        return new PolystarShape(
                name,
                type,
                points,
                position,
                rotation,
                innerRadius,
                outerRadius,
                innerRoundedness,
                outerRoundedness,
                hidden,
                reversed);
    }

}
