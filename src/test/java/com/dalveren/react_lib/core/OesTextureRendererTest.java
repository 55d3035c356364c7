package com.dalveren.react_lib.core;

import static org.junit.Assert.assertEquals;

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
}
