/*
 * Plays a GIF file as an OpenGL ES 2.0 overlay quad during a time window. On the first draw inside
 * the window, loadGif reads and decodes the file and builds the vertex buffers and matrices, and
 * initGl then links the shader, uploads the first frame and marks the renderer initialized. Each
 * later draw swaps in the next decoded frame once its delay has passed, then draws a textured
 * triangle strip. The decoder, the current texture id and nextFrameTime are shared by these steps.
 * release4 frees them so that the next draw loads everything again.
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

public class GifTextureRender extends BaseRenderer {
    static final public String TAG = "NormalTextureRender";

    /**
     * The vertex position is multiplied by the model transform first and then by the projection.
     * Only the xy part of the texture coordinate is passed on.
     */
    static final public String VERTEX_SHADER =
            ""
                    + "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTextureCoord;\n"
                    + "uniform mat4 projectMatrix;\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform mat4 mvpTransform;\n"
                    + "void main() {\n"
                    + "    gl_Position = projectMatrix * mvpTransform * aPosition;\n"
                    + "    vTextureCoord = aTextureCoord.xy;\n"
                    + "}"
    ;

    /**
     * Samples the current frame texture at the interpolated coordinate, with no tinting.
     */
    static final public String FRAGMENT_SHADER =
            ""
                    + "precision mediump float;  // highp here doesn't seem to matter\n"
                    + "varying vec2 vTextureCoord;\n"
                    + "uniform sampler2D sWaterMarkTexture;\n"
                    + "void main() {\n"
                    + "      gl_FragColor = texture2D(sWaterMarkTexture, vTextureCoord);\n"
                    + "}";


    // matrix
    public float[] mvpMatrix = new float[16];
    /**
     * Scratch matrix used to build the rotation and the translation before each is multiplied into
     * mvpMatrix.
     */
    public float[] tempMatrix = new float[16];
    /**
     * Orthographic projection set in loadGif from the surface's aspect ratio.
     */
    public float[] projectMatrix = new float[16];

    /**
     * Four corners of a clip-space square in triangle-strip order: bottom-left, bottom-right,
     * top-left, top-right.
     */
    public final float[] vertices = new float[]{-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f,};
    /**
     * The bottom vertices sample v = 1 and the top ones v = 0, so the texture is flipped
     * vertically on the quad. loadGif overwrites these values when cropRect is set.
     */
    public float[] texCoords = new float[]{0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};

    /**
     * Direct, native-order buffers that loadGif fills from vertices and texCoords.
     */
    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;

    // placeholder until the first frame is uploaded
    public int textureId = -12345;

    /**
     * Shader attribute and uniform handles, looked up in initGl.
     */
    public int positionLocation;
    public int texCoordLocation;
    public int textureLocation;
    public int mvpLocation;
    public int projectLocation;

    public String filePath;
    /**
     * cropRect is in GIF frame pixels and viewRect is in surface pixels. Rotation is in degrees
     * about the z axis.
     */
    public Rect cropRect;
    public Rect viewRect;
    public float rotation;
    public float scale;
    public boolean blend;

    /**
     * Once true, draw returns at once. It is set when a non-looping GIF wraps to its first frame,
     * or when loadGif fails.
     */
    public boolean finished = false;
    public long startTime;
    public boolean loop;
    /**
     * Playback runs only while startTime <= time <= endTime, in the same units as draw's time
     * argument. The default of Long.MAX_VALUE means no end.
     */
    public long endTime = Long.MAX_VALUE;
    /**
     * Time at which the current frame expires. It starts at startTime plus the first frame's
     * delay.
     */
    public long nextFrameTime;

    public GifHeaderParser headerParser;
    public GifHeader header;
    public GifDecoder.BitmapProvider bitmapProvider;
    public GifDecoder decoder;


    /**
     * Only stores settings. Decoding and GL setup wait for the first draw, which must run on the
     * GL thread.
     */
    public GifTextureRender(String filePath, Rect cropRect, Rect viewRect,
                            long startTime, long endTime, boolean loop,  float rotation, float scale, boolean blend) {
        this.filePath = filePath;
        this.cropRect = cropRect;
        this.viewRect = viewRect;
        this.rotation = rotation;
        this.scale = scale;
        this.blend = blend;
        this.startTime = startTime;
        this.endTime = endTime;
        this.loop = loop;
        this.bitmapProvider = new DefaultBitmapProvider();
    }

    /**
     * Same as the other constructor, but endTime keeps its Long.MAX_VALUE default, so only
     * finishing the GIF ends playback.
     */
    public GifTextureRender(String filePath, Rect cropRect, Rect viewRect,
                            long startTime, boolean loop, float rotation, float scale, boolean blend) {
        this.filePath = filePath;
        this.cropRect = cropRect;
        this.viewRect = viewRect;
        this.rotation = rotation;
        this.scale = scale;
        this.blend = blend;
        this.startTime = startTime;
        this.loop = loop;
        this.bitmapProvider = new DefaultBitmapProvider();
    }

    @Override
    public int getTextureId() {
        return textureId;
    }

    /**
     * Reads the stream to its end in 1024-byte chunks and closes it even if a read throws.
     */
    public static byte[] readStream(InputStream is) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] b = new byte[1024];
        int len;
        try {
            while ((len = is.read(b)) != -1){
                baos.write(b, 0, len);
            }
        } finally {
            is.close();
        }
        return baos.toByteArray();
    }


    /**
     * Allocates a fresh bitmap or array on every request. Its release methods do nothing, so
     * buffers are left to the garbage collector.
     */
    public static class DefaultBitmapProvider implements GifDecoder.BitmapProvider {
        @NonNull
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @NonNull
        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }


        @NonNull
        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(@NonNull Bitmap bitmap) {

        }

        @Override
        public void release(@NonNull byte[] bytes) {

        }

        @Override
        public void release(@NonNull int[] array) {

        }
    }

    /**
     * Needs the decoder that loadGif creates. Each early return leaves initialized false.
     */
    @Override
    public void initGl() {
        if (decoder != null){
            program = ShaderProgram.getOrCreate(VERTEX_SHADER, FRAGMENT_SHADER);
            if (program == null) {
                return;
            }
            positionLocation = program.getAttribLocation("aPosition");
            GlUtils.checkGlError("glGetAttribLocation aPosition");
            if (positionLocation == -1) {
                return;
            }
            projectLocation = program.getUniformLocation("projectMatrix");
            GlUtils.checkGlError("glGetUniformLocation projectMatrix");
            if (projectLocation == -1) {
                return;
            }
            texCoordLocation = program.getAttribLocation("aTextureCoord");
            GlUtils.checkGlError("glGetAttribLocation aTextureCoord");
            if (texCoordLocation == -1) {
                return;
            }
            textureLocation = program.getUniformLocation("sWaterMarkTexture");
            mvpLocation = program.getUniformLocation("mvpTransform");
            // The decoder is advanced before each getNextFrame, here and in advanceFrame, so every
            // upload reads the frame the decoder has just moved to.
            decoder.advance();
            textureId = GlUtils.loadTexture(decoder.getNextFrame(), false);
            // Example: a startTime of 1000 and a first delay of 100 give a nextFrameTime of 1100.
            nextFrameTime = startTime + decoder.getNextDelay();
            initialized = true;
        }
    }

    @Override
    public void release4() {
        super.release4();
        if (textureId != -1){
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = -1;
        }
        if (decoder != null){
            decoder.clear();
        }
        nextFrameTime = 0;
        initialized = false;
    }

    /**
     * The old texture is deleted before the next frame is uploaded, so this renderer keeps only
     * one texture at a time. nextFrameTime grows by each delay from its schedule, not from the
     * current time. If several delays pass between draws, one frame is advanced per draw until the
     * schedule catches up.
     */
    public void advanceFrame(long time){
        if (textureId != -1){
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
        decoder.advance();
        textureId = GlUtils.loadTexture(decoder.getNextFrame(), false);
        nextFrameTime += decoder.getNextDelay();
        // Only a non-looping GIF can finish, once the index wraps back to the first frame. A
        // looping one keeps advancing through the decoder.
        this.finished = !loop && decoder.getCurrentFrameIndex() == 0;
    }

    /**
     * Lazy setup happens here. If loading fails, finished is set and later draws return at the
     * first check.
     */
    @Override
    public void draw(SurfaceTexture st, long time) {
        if (time < startTime || time > endTime || finished){
            return;
        }
        if (!initialized){
            loadGif();
            initGl();
            if (!initialized){
                return;
            }
        }
        // The comparison is strict, so at time == nextFrameTime the current frame is still shown.
        if (!finished && nextFrameTime < time){
            advanceFrame(time);
        }
        // Advancing may have just finished playback; in that case the wrapped first frame is not
        // drawn.
        if (finished){
            return;
        }
        program.use();
        // Standard alpha blending, so transparent GIF pixels show the layer beneath. It is turned
        // off again after drawing.
        if (blend) {
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        }

        // The buffer position is reset before each pointer call, because the attribute data is
        // read from the buffer's current position.
        vertexBuffer.position(0);
        // Two floats per vertex at 4 bytes each gives a stride of 8 bytes.
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 2 * 4, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);

        texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false,2 * 4, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        // The texture is bound on unit 1, and the sampler uniform must be set to that same unit
        // number.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureLocation, 1);
        GLES20.glUniformMatrix4fv(mvpLocation, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(projectLocation, 1, false, projectMatrix, 0);
        // Four vertices in a triangle strip form the two triangles of the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // The attribute arrays are disabled afterwards so this renderer's settings do not carry
        // into later draws.
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        if (blend) {
            GLES20.glDisable(GLES20.GL_BLEND);
        }

        program.unuse();
    }

    @Override
    public void loadGif() {
        try {
            InputStream is = new FileInputStream(new File(filePath));
            byte[] data = readStream(is);
            headerParser = new GifHeaderParser();
            headerParser.setData(data);
            header = headerParser.parseHeader();
            decoder = new StandardGifDecoder(bitmapProvider);
            decoder.setData(header, data);
        }catch (Exception e){
            finished = true;
            return;
        }
        // The crop is normalized by the frame size and keeps the vertical flip. Example: a 200x100
        // frame cropped to left 50, top 25, right 150, bottom 75 gives u from 0.25 to 0.75, v =
        // 0.75 at the bottom vertices and v = 0.25 at the top ones.
        if (cropRect != null){
            int width = decoder.getWidth();
            int height = decoder.getHeight();
            texCoords[0] = (float) cropRect.left / width;
            texCoords[1] = (float) cropRect.bottom / height;
            texCoords[2] = (float) cropRect.right / width;
            texCoords[3] = texCoords[1];

            texCoords[4] = texCoords[0];
            texCoords[5] = (float) cropRect.top / height;
            texCoords[6] = texCoords[2];
            texCoords[7] = texCoords[5];
        }

        // Four bytes per float, in native byte order, as GL expects for client-side arrays.
        vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(vertices).position(0);
        texCoordBuffer = ByteBuffer.allocateDirect(texCoords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        texCoordBuffer.put(texCoords).position(0);
        // Both matrices are reset to identity before the transform is composed, so a reload does
        // not stack on old values.
        Matrix.setIdentityM(projectMatrix, 0);
        Matrix.setIdentityM(mvpMatrix, 0);

        // The longer surface axis is widened to [-ratio, ratio], so one unit covers the same
        // number of pixels on both axes. Example: a 1920x1080 surface gives ratio 1.778 and x from
        // -1.778 to 1.778.
        float MinLength;
        float MaxLength;
        if (surfaceWidth > surfaceHeight) {
            MaxLength = (float) surfaceWidth;
            MinLength = (float) surfaceHeight;
        } else {
            MaxLength = (float) surfaceHeight;
            MinLength = (float) surfaceWidth;
        }
        float ratio = MaxLength / MinLength;

        if (surfaceWidth > surfaceHeight) {
            Matrix.orthoM(projectMatrix, 0, -ratio, ratio, -1.f, 1.f, -1.f, 1.0f);
        } else {
            Matrix.orthoM(projectMatrix, 0, -1.0f, 1.0f, - ratio, ratio,-1.0f, 1.f);
        }

        // Without viewRect, the ratio scale on the longer axis makes the quad fill the surface.
        // With viewRect, each axis is scaled by its share of the surface, and the longer axis is
        // also scaled by ratio. Example: a 960x540 viewRect on 1920x1080 gives widthScale 0.889
        // and heightScale 0.5.
        float widthScale = 1.0f;
        float heightScale = 1.0f;
        // the translation is stretched along the longer side of the surface
        float translateXScale;
        float translateYScale;
        if (surfaceWidth > surfaceHeight) {
            widthScale = ratio;
            if (viewRect != null) {
                widthScale = ratio * (float) viewRect.width() / surfaceWidth;
                heightScale = (float) viewRect.height() / surfaceHeight;
            }
            translateXScale = ratio;
            translateYScale = 1.0f;
        } else {
            heightScale = ratio;
            if (viewRect != null) {
                widthScale = (float) viewRect.width() / surfaceWidth;
                heightScale = ratio * (float) viewRect.height() / surfaceHeight;
            }
            translateXScale = 1.0f;
            translateYScale = ratio;
        }
        float translateX = 0.0f, translateY = 0.0f;
        // The viewRect center becomes a -1..1 offset from the surface center. The y value is
        // mirrored because surface pixels grow downward while GL y grows upward. Example: centerX
        // 1440 on a width of 1920 gives 2*480/1920 = 0.5, then 0.889 after the ratio.
        if (viewRect != null){
            float centerX = viewRect.centerX();
            float centerY = viewRect.centerY();
            float horizontal = 2 * (centerX - (float) surfaceWidth / 2) / surfaceWidth;
            float vertical  = 2 * ((float) surfaceHeight / 2 - centerY) / surfaceHeight;
            horizontal *= translateXScale;
            vertical *= translateYScale;
            translateX = horizontal;
            translateY = vertical;
        }
        // The result is mvp = T * R * S, so vertices are scaled, then rotated about the quad
        // center, then moved. clone() is used because multiplyMM's result must not overlap its
        // inputs.
        Matrix.scaleM(mvpMatrix, 0, widthScale, heightScale, 1.0f);
        Matrix.setIdentityM(tempMatrix, 0);
        Matrix.rotateM(tempMatrix, 0,  rotation, 0.0f, 0.0f, 1.0f);
        Matrix.multiplyMM(mvpMatrix, 0, tempMatrix, 0, mvpMatrix.clone(), 0);

        Matrix.setIdentityM(tempMatrix, 0);
        Matrix.translateM(tempMatrix, 0, translateX, translateY, 0.0f);
        Matrix.multiplyMM(mvpMatrix, 0, tempMatrix, 0, mvpMatrix.clone(), 0);
    }
}
