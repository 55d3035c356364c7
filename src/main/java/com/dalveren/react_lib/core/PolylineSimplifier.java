/*
 * Simplifies a polyline stored as a flat array of alternating x and y values with the
 * Ramer–Douglas–Peucker method. simplifyPath uses Segment to measure each inner point's
 * perpendicular distance to the chord from first to last point. If the farthest point exceeds
 * tolerance, it splits there, simplifies both halves recursively and joins them with concatenate.
 */
package com.dalveren.react_lib.core;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.Arrays;

public class PolylineSimplifier {
	public float[] concatenate(float[]... arrays) {
		int len = 0;
		for (float[] array : arrays) {
			len += array.length;
		}
		float[] result = new float[len];
		int index = 0;
		for (float[] array : arrays) {
			for (float val : array) {
				result[index++] = val;
			}
		}
		return result;
	}

	/**
	 * Needs at least two points (four floats). Example: (0,0),(1,1),(2,0) with tolerance 0.5 has
	 * chord y=0, and (1,1) lies 1 away, so it splits there and all three points are kept.
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public float[] simplifyPath(float[] points, float tolerance) {
		// use a line between the start and end points with length d
		Segment segment = new Segment(points[0], points[1], points[points.length - 2], points[points.length - 1]);
		float farD = 0;
		int index = 0;
		// step thru the inner points, find the one farthest from the line
		for (int i = 2; i < points.length - 2; i += 2) {
			float d = segment.distanceTo(points[i], points[i + 1]);
			if (d > farD) {
				index = i;
				farD = d;
			}
		}
		if (farD > tolerance) {
			float[] a1 = simplifyPath(Arrays.copyOfRange(points, 0, index + 2), tolerance);
			float[] a2 = simplifyPath(Arrays.copyOfRange(points, index, points.length), tolerance);
			// a2 starts with the split point, which already ends a1, so its first pair is dropped.
			return concatenate(a1, Arrays.copyOfRange(a2, 2, a2.length));
		} else {
			return segment.getPoints();
		}
	}

	public class Segment {
		public float[] points;
		// for distanceTo()
		public float length, dx, dy, cross2, cross1;

		public Segment(float x1, float y1, float x2, float y2) {
			dx = x1 - x2;
			dy = y1 - y2;
			cross1 = x1 * y2;
			cross2 = x2 * y1;
			length = (float) Math.sqrt(dx * dx + dy * dy);
			points = new float[] {
					x1, y1, x2, y2
			};
		}

		/**
		 * Returns |dy·x − dx·y + x1·y2 − x2·y1| / length, the perpendicular distance from (x, y)
		 * to the infinite line through both endpoints.
		 */
		public float distanceTo(float x, float y) {
			return Math.abs(dy * x - dx * y + cross1 - cross2) / length;
		}

		public float[] getPoints() {
			return this.points;
		}
	}
}
