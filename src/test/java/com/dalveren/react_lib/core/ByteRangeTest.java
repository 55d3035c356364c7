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

/** The alpha-packed frame blends over what is below it while it draws, and leaves blending off after. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ByteRangeTest.ShadowBlend.class)
public class ByteRangeTest {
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
        ByteRange frame = new ByteRange(0L, 1000L, true);
        frame.onPreDraw();
        assertTrue(ShadowBlend.blend);
        frame.onPostDraw();
        assertFalse(ShadowBlend.blend);
    }
}
