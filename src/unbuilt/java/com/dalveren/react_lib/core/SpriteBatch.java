/*
 * Collects textured, tinted quads in a float array and draws them in batches with OpenGL ES 2.0.
 * Each add method writes four vertices of five floats (x, y, packed color, u, v) at floatCount,
 * and first flushes if the array is full. flush copies the floats into a direct native-order
 * buffer, points each attribute from the shader list at it, and draws the prebuilt index buffer as
 * triangles. Call setTextureSize before the source-rectangle add methods, because their texture
 * coordinates come from its stored reciprocals, and call setShader before any flush, because flush
 * reads its attributes.
 */
package com.dalveren.react_lib.core;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class SpriteBatch {
    public static final int FLOATS_PER_VERTEX = 5;
    /**
     * One quad is four vertices of FLOATS_PER_VERTEX floats each.
     */
    public static final int FLOATS_PER_QUAD = 20;
    /**
     * Staging array sized for spriteCount quads. Only the first floatCount entries hold pending
     * vertices.
     */
    public final float[] vertices;
    public final ShortBuffer indexBuffer;
    public final ByteBuffer indexByteBuffer;
    /**
     * A float view over vertexByteBuffer that shares its memory. flush fills the data through this
     * view and hands the byte view to GL for non-float attributes.
     */
    public final FloatBuffer vertexBuffer;
    public ByteBuffer vertexByteBuffer;
    public ItemList2 shader;
    public int textureWidth;
    public int textureHeight;
    public int regionX;
    public int regionY;
    public final ColorRgba color = new ColorRgba(1.0f, 1.0f, 1.0f, 1.0f);
    /**
     * Counts non-empty flushes since the last resetFrameRenderCount, while renderCount counts them
     * since construction.
     */
    public int frameRenderCount = 0;
    public int renderCount = 0;
    public float invTextureWidth = 0.0f;
    public float invTextureHeight = 0.0f;
    /**
     * Used only by addUnitRegion, where it decides which texture edge maps to the quad's y edge.
     */
    public final boolean flipped;
    public final short[] indices;
    public int floatCount = 0;
    /**
     * The tint packed into one float so it fits a single vertex slot. The setters keep it in step
     * with color.
     */
    public float packedColor = ColorRgba.WHITE_FLOAT_BITS;
    public boolean blendDisabled = false;
    /**
     * flush passes these four factors to glBlendFuncSeparate, unless blendSrcRgb is -1, in which
     * case the current GL blend function is left as it is.
     */
    public int blendSrcRgb = GLES20.GL_SRC_ALPHA;
    public int blendDstRgb = GLES20.GL_ONE_MINUS_SRC_ALPHA;
    public int blendSrcAlpha = GLES20.GL_SRC_ALPHA;
    public int blendDstAlpha = GLES20.GL_ONE_MINUS_SRC_ALPHA;

    /**
     * Indices are 16-bit values that flush reads as unsigned, so spriteCount can address at most
     * 16384 quads (65536 vertices).
     */
    public SpriteBatch(int spriteCount, boolean flipped) {
        this.flipped = flipped;
        vertices = new float[spriteCount * FLOATS_PER_QUAD];
        indices = new short[spriteCount * 6];
        int len = indices.length;
        short j = 0;
        // Quad k uses vertices 4k to 4k+3 as triangles (0,1,2) and (2,3,0). For the second quad, j
        // is 4, giving 4,5,6,6,7,4.
        for (int i = 0; i < len; i += 6, j += 4) {
            indices[i + 0] = (short) (j + 0);
            indices[i + 1] = (short) (j + 1);
            indices[i + 2] = (short) (j + 2);
            indices[i + 3] = (short) (j + 2);
            indices[i + 4] = (short) (j + 3);
            indices[i + 5] = (short) (j + 0);
        }

        // Four bytes per float, so 10 sprites give 200 floats and 800 bytes.
        vertexByteBuffer = ByteBuffer.allocateDirect(vertices.length * Float.SIZE / Byte.SIZE);
        // Native order must be set before asFloatBuffer, because the view takes its byte order
        // when it is created and GL reads the raw memory.
        vertexByteBuffer.order(ByteOrder.nativeOrder());
        // The flips that follow set both limits to zero, so nothing is readable until flush sets
        // position and limit.
        vertexBuffer = vertexByteBuffer.asFloatBuffer();
        ((Buffer) vertexBuffer).flip();
        ((Buffer) vertexByteBuffer).flip();
        // Two bytes per index, with the same native-order rule as the vertex buffer.
        indexByteBuffer = ByteBuffer.allocateDirect(indices.length * Short.SIZE / Byte.SIZE);
        indexByteBuffer.order(ByteOrder.nativeOrder());
        indexBuffer = indexByteBuffer.asShortBuffer();
        ((Buffer) indexBuffer).flip();
        ((Buffer) indexByteBuffer).flip();
        ((Buffer) indexBuffer).clear();
        // Indices never change, so they are written into the direct buffer once. The byte view's
        // limit is then set to two bytes per index.
        indexBuffer.put(indices, 0, indices.length);
        ((Buffer) indexBuffer).flip();
        ((Buffer) indexByteBuffer).position(0);
        ((Buffer) indexByteBuffer).limit(indices.length << 1);
    }

    /**
     * Texel coordinates become UVs through the stored reciprocals. With a 256-wide texture,
     * sourceX 64 and sourceWidth 64 give u 0.25 and u2 0.5. v2 comes from the rectangle's bottom
     * row (sourceY + sourceHeight), so the vertex at y gets the larger v. flipX and flipY swap the
     * pairs.
     */
    public void addRegion(
            float x,
            float y,
            float width,
            float height,
            int sourceX,
            int sourceY,
            int sourceWidth,
            int sourceHeight,
            boolean flipX,
            boolean flipY) {
        float[] v;

        // Flushing only on exact equality works because floatCount always advances by 20 and the
        // array length is a multiple of 20.
        if (floatCount == vertices.length) flush();
        float u = sourceX * invTextureWidth;
        float v2 = (sourceY + sourceHeight) * invTextureHeight;
        float u2 = (sourceX + sourceWidth) * invTextureWidth;
        float v3 = sourceY * invTextureHeight;

        float fx2 = x + width;
        float fy2 = y + height;
        if (flipX) {
            float t = u;
            u = u2;
            u2 = t;
        }
        if (flipY) {
            float t = v2;
            v2 = v3;
            v3 = t;
        }

        v = vertices;

        float color = this.packedColor;
        int idx = floatCount;
        // Corners go in the order (x,y), (x,fy2), (fx2,fy2), (fx2,y), which matches the index
        // pattern so the two triangles cover the rectangle.
        v[idx++] = x;
        v[idx++] = y;
        v[idx++] = color;
        v[idx++] = u;
        v[idx++] = v2;
        v[idx++] = x;
        v[idx++] = fy2;
        v[idx++] = color;
        v[idx++] = u;
        v[idx++] = v3;
        v[idx++] = fx2;
        v[idx++] = fy2;
        v[idx++] = color;
        v[idx++] = u2;
        v[idx++] = v3;
        v[idx++] = fx2;
        v[idx++] = y;
        v[idx++] = color;
        v[idx++] = u2;
        v[idx++] = v2;
        floatCount = idx;
    }

    /**
     * Like addRegion without flipping, and sized by the source rectangle itself, so one texel
     * spans one unit.
     */
    public void addRegionAt(
            float x, float y, int sourceX, int sourceY, int sourceWidth, int sourceHeight) {
        float[] v;
        if (floatCount == vertices.length) flush();
        float u = sourceX * invTextureWidth;
        float v2 = (sourceY + sourceHeight) * invTextureHeight;
        float u2 = (sourceX + sourceWidth) * invTextureWidth;
        float v3 = sourceY * invTextureHeight;
        float fx2 = x + sourceWidth;
        float fy2 = y + sourceHeight;
        v = vertices;
        float color = this.packedColor;
        int idx = floatCount;
        v[idx++] = x;
        v[idx++] = y;
        v[idx++] = color;
        v[idx++] = u;
        v[idx++] = v2;
        v[idx++] = x;
        v[idx++] = fy2;
        v[idx++] = color;
        v[idx++] = u;
        v[idx++] = v3;
        v[idx++] = fx2;
        v[idx++] = fy2;
        v[idx++] = color;
        v[idx++] = u2;
        v[idx++] = v3;
        v[idx++] = fx2;
        v[idx++] = y;
        v[idx++] = color;
        v[idx++] = u2;
        v[idx++] = v2;
        floatCount = idx;
    }

    public void flush() {
        // With nothing pending, no counters change and no GL calls are made.
        if (floatCount == 0) return;

        frameRenderCount++;
        renderCount++;

        // Dividing first is exact because floatCount is a multiple of 20. For 3 quads, 60 / 20 * 6
        // gives 18 indices.
        int indexCount = floatCount / FLOATS_PER_QUAD * 6;

        if (blendDisabled) {
            GLES20.glDisable(GLES20.GL_BLEND);
        } else {
            GLES20.glEnable(GLES20.GL_BLEND);
            // A blendSrcRgb of -1 means the batch's own factors are skipped.
            if (blendSrcRgb != -1)
                GLES20.glBlendFuncSeparate(
                        blendSrcRgb, blendDstRgb, blendSrcAlpha, blendDstAlpha);
        }

        ((Buffer) vertexBuffer).position(0);
        ((Buffer) vertexBuffer).limit(floatCount);
        // Only the pending span is copied. The byte view's limit is then set to the same span in
        // bytes.
        vertexBuffer.put(vertices, 0, floatCount);

        ((Buffer) vertexByteBuffer).position(0);
        ((Buffer) vertexByteBuffer).limit(vertexBuffer.limit() * Float.SIZE / Byte.SIZE);

        // attr.index is used as the GL attribute location and attr.location as the byte offset
        // inside a vertex, with shader.totalSize as the stride. Float attributes bind through the
        // float view, whose position counts floats, so byte offset 12 becomes position 3. Other
        // attributes bind through the byte view at the byte offset.
        int size = shader.size();
        for (int i = 0; i < size; ++i) {
            VertexAttribute attr = shader.getItem(i);
            int location = attr.index;
            // An attribute with a negative index is neither enabled nor pointed.
            if (location >= 0) {
                GLES20.glEnableVertexAttribArray(location);
                if (attr.dataType == GLES20.GL_FLOAT) {
                    ((Buffer) vertexBuffer).position(attr.location / 4);
                    GLES20.glVertexAttribPointer(
                            location,
                            attr.componentCount,
                            attr.dataType,
                            attr.normalized,
                            shader.totalSize,
                            vertexBuffer);
                } else {
                    ((Buffer) vertexByteBuffer).position(attr.location);
                    GLES20.glVertexAttribPointer(
                            location,
                            attr.componentCount,
                            attr.dataType,
                            attr.normalized,
                            shader.totalSize,
                            vertexByteBuffer);
                }
            }
        }

        ((Buffer) indexBuffer).limit(indexCount);

        // The index buffer's position and limit are saved and restored around the draw, so the
        // draw's settings do not leak into later use of the buffer.
        int oldPosition = indexBuffer.position();
        int oldLimit = indexBuffer.limit();
        int newPosition = 0;
        int newLimit = indexCount;

        ((Buffer) indexBuffer).position(newPosition);
        ((Buffer) indexBuffer).limit(newLimit);

        // Draws from the client-side index buffer, so no GL buffer object needs to be bound.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexCount, GLES20.GL_UNSIGNED_SHORT, indexBuffer);

        ((Buffer) indexBuffer).position(oldPosition);
        ((Buffer) indexBuffer).limit(oldLimit);

        // Resetting floatCount lets the next quad overwrite the staging array from the start.
        floatCount = 0;

        // Blending ends up off after every non-empty flush, whether it was disabled above or is
        // disabled here.
        if (!blendDisabled) GLES20.glDisable(GLES20.GL_BLEND);
    }

    /**
     * Stores reciprocals so each texel-to-UV conversion is a multiply. A width or height of zero
     * gives an infinite reciprocal.
     */
    public void setTextureSize(int width, int height, int regionX, int regionY) {
        invTextureWidth = 1f / width;
        invTextureHeight = 1f / height;
        textureWidth = width;
        textureHeight = height;
        this.regionX = regionX;
        this.regionY = regionY;
    }

    /**
     * Each quad copies packedColor when it is written, so a new tint affects only quads added
     * afterwards.
     */
    public void setColor(float r, float g, float b, float a) {
        color.set(r, g, b, a);
        packedColor = color.toFloatBits();
    }

    public void setColor(ColorRgba tint) {
        color.set(tint);
        packedColor = tint.toFloatBits();
    }

    /**
     * Accepts an already packed value and unpacks it into color, so getColor matches what new
     * quads use.
     */
    public void setPackedColor(float packedColor) {
        ColorRgba.fromFloatBits(color, packedColor);
        this.packedColor = packedColor;
    }

    /**
     * Covers the whole texture with UVs 0 to 1. When flipped is true, the vertex at y gets v 0
     * instead of 1.
     */
    public void addUnitRegion(float x, float y, float width, float height) {
        float[] v;
        if (floatCount == vertices.length) flush();
        float fx2 = x + width;
        float fy2 = y + height;
        float u = 0;
        float v2 = flipped ? 0 : 1;
        float u2 = 1;
        float v3 = flipped ? 1 : 0;
        v = vertices;
        float color = this.packedColor;
        int idx = floatCount;
        v[idx++] = x;
        v[idx++] = y;
        v[idx++] = color;
        v[idx++] = u;
        v[idx++] = v2;
        v[idx++] = x;
        v[idx++] = fy2;
        v[idx++] = color;
        v[idx++] = u;
        v[idx++] = v3;
        v[idx++] = fx2;
        v[idx++] = fy2;
        v[idx++] = color;
        v[idx++] = u2;
        v[idx++] = v3;
        v[idx++] = fx2;
        v[idx++] = y;
        v[idx++] = color;
        v[idx++] = u2;
        v[idx++] = v2;
        floatCount = idx;
    }

    /**
     * Uses the caller's UVs directly: (u,v) lands at (x,y) and (u2,v2) at the opposite corner.
     */
    public void addQuadUv(float x, float y, float width, float height, float u, float v, float u2, float v2) {
        float[] vertices;
        if (floatCount == this.vertices.length) flush();
        float x2 = x + width;
        float y2 = y + height;
        vertices = this.vertices;
        float color = this.packedColor;
        int idx = floatCount;
        vertices[idx++] = x;
        vertices[idx++] = y;
        vertices[idx++] = color;
        vertices[idx++] = u;
        vertices[idx++] = v;
        vertices[idx++] = x;
        vertices[idx++] = y2;
        vertices[idx++] = color;
        vertices[idx++] = u;
        vertices[idx++] = v2;
        vertices[idx++] = x2;
        vertices[idx++] = y2;
        vertices[idx++] = color;
        vertices[idx++] = u2;
        vertices[idx++] = v2;
        vertices[idx++] = x2;
        vertices[idx++] = y;
        vertices[idx++] = color;
        vertices[idx++] = u2;
        vertices[idx++] = v;
        floatCount = idx;
    }

    /**
     * Corner offsets are measured from the origin, then scaled, rotated, and finally shifted by x
     * + originX and y + originY. For width 10 and originX 5, fx is -5 and fx2 is 5, and scaleX 2
     * makes them -10 and 10.
     */
    public void addTransformedRegion(
            float x,
            float y,
            float originX,
            float originY,
            float width,
            float height,
            float scaleX,
            float scaleY,
            float rotation,
            int sourceX,
            int sourceY,
            int sourceWidth,
            int sourceHeight,
            boolean flipX,
            boolean flipY) {

        float[] vertices;
        if (floatCount == this.vertices.length) flush();

        x += originX;
        y += originY;
        // corner offsets relative to the origin
        float fx = -originX;
        float fy = -originY;
        float fx2 = width - originX;
        float fy2 = height - originY;

        // Skips the multiplications when there is no scaling.
        if (scaleX != 1 || scaleY != 1) {
            fx *= scaleX;
            fy *= scaleY;
            fx2 *= scaleX;
            fy2 *= scaleY;
        }

        float x1;
        float y1;
        float x2;
        float y2;
        float x3;
        float y3;
        float x4;
        float y4;

        if (rotation != 0) {
            float cos = MathUtils4.cos(rotation);
            float sin = MathUtils4.sin(rotation);

            x1 = cos * fx - sin * fy;
            y1 = sin * fx + cos * fy;
            x2 = cos * fx - sin * fy2;
            y2 = sin * fx + cos * fy2;
            x3 = cos * fx2 - sin * fy2;
            y3 = sin * fx2 + cos * fy2;
            // The fourth corner completes the parallelogram from the other three (x1 + x3 - x2),
            // which saves rotating a fourth point.
            x4 = x3 - x2 + x1;
            y4 = y3 - (y2 - y1);
        } else {
            // Without rotation, the scaled offsets are the corners themselves.
            x1 = fx;
            y1 = fy;
            x2 = fx;
            y2 = fy2;
            x3 = fx2;
            y3 = fy2;
            x4 = fx2;
            y4 = fy;
        }

        float x1x = x + x1;
        float y1x = y + y1;
        float x2x = x + x2;
        float y2x = y + y2;
        float x3x = x + x3;
        float y3x = y + y3;
        float x4x = x + x4;
        float y4x = y + y4;

        // UVs follow the same mapping and flip rules as addRegion.
        float u = sourceX * invTextureWidth;
        float v = (sourceY + sourceHeight) * invTextureHeight;
        float u2 = (sourceX + sourceWidth) * invTextureWidth;
        float v2 = sourceY * invTextureHeight;
        if (flipX) {
            float configured = u;
            u = u2;
            u2 = configured;
        }
        if (flipY) {
            float configured = v;
            v = v2;
            v2 = configured;
        }

        vertices = this.vertices;
        float color = packedColor;
        int idx = floatCount;
        vertices[idx++] = x1x;
        vertices[idx++] = y1x;
        vertices[idx++] = color;
        vertices[idx++] = u;
        vertices[idx++] = v;
        vertices[idx++] = x2x;
        vertices[idx++] = y2x;
        vertices[idx++] = color;
        vertices[idx++] = u;
        vertices[idx++] = v2;
        vertices[idx++] = x3x;
        vertices[idx++] = y3x;
        vertices[idx++] = color;
        vertices[idx++] = u2;
        vertices[idx++] = v2;
        vertices[idx++] = x4x;
        vertices[idx++] = y4x;
        vertices[idx++] = color;
        vertices[idx++] = u2;
        vertices[idx++] = v;
        floatCount = idx;
    }

    public void setShader(ItemList2 shader) {
        this.shader = shader;
    }

    /**
     * Call once per frame so frameRenderCount reports the flushes of that frame.
     */
    public void resetFrameRenderCount() {
        frameRenderCount = 0;
    }

    /**
     * Draws the whole texture at the size last given to setTextureSize.
     */
    public void draw(float x, float y) {
        addUnitRegion(x, y, textureWidth, textureHeight);
    }

    /**
     * Returns the live instance. packedColor changes only through the setters, so mutating this
     * object does not tint new quads.
     */
    public ColorRgba getColor() {
        return color;
    }

    public float getPackedColor() {
        return packedColor;
    }
}
