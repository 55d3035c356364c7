/*
 * Draws an animated GIF file as a textured quad with OpenGL ES 2.0 during a presentation-time
 * window. loadGif must run first: it reads and parses the file, builds the decoder, and derives
 * the crop texture coordinates and the projection and model matrices from the inherited view size.
 * initGl then compiles the shaders, looks up their locations, uploads the first frame and sets the
 * inherited ready flag; it does nothing while the decoder is null. Each drawFrame call moves to
 * the next frame once its delay has passed, swapping the texture, then draws the quad; release
 * frees the texture and the decoder.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;

import androidx.annotation.NonNull;

import com.dalveren.sz.gif.GifDecoder;
import com.dalveren.sz.gif.GifHeader;
import com.dalveren.sz.gif.GifHeaderParser;
import com.dalveren.sz.gif.StandardGifDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GifTextureRenderer extends BaseTextureRenderer {

    public static final String NAME = "NormalTextureRender";
    /**
     * Each vertex is placed by projectMatrix times mvpTransform, and its texture coordinate passes
     * through unchanged to the fragment shader, which samples the texture bound to
     * sWaterMarkTexture.
     */
    public static final String VERTEX_SHADER = "" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "uniform mat4 projectMatrix;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform mat4 mvpTransform;\n" +
            "void main() {\n" +
            "    gl_Position = projectMatrix * mvpTransform * aPosition;\n" +
            "    vTextureCoord = aTextureCoord.xy;\n" +
            "}";
    public static final String FRAGMENT_SHADER = "" +
            "precision mediump float;  // highp here doesn't seem to matter\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform sampler2D sWaterMarkTexture;\n" +
            "void main() {\n" +
            "      gl_FragColor = texture2D(sWaterMarkTexture, vTextureCoord);\n" +
            "}";


    /**
     * Shader locations filled in by initGl; a -1 lookup for any of these three stops
     * initialisation.
     */
    public int positionHandle;
    public int projectMatrixLocation;
    public int textureCoordHandle;

    public int textureUniformLocation;

    /**
     * Supplies the decoder's bitmaps and arrays; both constructors set it before loadGif hands it
     * to the decoder.
     */
    public GifDecoder.BitmapProvider bitmapProvider;
    public GifDecoder gifDecoder;
    public GifHeader gifHeader;
    public GifHeaderParser gifHeaderParser;

    public FloatBuffer vertexBuffer;
    public FloatBuffer textureCoordBuffer;

    /**
     * Both constructors start this at -12345; initGl and advanceFrame replace it with the current
     * frame's texture, and release sets it to -1 after deleting it.
     */
    public int textureId;

    public String filePath;
    /**
     * Pixel region of each GIF frame to show; null keeps the full frame.
     */
    public Rect cropRect;
    /**
     * Target region in view pixels; null makes the quad cover the whole view.
     */
    public Rect displayRect;
    /**
     * Rotation in degrees about the z axis, applied after scaling and before translation.
     */
    public float rotationAngle;
    public float scale;

    public boolean loop;
    /**
     * Presentation time at which the current frame's delay runs out, in the same units as
     * startTime and the decoder's delays.
     */
    public long nextFrameTime;
    public long startTime;
    /**
     * Long.MAX_VALUE keeps the GIF drawing with no upper limit when the constructor without an end
     * time is used.
     */
    public long endTime = Long.MAX_VALUE;
    /**
     * Set once a non-looping GIF wraps to its first frame or loading fails; nothing here clears
     * it, so drawing then stops.
     */
    public boolean finished = false;
    public boolean blendEnabled;

    /**
     * mvpMatrix ends up as translate times rotate times scale, built in loadGif; tempMatrix is
     * scratch space for each factor.
     */
    public float[] mvpMatrix = new float[16];
    public float[] tempMatrix = new float[16];
    public float[] projectMatrix = new float[16];

    /**
     * Full clip-space square in triangle-strip order: bottom-left, bottom-right, top-left,
     * top-right.
     */
    public final float[] VERTEX_COORDS = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };
    public int mvpTransformLocation;

    /**
     * Paired with VERTEX_COORDS; v is 1 at the bottom vertices so the bitmap's first row, at v =
     * 0, lands on top. loadGif overwrites these when a crop is given.
     */
    public float[] TEXTURE_COORDS = {
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f,
    };

    public GifTextureRenderer(String filePath,
                              Rect cropRect,
                              Rect displayRect,
                              long startTime,
                              long endTime,
                              boolean loop,
                              float rotationAngle,
                              float scale,
                              boolean blendEnabled) {
        this.textureId = -12345;
        this.filePath = filePath;
        this.cropRect = cropRect;
        this.displayRect = displayRect;
        this.rotationAngle = rotationAngle;
        this.scale = scale;
        this.blendEnabled = blendEnabled;
        this.startTime = startTime;
        this.endTime = endTime;
        this.loop = loop;
        this.bitmapProvider = new DefaultBitmapProvider();
    }

    /**
     * Without an end time, endTime keeps its Long.MAX_VALUE initialiser.
     */
    public GifTextureRenderer(String filePath,
                              Rect cropRect,
                              Rect displayRect,
                              long startTime,
                              boolean loop,
                              float rotationAngle,
                              float scale,
                              boolean blendEnabled) {
        this.textureId = -12345;
        this.finished = false;
        this.filePath = filePath;
        this.cropRect = cropRect;
        this.displayRect = displayRect;
        this.rotationAngle = rotationAngle;
        this.scale = scale;
        this.blendEnabled = blendEnabled;
        this.startTime = startTime;
        this.loop = loop;
        this.bitmapProvider = new DefaultBitmapProvider();
    }

    @Override
    public void initGl() {
        // A load failure before the decoder exists leaves this null, so ready stays false and
        // drawFrame never draws.
        if (gifDecoder != null) {
            programHandle = GlUtils.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
            // A zero program handle, or a -1 location below, returns early with ready still false.
            if (programHandle == 0) {
                return;
            }

            positionHandle = GLES20.glGetAttribLocation(programHandle, "aPosition");
            GlUtils.checkGlError("glGetAttribLocation aPosition");
            if (positionHandle == -1) {
                return;
            }

            projectMatrixLocation = GLES20.glGetUniformLocation(programHandle, "projectMatrix");
            GlUtils.checkGlError("glGetUniformLocation projectMatrix");
            if (projectMatrixLocation == -1) {
                return;
            }

            textureCoordHandle = GLES20.glGetAttribLocation(programHandle, "aTextureCoord");
            GlUtils.checkGlError("glGetAttribLocation aTextureCoord");
            if (textureCoordHandle == -1) {
                return;
            }

            textureUniformLocation = GLES20.glGetUniformLocation(programHandle, "sWaterMarkTexture");

            mvpTransformLocation = GLES20.glGetUniformLocation(programHandle, "mvpTransform");

            // Advance onto the first frame before rendering it; its delay counts from startTime,
            // e.g. startTime 1000 and delay 100 make the next frame due at 1100.
            gifDecoder.advance();
            textureId = GlUtils.loadTexture(gifDecoder.getNextFrame(), false);
            nextFrameTime = startTime + gifDecoder.getNextDelay();
            ready = true;
        }
    }

    @Override
    public void release() {
        super.release();

        // After deletion the id is set to -1 so the same texture is not deleted twice.
        if (textureId != -1) {
            int[] textures = new int[1];
            textures[0] = textureId;
            GLES20.glDeleteTextures(1, textures, 0);
            textureId = -1;
        }

        if (gifDecoder != null) {
            gifDecoder.clear();
        }
    }

    public void advanceFrame() {
        // The previous frame's texture is deleted before the next is loaded, so only one frame
        // texture is held at a time.
        if (textureId != -1) {
            int[] textures = new int[1];
            textures[0] = textureId;
            GLES20.glDeleteTextures(1, textures, 0);
        }

        gifDecoder.advance();
        textureId = GlUtils.loadTexture(gifDecoder.getNextFrame(), false);
        // The due time is accumulated, not reset from the draw time, so frames keep the GIF's own
        // schedule; since drawFrame advances at most one frame per call, a large jump in
        // presentation time is caught up one frame per draw.
        nextFrameTime += gifDecoder.getNextDelay();

        // Only a non-looping GIF can become finished, and only when the frame index has wrapped
        // back to the first frame.
        finished = !loop && gifDecoder.getCurrentFrameIndex() == 0;
    }

    @Override
    public void drawFrame(SurfaceTexture surfaceTexture, long presentationTime) {
        if (!ready) {
            return;
        }
        // Both ends of the time window are inclusive.
        if (presentationTime < startTime || presentationTime > endTime) {
            return;
        }
        if (finished) {
            return;
        }

        // Strict comparison: with nextFrameTime 1100, a draw at 1100 keeps the current frame and
        // one at 1101 advances.
        if (nextFrameTime < presentationTime) {
            advanceFrame();
        }

        // Checked again because advanceFrame may have just finished a non-looping GIF, so its
        // wrapped first frame is not drawn.
        if (finished) {
            return;
        }

        GLES20.glUseProgram(programHandle);
        // Standard alpha blending, switched back off after the draw so later GL users do not
        // inherit it.
        if (blendEnabled) {
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        }

        // glVertexAttribPointer reads from the buffer's current position, so it is rewound; stride
        // 8 is two 4-byte floats.
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);

        textureCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(textureCoordHandle, 2, GLES20.GL_FLOAT, false, 8, textureCoordBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordHandle);

        // The frame is bound on texture unit 1, and the sampler uniform is set to 1 to match.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureUniformLocation, 1);

        GLES20.glUniformMatrix4fv(mvpTransformLocation, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(projectMatrixLocation, 1, false, projectMatrix, 0);

        // Four strip vertices make the two triangles of the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Attribute arrays and the program are unbound so later GL users do not inherit them.
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(textureCoordHandle);

        if (blendEnabled) {
            GLES20.glDisable(GLES20.GL_BLEND);
        }

        GLES20.glUseProgram(0);
    }

    @Override
    public int getTextureId() {
        return textureId;
    }

    /**
     * Allocates a fresh bitmap or array on every request and keeps nothing on release, leaving
     * freed buffers to the garbage collector.
     */
    public static class DefaultBitmapProvider implements GifDecoder.BitmapProvider {

        public DefaultBitmapProvider() {
        }

        @NonNull
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(@NonNull Bitmap bitmap) {
        }

        @NonNull
        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(@NonNull byte[] bytes) {
        }

        @NonNull
        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(@NonNull int[] ints) {
        }
    }

    /**
     * Copies the stream to its end in 1024-byte chunks and closes it in every case, including when
     * a read throws.
     */
    public static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        try {
            while ((n = is.read(buffer)) != -1) {
                output.write(buffer, 0, n);
            }
        } finally {
            is.close();
        }
        return output.toByteArray();
    }

    @Override
    public void loadGif() {
        // Any failure while reading the file, parsing the header or setting up the decoder marks
        // the renderer finished and skips the geometry setup below.
        try {
            File file = new File(filePath);
            InputStream is = new FileInputStream(file);
            byte[] data = readAll(is);

            gifHeaderParser = new GifHeaderParser();
            gifHeaderParser.setData(data);
            gifHeader = gifHeaderParser.parseHeader();

            gifDecoder = new StandardGifDecoder(bitmapProvider);
            gifDecoder.setData(gifHeader, data);
        } catch (Exception e) {
            finished = true;
            return;
        }

        // Crop pixels become texture coordinates, keeping the v flip; e.g. a 200×100 frame cropped
        // to left 50, top 25, right 150, bottom 75 gives u 0.25 to 0.75, v 0.75 at the bottom
        // vertices and 0.25 at the top.
        if (cropRect != null) {
            int frameWidth = gifDecoder.getWidth();
            int frameHeight = gifDecoder.getHeight();

            TEXTURE_COORDS[0] = (float) cropRect.left / frameWidth;
            TEXTURE_COORDS[1] = (float) cropRect.bottom / frameHeight;

            TEXTURE_COORDS[2] = (float) cropRect.right / frameWidth;
            TEXTURE_COORDS[3] = TEXTURE_COORDS[1]; // bottom

            TEXTURE_COORDS[4] = TEXTURE_COORDS[0]; // left
            TEXTURE_COORDS[5] = (float) cropRect.top / frameHeight;

            TEXTURE_COORDS[6] = TEXTURE_COORDS[2]; // right
            TEXTURE_COORDS[7] = TEXTURE_COORDS[5]; // top
        }

        // Direct, native-order buffers are needed for GL client-side vertex arrays; each float
        // takes 4 bytes.
        vertexBuffer = ByteBuffer
                .allocateDirect(VERTEX_COORDS.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        vertexBuffer.put(VERTEX_COORDS).position(0);

        textureCoordBuffer = ByteBuffer
                .allocateDirect(TEXTURE_COORDS.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        textureCoordBuffer.put(TEXTURE_COORDS).position(0);

        // Resetting both matrices makes a repeated call start over rather than compound the
        // transforms.
        Matrix.setIdentityM(projectMatrix, 0);
        Matrix.setIdentityM(mvpMatrix, 0);

        // ratio is the long side over the short side, so it is at least 1; a 1920×1080 view gives
        // about 1.778.
        float ratio;
        if (viewWidth > viewHeight) {
            ratio = (float) viewWidth / viewHeight;
        } else {
            ratio = (float) viewHeight / viewWidth;
        }

        // The long axis spans plus or minus ratio in the projection, so equal units in x and y
        // cover equal pixels.
        if (viewWidth > viewHeight) {
            Matrix.orthoM(projectMatrix, 0, -ratio, ratio, -1, 1, -1, 1);
        } else {
            Matrix.orthoM(projectMatrix, 0, -1, 1, -ratio, ratio, -1, 1);
        }

        float scaleX;
        float scaleY;
        float transX = 0;
        float transY = 0;

        // Landscape: with no display rect, scaleX = ratio stretches the quad over the full width.
        // With one, a 480-pixel-wide rect in a 1920×1080 view gives scaleX = 1.778 × 0.25 ≈ 0.444
        // of the ±1.778 span, a quarter of the width.
        if (viewWidth > viewHeight) {
            scaleX = ratio;
            scaleY = 1;
            if (displayRect != null) {
                scaleX = ratio * displayRect.width() / viewWidth;
                scaleY = (float) displayRect.height() / viewHeight;
            }
            if (displayRect != null) {
                // Converts the rect centre from pixels to normalised units with y flipped, since
                // pixel y grows downward; a centreX of 1440 in a 1920-wide view gives 0.5, then
                // about 0.889 after the ratio.
                transX = 2.0f * (displayRect.centerX() - viewWidth / 2.0f) / viewWidth;
                transY = 2.0f * (viewHeight / 2.0f - displayRect.centerY()) / viewHeight;
                transX *= ratio; // only need multiply by ratio on x axis when width > height
            }
        } else {
            // Portrait mirrors the landscape case, with the ratio applied to y instead of x.
            scaleY = ratio;
            scaleX = 1;
            if (displayRect != null) {
                scaleX = (float) displayRect.width() / viewWidth;
                scaleY = ratio * displayRect.height() / viewHeight;
            }
            if (displayRect != null) {
                transX = 2.0f * (displayRect.centerX() - viewWidth / 2.0f) / viewWidth;
                transY = 2.0f * (viewHeight / 2.0f - displayRect.centerY()) / viewHeight;
                transY *= ratio; // only need multiply by ratio on Y axis when height > width
            }
        }

        // The factors are left-multiplied in turn, giving translate times rotate times scale: the
        // quad is scaled, turned about its own centre, then moved.
        Matrix.scaleM(mvpMatrix, 0, scaleX, scaleY, 1);
        Matrix.setIdentityM(tempMatrix, 0);
        Matrix.rotateM(tempMatrix, 0, rotationAngle, 0, 0, 1);
        // multiplyMM is given a copy because its result must not share storage with an input.
        Matrix.multiplyMM(mvpMatrix, 0, tempMatrix, 0, mvpMatrix.clone(), 0);

        Matrix.setIdentityM(tempMatrix, 0);
        Matrix.translateM(tempMatrix, 0, transX, transY, 0);
        Matrix.multiplyMM(mvpMatrix, 0, tempMatrix, 0, mvpMatrix.clone(), 0);
    }
}
