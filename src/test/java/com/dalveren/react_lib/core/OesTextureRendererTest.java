package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Fit mode 0 keeps a landscape video inside a portrait view, mode 2 fills it; the flat camera maps view pixels to clip space. */
@RunWith(RobolectricTestRunner.class)
public class OesTextureRendererTest {
    private static OesTextureRenderer laidOut(int fitMode) {
        OesTextureRenderer r = new OesTextureRenderer(fitMode);
        r.viewWidth = 1080;
        r.viewHeight = 1920;
        r.videoWidth = 1920;
        r.videoHeight = 1080;
        r.updateLayout();
        return r;
    }

    @Test
    public void fitsOrFillsTheView() {
        OesTextureRenderer fit = laidOut(0);
        assertEquals(540, fit.vertexCoords[15], 0);
        assertEquals(303, fit.vertexCoords[16], 0);
        float[] corner = new float[4];
        android.opengl.Matrix.multiplyMV(corner, 0, fit.camera.combined.val, 0, new float[]{540, 960, 0, 1}, 0);
        assertEquals(1, corner[0], 1e-4);
        assertEquals(1, corner[1], 1e-4);
        assertEquals(3413 / 2, laidOut(2).vertexCoords[15], 0);
    }

    @Test
    public void perspectiveCameraKeepsNearerPointsInFront() {
        OesTextureRenderer r = new OesTextureRenderer(0);
        r.perspective = true;
        r.viewWidth = 1080;
        r.viewHeight = 1920;
        r.updateLayout();
        assertTrue(depthOf(r, 0) + 1e-5 < depthOf(r, -100));
    }

    private static float depthOf(OesTextureRenderer r, float z) {
        float[] p = new float[4];
        android.opengl.Matrix.multiplyMV(p, 0, r.camera.combined.val, 0, new float[]{0, 0, z, 1}, 0);
        return p[2] / p[3];
    }
}
