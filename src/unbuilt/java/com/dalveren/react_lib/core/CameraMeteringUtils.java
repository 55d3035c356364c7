/*
 * Builds Camera2 metering rectangles from a tap point. The point is mapped through
 * CameraMath.toSensorPoint, grown into a square scaled from the sensor's shorter side, clamped to
 * the sensor bounds and given one fixed weight. Focus and exposure use the same 0.1225 size. A
 * separate helper computes a centered rectangle from the active array size divided by a ratio.
 */
package com.dalveren.react_lib.core;

import android.graphics.PointF;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.MeteringRectangle;

public class CameraMeteringUtils {
    /**
     * The weight given to every rectangle built here; Camera2 accepts weights from 0 to 1000.
     */
    public static final int DEFAULT_AREA_RATIO = (int) CameraMath.lerp(0.0f, 1000.0f, 0.1225f);

    /**
     * A single zero-size region with weight 0, which Camera2 treats as a region to ignore.
     */
    public static final MeteringRectangle[] ZERO_REGIONS = {
            new MeteringRectangle(0, 0, 0, 0, 0)
    };

    public static Rect computeCenteredRect(CameraCharacteristics characteristics, float ratio) {
        Rect ssize = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);

        int cx = ssize.width() / 2;
        int cy = ssize.height() / 2;
        // For example, a 4000x3000 array with ratio 2 gives center (2000,1500) and half sizes 1000
        // and 750, so the rect is 1000,750 to 3000,2250. The center is measured from 0,0, not from
        // the array's left and top.
        int halfw = (int) (ssize.width() * 0.5f / ratio);
        int halfh = (int) (ssize.height() * 0.5f / ratio);

        return new Rect(cx - halfw, cy - halfh, cx + halfw, cy + halfh);
    }

    public static MeteringRectangle[] buildMeteringRegions(float x, float y, float size, Rect sensorSize, int displayOrientation) {
        // size is a fraction of the shorter side used as a half-side. For example, 0.1225 * 0.5 *
        // 3000 truncates to 183, so the square is 366 px wide before clamping.
        int side = (int) (size * 0.5f * Math.min(sensorSize.width(), sensorSize.height()));
        PointF pf = CameraMath.toSensorPoint(x, y, displayOrientation);
        // The sensor-space point is scaled by the sensor size and offset by its left and top.
        int cx = (int) (sensorSize.left + pf.x * sensorSize.width());
        int cy = (int) (sensorSize.top + pf.y * sensorSize.height());
        Rect rect = new Rect(cx - side, cy - side, cx + side, cy + side);

        // Clamping each edge keeps the rect inside sensorSize, so near an edge the square shrinks
        // rather than moving inward.
        rect.left = CameraMath.clamp(rect.left, sensorSize.left, sensorSize.right);
        rect.top = CameraMath.clamp(rect.top, sensorSize.top, sensorSize.bottom);
        rect.right = CameraMath.clamp(rect.right, sensorSize.left, sensorSize.right);
        rect.bottom = CameraMath.clamp(rect.bottom, sensorSize.top, sensorSize.bottom);
        return new MeteringRectangle[]{new MeteringRectangle(rect, DEFAULT_AREA_RATIO)};
    }

    public static MeteringRectangle[] buildFocusRegions(float x, float y, Rect sensorSize, int displayOrientation) {
        return buildMeteringRegions(x, y, 0.1225f, sensorSize, displayOrientation);
    }

    public static MeteringRectangle[] buildExposureRegions(float x, float y, Rect sensorSize, int displayOrientation) {
        return buildMeteringRegions(x, y, 0.1225f, sensorSize, displayOrientation);
    }

    public static MeteringRectangle[] getZeroRegions() {
        return ZERO_REGIONS;
    }
}
