package com.dalveren.react_lib.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.opengl.GLES20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** A sticker blends over the frame below it while it draws, and leaves blending off after. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TimedTextureFilterTest.ShadowBlend.class)
public class TimedTextureFilterTest {
    @Implements(GLES20.class)
    public static class ShadowBlend {
        static boolean blend;

        @Implementation
        protected static void glEnable(int cap) {
            blend |= cap == GLES20.GL_BLEND;
        }

        @Implementation
        protected static void glDisable(int cap) {
            blend &= cap != GLES20.GL_BLEND;
        }
    }

    @Test
    public void blendsDuringTheDrawOnly() {
        TimedTextureFilter sticker = new TimedTextureFilter(0L, 1000L, "/data/sticker.png", new float[8], 1);
        sticker.onPreDraw();
        assertTrue(ShadowBlend.blend);
        sticker.onPostDraw();
        assertFalse(ShadowBlend.blend);
    }
}
