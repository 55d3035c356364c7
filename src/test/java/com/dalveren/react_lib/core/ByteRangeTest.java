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

/** The alpha-packed frame and the image and GIF stickers blend over what is below them while they draw, and leave blending off after. */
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

    @Test
    public void stickerBlendsDuringTheDrawOnly() {
        TimedTextureFilter sticker = new TimedTextureFilter(0L, 1000L, "/data/sticker.png", new float[8], 1);
        sticker.onPreDraw();
        assertTrue(ShadowBlend.blend);
        sticker.onPostDraw();
        assertFalse(ShadowBlend.blend);
    }

    @Test
    public void gifStickerBlendsDuringTheDrawOnly() {
        GifTextureFilter sticker = new GifTextureFilter(0L, 1000L, "/data/sticker.gif", new float[8], 1);
        sticker.onPreDraw();
        assertTrue(ShadowBlend.blend);
        sticker.onPostDraw();
        assertFalse(ShadowBlend.blend);
    }
}
