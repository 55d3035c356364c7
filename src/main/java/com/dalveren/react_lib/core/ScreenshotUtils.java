/*
 * Turns OpenGL rendering into Android bitmaps. captureGlView reads the framebuffer of a
 * GLSurfaceView into a top-down ARGB bitmap, and cropTransparentBorders trims margins made only of
 * zero-valued pixels.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.opengl.GLException;
import android.opengl.GLSurfaceView;

import java.nio.Buffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class ScreenshotUtils {
    /**
     * Runs where gl's context is current. It allocates two width-by-height int arrays, hence the
     * declared OutOfMemoryError, and returns null if reading the pixels throws GLException.
     */
    public static Bitmap captureGlView(GLSurfaceView view, GL10 gl) throws OutOfMemoryError {
        int width = view.getWidth();
        int height = view.getHeight();
        int[] source = new int[width * height];
        int[] target = new int[width * height];
        IntBuffer buffer = IntBuffer.wrap(source);
        ((Buffer) buffer).position(0);
        try {
            gl.glReadPixels(0, 0, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer);
            // flip vertically and swap red/blue channels
            for(int row = 0; row < height; ++row) {
                int sourceOffset = row * width;
                // GL rows start at the bottom and bitmap rows at the top, so source row 0 lands in
                // target row height - 1: with height 4, row 0 goes to row 3.
                int targetOffset = (height - row - 1) * width;
                for(int column = 0; column < width; ++column) {
                    int pixel = source[sourceOffset + column];
                    // The first mask keeps the bytes that stay in place, and the two shifts
                    // exchange the bytes that are sixteen bits apart.
                    target[targetOffset + column] = pixel & -16711936 | (pixel << 16 & 16711680) | (pixel >> 16 & 255);
                }
            }
        } catch (GLException e) {
            return null;
        }
        return Bitmap.createBitmap(target, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Only a pixel value of exactly 0 counts as empty. Each later edge search starts from the
     * edges already found. An all-empty bitmap keeps left and top at 0 and right and bottom at
     * full size, so it is returned uncropped. Content only in columns 3 to 5 and rows 4 to 6 gives
     * a 3 by 3 crop at (3, 4).
     */
    public static Bitmap cropTransparentBorders(Bitmap bitmap) {
        int right = bitmap.getWidth();
        int bottom = bitmap.getHeight();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int top = 0;
        // first column holding a non-transparent pixel, 0 if there is none
        int left = 0;
        findLeft:
        while(left < bitmap.getWidth()) {
            for(int y = 0; y < bitmap.getHeight(); ++y) {
                if (pixels[bitmap.getWidth() * y + left] != 0) {
                    break findLeft;
                }
            }
            ++left;
        }
        if (left >= bitmap.getWidth()) {
            left = 0;
        }
        findTop:
        for(int y = 0; y < bitmap.getHeight(); ++y) {
            for(int x = left; x < bitmap.getWidth(); ++x) {
                if (pixels[bitmap.getWidth() * y + x] != 0) {
                    top = y;
                    break findTop;
                }
            }
        }
        findRight:
        for(int x = bitmap.getWidth() - 1; x >= left; --x) {
            for(int y = bitmap.getHeight() - 1; y >= top; --y) {
                if (pixels[bitmap.getWidth() * y + x] != 0) {
                    right = x + 1;
                    break findRight;
                }
            }
        }
        findBottom:
        for(int y = bitmap.getHeight() - 1; y >= top; --y) {
            for(int x = bitmap.getWidth() - 1; x >= left; --x) {
                if (pixels[bitmap.getWidth() * y + x] != 0) {
                    bottom = y + 1;
                    break findBottom;
                }
            }
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}
