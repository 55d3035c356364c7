/*
 * Reads one shape keyframe from a Lottie JSON stream into a ShapeData path. The c flag marks a
 * closed path, v lists the vertices, and i and o list the in and out tangents, each read by
 * KeyframePointParser.parsePoints with the given scale. Tangents are offsets from their vertex, so
 * each cubic segment is built by adding them to vertex positions. The parser holds no state, so
 * the shared INSTANCE serves every call.
 */
package com.dalveren.react_lib.core;

import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.utils.MiscUtils;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShapeDataParser implements ValueParser<ShapeData> {
  public static final ShapeDataParser INSTANCE = new ShapeDataParser();

  public static final JsonReader.Options NAMES = JsonReader.Options.of("c", "v", "i", "o");

  @Override
  public ShapeData parse(JsonReader reader, float scale) throws IOException {
    if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
      reader.beginArray();
    }

    reader.beginObject();
    List<PointF> pointsArray = null;
    List<PointF> inTangents = null;
    List<PointF> outTangents = null;
    boolean closed = false;
    while (reader.hasNext()) {
      // Indices follow NAMES order: 0 is c, 1 is v, 2 is i and 3 is o; any other key has both its
      // name and value skipped.
      switch (reader.selectName(NAMES)) {
        case 0:
          closed = reader.nextBoolean();
          break;
        case 1:
          pointsArray = KeyframePointParser.parsePoints(reader, scale);
          break;
        case 2:
          inTangents = KeyframePointParser.parsePoints(reader, scale);
          break;
        case 3:
          outTangents = KeyframePointParser.parsePoints(reader, scale);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    if (reader.peek() == JsonReader.Token.END_ARRAY) {
      // Sometimes shape keyframes are surrounding in array but sometimes not.
      reader.endArray();
    }

    // All three lists must be present even when empty; a missing one throws rather than producing
    // a partial path.
    if (pointsArray == null || inTangents == null || outTangents == null) {
      throw new IllegalArgumentException("Shape data was missing information.");
    }

    if (pointsArray.isEmpty()) {
      // With no vertices the result starts at the origin, has no curves and is open, whatever the
      // c flag said.
      return new ShapeData(new PointF(), false, Collections.<CubicCurveData>emptyList());
    }

    int length = pointsArray.size();
    PointF vertex = pointsArray.get(0);
    List<CubicCurveData> curves = new ArrayList<>(length);

    for (int i = 1; i < length; i++) {
      PointF point = pointsArray.get(i);
      PointF previousPoint = pointsArray.get(i - 1);
      PointF cp1 = outTangents.get(i - 1);
      PointF cp2 = inTangents.get(i);
      // Example: vertices (0,0) and (10,0), with the first out tangent (2,0) and the second in
      // tangent (-3,0), give control points (2,0) and (7,0) and end at (10,0).
      PointF vertex1 = MiscUtils.addPoints(previousPoint, cp1);
      PointF vertex2 = MiscUtils.addPoints(point, cp2);
      curves.add(new CubicCurveData(vertex1, vertex2, point));
    }

    // Closing adds one extra segment from the last vertex back to the first, using the last out
    // tangent and the first in tangent.
    if (closed) {
      PointF point = pointsArray.get(0);
      PointF previousPoint = pointsArray.get(length - 1);
      PointF cp1 = outTangents.get(length - 1);
      PointF cp2 = inTangents.get(0);
      PointF vertex1 = MiscUtils.addPoints(previousPoint, cp1);
      PointF vertex2 = MiscUtils.addPoints(point, cp2);
      curves.add(new CubicCurveData(vertex1, vertex2, point));
    }

    return new ShapeData(vertex, closed, curves);
  }
}
