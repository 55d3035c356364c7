/*
 * Draws a texture whose left half holds colour and right half holds an alpha mask, merging the two
 * halves into one translucent picture. The constructor builds a shader pair and registers filters
 * for the camera, model and texture-transform matrices, the vertex data and the sampler. Each draw
 * checks the presentation time against the window: the first in-window frame prepares the renderer
 * lazily, and a frame past the end releases it. onPreDraw and onPostDraw switch blending on and
 * off around the draw.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dalveren.sz.math.SSZMatrix4;
import java.util.concurrent.TimeUnit;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a frame whose right half carries the alpha of the left half, only within a time window.
 */
public class ByteRange extends TextureRenderer {
    /**
     * Feeds a_position and a_texCoord from one interleaved buffer of five floats per vertex.
     * Texture x spans only 0 to 0.5, the colour half; the vertex shader adds 0.5 to reach the
     * alpha half.
     */
    public static class VertexAttribute extends TextureRenderer2<FloatBuffer> {

        public String positionName;
        public int positionLocation;
        public boolean flipped;
        /**
         * Rows are x, y, z, s, t; t runs from 0 on the bottom edge to 1 on the top.
         */
        public float[] normalVertices = new float[]{//
            -1.f, -1.f, 0.f, 0.f, 0.f,//
            1.f, -1.f, 0.f, 0.5f, 0.f,//
            -1.f, 1.f, 0.f, 0.f, 1.f,//
            1.f, 1.f, 0.f, 0.5f, 1.f//
        };
        /**
         * Same quad with t reversed: 1 on the bottom edge, 0 on the top.
         */
        public float[] flippedVertices = new float[]{//
            -1.f, -1.f, 0.f, 0.f, 1.f,//
            1.f, -1.f, 0.f, 0.5f, 1.f,//
            -1.f, 1.f, 0.f, 0.f, 0.f,//
            1.f, 1.f, 0.f, 0.5f, 0.f//
        };
        public int scaleType;
        public VertexAttribute(String texCoordName,String positionName,boolean isOes) {
           this(texCoordName,positionName,isOes,0);
        }

        /**
         * isOes is kept as flipped and picks the vertex table in process; texCoordName is the
         * inherited name used for the attribute lookup.
         */
        public VertexAttribute(String texCoordName, String positionName, boolean isOes, int scaleType) {
            super(texCoordName, null);
            this.positionName = positionName;
            this.flipped = isOes;
            this.scaleType = scaleType;
        }

        /**
         * Looks up both attribute locations, sizes the quad for the scale type, writes centred
         * pixel corners into x and y of the chosen table and copies it into a new buffer. The
         * table array itself changes, so its values carry into later calls; the last boolean is
         * not read.
         */
        @Override
        public int process(int programId, int videoWidth, int videoHeight, int outputWidth, int outputHeight, int rotation, boolean needContext) {
            renderId = GLES20.glGetAttribLocation(programId, name);
            positionLocation = GLES20.glGetAttribLocation(programId, positionName);
            float [] vertices = flipped?normalVertices:flippedVertices;
            // scale type 0 fits the half-width frame inside the output, 2 fills the output, others stretch
            if(scaleType == 0){
                // Example: a 1920x1080 video has a 960x1080 colour half, srcRatio about 0.889; a
                // 1080x1920 output has ratio 0.5625, so width stays 1080 and height becomes about
                // 1215.
                float outputRatio = outputWidth*1.f/outputHeight;
                float srcRatio = videoWidth*1.f/2/videoHeight;
                if(outputRatio > srcRatio){

                    outputWidth = (int)(srcRatio*outputHeight);
                }else {
                    outputHeight = (int)(outputWidth/srcRatio);
                }
            }else if(scaleType == 2){
                // The comparison is reversed from the fit case: with the same 1920x1080 video and
                // 1080x1920 output, height stays 1920 and width becomes (int)(0.889 * 1920) =
                // 1706, wider than the output.
                float outputRatio = outputWidth*1.0f/outputHeight;
                float srcRatio = videoWidth*1.f/2/videoHeight;
                if(!(outputRatio > srcRatio)){
                    outputWidth = (int)(srcRatio*outputHeight);
                }else {
                    outputHeight = (int)(outputWidth/srcRatio);
                }
            }
            // Integer halving truncates: a width of 1215 puts the corners at -607 and 607. Only x
            // and y change; z and the texture coordinates keep their initial values.
            vertices[0] = -outputWidth/2;
            vertices[1] = -outputHeight/2;
            vertices[5] = outputWidth/2;
            vertices[6] = -outputHeight/2;
            vertices[10] = -outputWidth/2;
            vertices[11] = outputHeight/2;
            vertices[15] = outputWidth/2;
            vertices[16] = outputHeight/2;
            // A direct, native-order buffer is needed because GL reads it from native code;
            // rewinding makes the upload start at the first float.
            payload = ByteBuffer.allocateDirect(vertices.length*4).order(ByteOrder.nativeOrder())
                .asFloatBuffer();
            payload.put(vertices);
            payload.position(0);
            return 0;
        }

        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture, long pts) {
            // Stride 20 is five 4-byte floats; position reads three floats from offset 0, and the
            // texture coordinate reads two from float offset 3, past x, y and z.
            payload.position(0);
            GLES20.glVertexAttribPointer(positionLocation,3,GLES20.GL_FLOAT,false,20,payload);
            GLES20.glEnableVertexAttribArray(positionLocation);

            payload.position(3);
            GLES20.glVertexAttribPointer(renderId,2,GLES20.GL_FLOAT,false,20,payload);
            GLES20.glEnableVertexAttribArray(renderId);
        }

        @Override
        public void onRelease() {
            // Undoes the enables made in onFrameAvailable; the buffer is kept until the next
            // process call.
            GLES20.glDisableVertexAttribArray(renderId);
            GLES20.glDisableVertexAttribArray(positionLocation);
        }
    }

    /**
     * Stored in microseconds, so the pts values passed to draw must be microseconds too.
     */
    public final LongRange2 timeWindow;

    public ByteRange(long startMs,long targetMs, Bitmap bitmap, int scaleType) {
        this(startMs,targetMs,false, bitmap, scaleType,null);
    }

    public ByteRange(long startMs,long targetMs, Bitmap bitmap) {
        this(startMs,targetMs,false,bitmap,0,null);
    }

    public ByteRange(long startMs, long dur, boolean isOES) {
        this(startMs, dur, isOES, null, 0, null);
    }

    public ByteRange(long startMillis, long endMillis, boolean isOes, int scaleType) {
        this(startMillis, endMillis, isOes, null, scaleType, null);
    }

    /**
     * uniformUpdater drives the model matrix; every shorter overload passes null here.
     */
    public ByteRange(long startMillis, long endMillis, boolean isOes, TimedEvaluator<SSZMatrix4> uniformUpdater) {
        this(startMillis, endMillis, isOes, null, 0, uniformUpdater);
    }

    public ByteRange(long startMillis, long endMillis, boolean isOes, Bitmap bitmap,int scaleType,TimedEvaluator<SSZMatrix4> uniformUpdater) {
        // The two fragment shaders differ only in the OES extension line and sampler type; each
        // keeps the colour sample and sets its alpha to the red channel sampled 0.5 to the right.
        super(null, "uniform mat4 u_cameraMatrix;\n"
            + "uniform mat4 u_modelMatrix;\n"
            + "uniform mat4 u_stMatrix;\n"
            + "attribute vec4 a_position;\n"
            + "attribute vec4 a_texCoord;\n"
            + "varying vec2 v_texCoord;\n"
            + "varying vec2 v_texCoordAlpha;\n"
            + "void main() {\n"
            + "gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n"
            + " v_texCoord = (u_stMatrix * a_texCoord).xy;\n"
            + " vec4 alpha_texCoord = vec4(a_texCoord.x + 0.5, a_texCoord.y,a_texCoord.z,a_texCoord.w);\n"
            + " v_texCoordAlpha = (u_stMatrix * alpha_texCoord).xy;\n"
            + " }\n", isOes ? " #extension GL_OES_EGL_image_external : require\n"
            + " precision mediump float;\n"
            + " varying vec2 v_texCoord;\n"
            + " varying vec2 v_texCoordAlpha;\n"
            + " uniform samplerExternalOES u_texture;\n"
            + " void main(){\n"
            + "  vec4 alpha = texture2D(u_texture,v_texCoordAlpha);\n"
            + "  vec4 rgb = texture2D(u_texture, v_texCoord);\n"
            + "  rgb.a = alpha.r;\n"
            + "  gl_FragColor = rgb;\n"
            + " }"
            : " precision mediump float;\n"
                + " varying vec2 v_texCoord;\n"
                + " varying vec2 v_texCoordAlpha;\n"
                + " uniform sampler2D u_texture;\n"
                + " void main(){\n"
                + " vec4 alpha = texture2D(u_texture,v_texCoordAlpha);\n"
                + " vec4 rgb = texture2D(u_texture, v_texCoord);\n"
                + " rgb.a = alpha.r;\n"
                + " gl_FragColor = rgb;\n"
                + " }", false);
        // Example: 1500 ms to 4000 ms becomes 1,500,000 to 4,000,000 microseconds.
        this.timeWindow = new LongRange2(TimeUnit.MILLISECONDS.toMicros(startMillis),
            TimeUnit.MILLISECONDS.toMicros(endMillis));
        //camera
        addFilter(new Matrix4Uniform("u_cameraMatrix", false));
        //model
        UniformMatrix4 uniformUpdaterClass = new UniformMatrix4("u_modelMatrix");
        uniformUpdaterClass.setListener(uniformUpdater);
        addFilter(uniformUpdaterClass);
        // Only the texture-transform matrix receives isOes; the camera matrix always gets false.
        addFilter(new UniformMatrix4("u_stMatrix", isOes));
        addFilter(new VertexAttribute("a_texCoord", "a_position", isOes,scaleType));
        // An OES source gets an external texture and a bitmap is uploaded as a 2D texture; with
        // neither, the name-only constructor makes the sampler a framebuffer texture whose id is
        // supplied from outside.
        if (isOes) {
            addFilter(new UniformTexture("u_texture", isOes));
        } else {
            if (bitmap != null) {
                addFilter(new UniformTexture("u_texture", bitmap));
            } else {
                addFilter(new UniformTexture("u_texture", false));
            }
        }

    }

    @Override
    public void onPostDraw() {
        // Restores the blend state switched on in onPreDraw, so drawing that follows is
        // unaffected.
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    @Override
    public void onPreDraw() {
        // Source colour is added unscaled over the destination scaled by one minus source alpha.
        // Blending stays enabled until onPostDraw turns it off.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }

    @Override
    public void draw(SurfaceTexture surfaceTexture, long pts) {
        // Before the window nothing happens; inside it, prepare runs first if the renderer is not
        // ready and then the frame draws; after the end, release runs only while ready is set.
        if (timeWindow.contains(pts)) {
            if (!ready) {
                prepare();
            }

            super.draw(surfaceTexture,pts);
        } else if (pts > timeWindow.getEnd() && ready) {
            release();
        }
    }

    @Override
    public void draw(int[] texCoords, int textureId, long pts) {
        // Same window handling as the SurfaceTexture draw.
        if (timeWindow.contains(pts)) {
            if (!ready) {
                prepare();
            }
            super.draw(texCoords,textureId, pts);
        } else if (pts > timeWindow.getEnd() && ready) {
            release();
        }
    }

}
