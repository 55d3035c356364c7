/*
 * Draws an animated GIF as a textured quad over video frames, but only while the frame timestamp
 * lies inside a start-to-end window. The window is given in milliseconds and held in microseconds.
 * The renderer is built from a shader pair plus filters: camera, model and texture-transform
 * matrix uniforms, a vertex attribute that sizes the quad to the GIF, and a texture uniform that
 * advances GIF frames by elapsed time. Both per-frame entry points prepare lazily on entering the
 * window and release once a timestamp passes its end. Blending is enabled only around each draw.
 */
package com.dalveren.react_lib.core;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.videorecorder.utils.TimeUnit;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GifFilter extends TextureRenderer {

    /**
     * Bounds are in microseconds, the same unit as the timestamps passed to onFrameAvailable and
     * renderFrame.
     */
    public final LongRange2 timeRange;

    public GifFilter(long startMs, long endMs, FrameAnimation frameAnimation,
                     int scaleMode, TimedEvaluator<SSZMatrix4> evaluator) {
        super(null, "" +
                "uniform mat4 u_cameraMatrix;\n" +
                "uniform mat4 u_modelMatrix;\n" +
                "uniform mat4 u_stMatrix;\n" +
                "attribute vec4 a_position;\n" +
                "attribute vec4 a_texCoord;\n" +
                "varying vec2 v_texCoord;\n" +
                "void main() {\n" +
                "  gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n" +
                "  v_texCoord = (u_stMatrix * a_texCoord).xy;\n" +
                "}\n",
                "" +
                        "precision mediump float;\n" +
                        "varying vec2 v_texCoord;\n" +
                        "uniform sampler2D u_texture;\n" +
                        "void main() {\n" +
                        "  gl_FragColor = texture2D(u_texture, v_texCoord);\n" +
                        "}\n", false);
        timeRange = new LongRange2(TimeUnit.MILLISECONDS.toMicros(startMs),
                TimeUnit.MILLISECONDS.toMicros(endMs));
        addFilter(new Matrix4Uniform("u_cameraMatrix", false));
        TextureRenderer2<SSZMatrix4> modelMatrixFilter = new UniformMatrix4("u_modelMatrix");
        // The evaluator is attached as the model-matrix filter's listener, so the quad's transform
        // comes from it and not from a fixed value.
        modelMatrixFilter.setListener(evaluator);
        addFilter(modelMatrixFilter);
        addFilter(new UniformMatrix4("u_stMatrix", false));
        addFilter(new UvPosAttribute("a_texCoord", "a_position", scaleMode, frameAnimation));
        addFilter(new UniformGifTexture("u_texture", frameAnimation));
    }

    @Override
    public void onPreDraw() {
        GLES20.glEnable(GLES20.GL_BLEND);
        // GL_ONE with GL_ONE_MINUS_SRC_ALPHA is premultiplied-alpha blending, so the GIF's
        // transparent pixels let the video underneath show.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture fromSurfaceTexture, long timestampUs) {

        // Inside the window, the filter is prepared on first use and then drawn. Past the end it
        // is released once. Before the start nothing happens, so resources exist only while
        // needed.
        if (timeRange.contains(timestampUs)) {
            if (!prepared) {
                prepare();
            }

            super.onFrameAvailable(fromSurfaceTexture, timestampUs);
        } else if(timestampUs > timeRange.getEnd()) {
            if (prepared) {
                release();
            }
        }
    }

    @Override
    public void renderFrame(int[] textures, int textureUnitCount, long timestampUs) {

        // Uses the same gating as onFrameAvailable, so whichever entry point sees the window first
        // does the preparation.
        if (timeRange.contains(timestampUs)) {
            if (!prepared) {
                prepare();
            }

            super.renderFrame(textures, textureUnitCount, timestampUs);
        } else if(timestampUs > timeRange.getEnd()) {
            if (prepared) {
                release();
            }
        }
    }

    @Override
    public void onPostDraw() {
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    public class UvPosAttribute extends TextureRenderer2<FloatBuffer> {
        public FrameAnimation sizeProvider;

        public int positionHandle;
        public String positionName;

        /**
         * Four vertices of five floats each: x, y, z, u, v. They run bottom-left, bottom-right,
         * top-left, top-right, with v at 1 on the bottom and 0 on the top. process overwrites only
         * the x and y entries.
         */
        public float[] vertices = new float[]{
                -1f, -1f, 0, 0, 1,
                1, -1f, 0, 1, 1,
                -1f, 1, 0, 0, 0,
                1, 1, 0, 1, 0
        };
        public int scaleMode;

        public UvPosAttribute(String name, String positionName, FrameAnimation sizeProvider) {
            this(name, positionName, 0, sizeProvider);
        }

        public UvPosAttribute(String name, String positionName, int scaleMode,
                              FrameAnimation sizeProvider) {
            super(name, null);
            this.positionName = positionName;
            this.scaleMode = scaleMode;
            this.sizeProvider = sizeProvider;
        }

        @Override
        public void onFrameAvailable(SurfaceTexture fromSurfaceTexture, long timestampUs) {
            ((Buffer) payload).position(0);
            // The stride is 20 bytes, one vertex. Position is read as 3 floats from offset 0;
            // texture coordinates are read as 2 floats from offset 3 below.
            GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 5 * 4, payload);
            GLES20.glEnableVertexAttribArray(positionHandle);

            ((Buffer) payload).position(3);
            GLES20.glVertexAttribPointer(renderId, 2, GLES20.GL_FLOAT, false, 5 * 4, payload);
            GLES20.glEnableVertexAttribArray(renderId);
        }

        @Override
        public int process(int program, int width, int height, int textureWidth, int textureHeight,
                            int usedTextureHandle, boolean hasUsedTexture) {
            // width and height are replaced by the GIF's size when a provider exists. Only their
            // ratio is used below.
            renderId = GLES20.glGetAttribLocation(program, name);
            positionHandle = GLES20.glGetAttribLocation(program, positionName);

            float[] v = vertices;
            if (sizeProvider != null) {
                width = sizeProvider.getWidth();
            }

            if (sizeProvider != null) {
                height = sizeProvider.getHeight();
            }

            // Mode 0 fits the image inside the canvas. For a 1080x1920 canvas and a 400x300 GIF,
            // the ratio is 1.333 and the canvas ratio is 0.5625. The height therefore shrinks to
            // 1080 / 1.333 = 810, giving a 1080x810 quad.
            if (scaleMode == 0) {
                float canvasWidth = textureWidth;
                float canvasHeight = textureHeight;
                float imageRatio = width * 1.0f / height;
                if (canvasWidth * 1.0f / canvasHeight > imageRatio) {
                    // Canvas is wider than the image: narrow the drawn area to the image ratio
                    textureWidth = (int) (imageRatio * canvasHeight);
                } else {
                    textureHeight = (int) (canvasWidth / imageRatio);
                }
            } else if (scaleMode == 2) {
                float canvasWidth = textureWidth;
                float canvasHeight = textureHeight;
                float imageRatio = width * 1.0f / height;
                if (!(canvasWidth * 1.0f / canvasHeight > imageRatio)) {
                    textureWidth = (int) (imageRatio * canvasHeight);
                } else {
                    textureHeight = (int) (canvasWidth / imageRatio);
                }
            }

            // The quad is centred on the origin in pixel units; the camera matrix maps it to the
            // screen. Halving uses integer division, so 1080x810 gives x of ±540 and y of ±405.
            v[0] = v[10] = -textureWidth / 2;
            v[1] = v[6] = -textureHeight / 2;
            v[5] = v[15] = textureWidth / 2;
            v[11] = v[16] = textureHeight / 2;

            // glVertexAttribPointer with a client-side buffer needs a direct, native-order buffer.
            // The payload is rebuilt on every process call.
            payload = ByteBuffer.allocateDirect(v.length * 4)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer();

            ((Buffer) payload.put(v)).position(0);

            // Returns 0 because this attribute owns no texture.
            return 0;
        }

        @Override
        public void onRelease() {
            GLES20.glDisableVertexAttribArray(renderId);
            GLES20.glDisableVertexAttribArray(positionHandle);
        }

        @NonNull
        @Override
        public String toString() {
            return "SSZAttributeUVPos " + name;
        }

    }

    public class UniformGifTexture extends TextureRenderer2<Integer> {
        public boolean isOwnTexture;
        public int textureUnit;
        public int textureId;
        /**
         * -1 means no frame has been loaded; the next onFrameAvailable then loads frame 0 and
         * anchors timing.
         */
        public int currentFrame = -1;
        public int frameCount;
        public long lastTimestampUs;
        public long frameDurationUs;
        /**
         * The time after lastTimestampUs at which the current frame ends. It grows by one frame
         * duration per frame advanced.
         */
        public long elapsedUs;
        public final FrameAnimation gifProvider;

        public UniformGifTexture(String name, FrameAnimation gifImage) {
            super(name, 0);
            gifProvider = gifImage;
        }

        @Override
        public void onInit() {
            // Deletes the texture only when process created it, which is when isOwnTexture is
            // false. It then resets timing and recycles the GIF frames.
            if (textureId != -1 && !isOwnTexture) {
                int[] textures = new int[]{textureId};
                GLES20.glDeleteTextures(1, textures, 0);
            }

            textureId = -1;
            currentFrame = -1;
            lastTimestampUs = -1;
            elapsedUs = 0;
            if (gifProvider != null) {
                gifProvider.recycle();
            }
        }

        @Override
        public void onFrameAvailable(SurfaceTexture fromSurfaceTexture, long timestampUs) {
            // Takes the next free unit from the shared counter, which is incremented at the end of
            // this method and decremented in onRelease.
            textureUnit = TextureUnitCounter.count;
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnit);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            // The first frame after init or a seek uploads the current frame (frame 0 after init)
            // and anchors timing here; that frame lasts one frame duration from this timestamp.
            if (currentFrame < 0 || lastTimestampUs < 0) {
                if (currentFrame < 0) {
                    currentFrame = 0;
                    gifProvider.loadFrame(0);
                }
                gifProvider.uploadToTexture(GLES20.GL_TEXTURE_2D, 0);
                lastTimestampUs = timestampUs;
                elapsedUs = frameDurationUs;
            }

            // The loop advances frames, wrapping at frameCount, while the time since the anchor
            // exceeds the current frame's end. With 100000 µs frames anchored at t=0 and elapsedUs
            // at 100000, a timestamp of 250000 steps to frame 1, then frame 2, then stops, since
            // 250000 is not past 300000.
            int cursor = currentFrame;
            int passedUs = 0;
            do {
                if ((timestampUs - lastTimestampUs) > elapsedUs + passedUs) {
                    cursor += 1;
                    if (cursor >= frameCount) {
                        cursor = 0;
                    }
                    passedUs += frameDurationUs;
                } else {
                    break;
                }
            } while (true);


            // Decoding and upload happen only when the frame changed, so repeated timestamps
            // within one frame cost no texture upload.
            if (cursor != currentFrame) {
                gifProvider.loadFrame(cursor);
                currentFrame = cursor;
                elapsedUs += passedUs;

                gifProvider.uploadToTexture(GLES20.GL_TEXTURE_2D, 0);
            }

            GLES20.glUniform1i(renderId, textureUnit);
            TextureUnitCounter.count++;
        }


        @Override
        public int process(int program, int width, int height, int textureWidth, int textureHeight,
                            int usedTextureHandle, boolean hasUsedTexture) {
            renderId = GLES20.glGetUniformLocation(program, name);
            // When hasUsedTexture is true, this uniform uses a texture handle supplied through
            // onStateChanged instead of creating its own.
            isOwnTexture = hasUsedTexture;

            if (!isOwnTexture) {
                if (gifProvider != null) {
                    // Frame duration is converted from milliseconds to microseconds to match the
                    // timestamps.
                    frameCount = gifProvider.getFrameCount();
                    frameDurationUs = TimeUnit.MILLISECONDS.toMicros(gifProvider.getFrameDuration());
                } else {
                    frameCount = 0;
                }
                currentFrame = -1;
                lastTimestampUs = 0;
                elapsedUs = 0;
                textureId = GlUtils.createTexture();
            }

            return textureId;
        }

        @Override
        public void onRelease() {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnit);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

            // Gives back the unit taken in onFrameAvailable, keeping the shared counter balanced.
            TextureUnitCounter.count--;
        }

        public void seekTo(long positionUs) {
            if (gifProvider != null) {
                // Clearing the anchor makes the next onFrameAvailable upload the sought frame and
                // restart timing from that timestamp.
                lastTimestampUs = -1;
                long durationUs = TimeUnit.MILLISECONDS.toMicros(gifProvider.getDuration());
                int frameCount = gifProvider.getFrameCount();
                positionUs = positionUs % durationUs;
                // The position wraps by the GIF's duration and maps to a proportional frame. For a
                // 1000 ms, 10-frame GIF, a seek to 2350000 µs wraps to 350000 µs, which is 0.35 of
                // the length, giving frame 3.
                int targetFrame = (int) (positionUs * 1f / durationUs * frameCount);
                gifProvider.loadFrame(targetFrame);
                currentFrame = targetFrame;
            }
        }

        @Override
        public void onStateChanged(int usedTextureHandle) {
            // Only an externally supplied texture follows the handle; a texture created in process
            // keeps its own id.
            if (isOwnTexture) {
                textureId = usedTextureHandle;
            }
        }

        @NonNull
        @Override
        public String toString() {
            return "SSZUniformGifTexture:" + name
                    + ", ,the textureId:" + textureId;
        }

    }

}
