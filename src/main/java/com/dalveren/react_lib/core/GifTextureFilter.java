/*
 * Draws an animated GIF as a textured quad, but only while playback time falls inside a fixed
 * window. GifTextureFilter builds a shader program and adds uniform and attribute filters to it:
 * camera, model and texture-coordinate matrices, the GIF texture, and vertex data. The inner
 * GifUniformTexture decodes the file, tracks the current frame against elapsed time, and uploads a
 * new frame only when it changes. Draw calls prepare the filter lazily on entering the window and
 * release it once time passes the end; seekTo moves the GIF to a frame matching the given time.
 */
package com.dalveren.react_lib.core;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.dalveren.sz.math.SSZMatrix4;
import pl.droidsonroids.gif.GifOptions;
import pl.droidsonroids.gif.GifTexImage2D;
import pl.droidsonroids.gif.InputSource;
import java.util.concurrent.TimeUnit;

public class GifTextureFilter extends TextureRenderer {
    /**
     * Window bounds in microseconds, converted from the constructor's millisecond arguments; draw
     * times are compared against it.
     */
    public final LongRange2 timeWindow;
    public GifUniformTexture gifTexture;

    /**
     * Same as the full constructor but with no updater for the model matrix.
     */
    public GifTextureFilter(long startTimeMs, long endTimeMs, String gifPath, float[] texCoordBuffer, int textureUnit) {
        this(startTimeMs, endTimeMs, gifPath, texCoordBuffer, textureUnit, null);
    }

    public GifTextureFilter(long startTimeMs, long endTimeMs, String gifPath, float[] texCoordBuffer, int textureUnit, TimedEvaluator<SSZMatrix4> modelMatrixUpdater) {
        // The vertex shader places vertices by camera times model matrix and transforms texture
        // coordinates by u_stMatrix; the fragment shader samples u_texture.
        super(null, "uniform mat4 u_cameraMatrix;\nuniform mat4 u_modelMatrix;\nuniform mat4 u_stMatrix;\nattribute vec4 a_position;\nattribute vec4 a_texCoord;\nvarying vec2 v_texCoord;\nvoid main() {\n  gl_Position = u_cameraMatrix * u_modelMatrix * a_position;\n  v_texCoord = (u_stMatrix * a_texCoord).xy;\n}\n", "precision mediump float;\nvarying vec2 v_texCoord;\nuniform sampler2D u_texture;\nvoid main() {\n  gl_FragColor = texture2D(u_texture, v_texCoord);\n}\n", false);
        this.timeWindow = new LongRange2(TimeUnit.MILLISECONDS.toMicros(startTimeMs), TimeUnit.MILLISECONDS.toMicros(endTimeMs));
        this.addFilter(new Matrix4Uniform("u_cameraMatrix", false, textureUnit));
        TextureRenderer2<SSZMatrix4> modelMatrixFilter = new UniformMatrix4("u_modelMatrix");
        modelMatrixFilter.setListener(modelMatrixUpdater);
        this.addFilter(modelMatrixFilter);
        this.addFilter(new UniformMatrix4("u_stMatrix", false));
        // Kept in a field so seekTo can reach the texture filter directly.
        this.addFilter(this.gifTexture = new GifUniformTexture("u_texture", gifPath, this.timeWindow.getStart(), this.timeWindow.getEnd()));
        this.addFilter(new AttributeBuffer("a_texCoord", "a_position", false, texCoordBuffer));
    }

    @Override
    public void onPreDraw() {
        super.onPreDraw();
        // The capability turned on here is turned off again in onPostDraw.
        GLES20.glEnable(3042);
        // The blend factors set here apply to every draw until onPostDraw disables the capability
        // again.
        GLES20.glBlendFunc(1, 771);
    }

    @Override
    public void draw(SurfaceTexture texture, long timeUs) {
        // Resources are prepared on the first draw inside the window, not in the constructor.
        if (this.timeWindow.contains(timeUs)) {
            if (!this.ready) {
                this.prepare();
            }

            super.draw(texture, timeUs);
        } else if (timeUs > this.timeWindow.getEnd() && this.ready) {
            this.release();
        }

    }

    @Override
    public void onPostDraw() {
        super.onPostDraw();
        GLES20.glDisable(3042);
    }

    /**
     * Same windowing as the SurfaceTexture variant, for caller-supplied texture ids.
     */
    @Override
    public void draw(int[] textureIds, int offset, long timeUs) {
        if (this.timeWindow.contains(timeUs)) {
            if (!this.ready) {
                this.prepare();
            }

            super.draw(textureIds, offset, timeUs);
        } else if (timeUs > this.timeWindow.getEnd() && this.ready) {
            this.release();
        }

    }

    public boolean isFrameAvailable(long timeUs) {
        return this.timeWindow.contains(timeUs);
    }

    @Override
    public void seekTo(long frameTime) {
        if (this.gifTexture != null) {
            this.gifTexture.seekToTime(frameTime);
        }
    }

    /**
     * Uniform filter that binds a texture holding the current GIF frame; the frame index is
     * advanced from the time passed to each draw.
     */
    public class GifUniformTexture extends TextureRenderer2<Integer> {
        public final String filePath;
        public int textureId;
        public GifTexImage2D gifImage;
        public long frameStartPts;
        public long frameDuration;
        public int currentFrame = 0;
        public int frameCount;
        public final long windowStartMicros;
        public final long windowEndMicros;
        public int textureUnit;
        public boolean usesExternalId;

        public GifUniformTexture(String name, String path, long startMicros, long endMicros) {
            super(name, 0);
            this.filePath = path;
            this.windowStartMicros = startMicros;
            this.windowEndMicros = endMicros;
        }

        @Override
        public void onInit() {
            // Only a texture this object created is deleted; an id taken from outside is just
            // forgotten. The frame state and decoder are then reset so process must run again
            // before use.
            if (this.textureId != -1 && !this.usesExternalId) {
                GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
                this.textureId = -1;
            } else {
                this.textureId = -1;
            }

            this.currentFrame = -1;
            this.frameStartPts = -1L;
            if (this.gifImage != null) {
                this.gifImage.recycle();
                this.gifImage = null;
            }

        }

        @Override
        public void onFrameAvailable(SurfaceTexture texture, long timeUs) {
            // The unit comes from a shared counter: each call takes the next free unit and
            // increments it, and onRelease decrements it, so calls must stay paired.
            this.textureUnit = TextureUnitCounter.activeUnits;
            GLES20.glActiveTexture(33984 + this.textureUnit);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureId);
            if (this.gifImage == null) {
                // With no decoder, for example after a failed load, the empty texture is still
                // bound and the counter advanced.
                GLES20.glUniform1i(this.renderId, this.textureUnit);
                ++TextureUnitCounter.activeUnits;
                return;
            }
            // A negative start time means restart: upload the current frame (frame 0 if negative)
            // and anchor timing to this timeUs.
            if (this.frameStartPts < 0) {
                if (this.currentFrame < 0) {
                    this.currentFrame = 0;
                }
                this.gifImage.seekToFrame(this.currentFrame);
                this.gifImage.glTexImage2D(GLES20.GL_TEXTURE_2D, 0);
                this.frameStartPts = timeUs;
                this.frameDuration = TimeUnit.MILLISECONDS.toMicros(this.gifImage.getFrameDuration(this.currentFrame));
            }

            // Step through frames, accumulating durations, until the elapsed time is covered.
            int previousFrame = this.currentFrame;
            int elapsedOffset = 0;
            // Example with 100 ms frames (100000 µs) and 250000 µs elapsed: the loop advances
            // twice to frame 2, then stops as 250000 < 300000. Indices wrap to 0 at frameCount.
            while (timeUs - this.frameStartPts >= this.frameDuration + (long) elapsedOffset) {
                ++this.currentFrame;
                if (this.currentFrame >= this.frameCount) {
                    this.currentFrame = 0;
                }

                elapsedOffset = (int) ((long) elapsedOffset + TimeUnit.MILLISECONDS.toMicros(this.gifImage.getFrameDuration(this.currentFrame)));
            }

            // Uploading only on a change avoids re-sending pixels for every draw; timing is
            // re-anchored to this timeUs.
            if (previousFrame != this.currentFrame) {
                this.gifImage.seekToFrame(this.currentFrame);
                this.frameStartPts = timeUs;
                this.frameDuration = TimeUnit.MILLISECONDS.toMicros(this.gifImage.getFrameDuration(this.currentFrame));
                this.gifImage.glTexImage2D(GLES20.GL_TEXTURE_2D, 0);
            }

            GLES20.glUniform1i(this.renderId, this.textureUnit);
            ++TextureUnitCounter.activeUnits;
        }

        @Override
        public void onStateChanged(int stateId) {
            // When the id comes from outside, the state value supplied here is used as the texture
            // id.
            if (this.usesExternalId) {
                this.textureId = stateId;
            }

        }

        @Override
        public void onRelease() {
            // Unbinds the unit taken in onFrameAvailable and gives it back to the shared counter.
            GLES20.glActiveTexture(33984 + this.textureUnit);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
            --TextureUnitCounter.activeUnits;
        }

        @Override
        public int process(int programId, int width, int height, int orientation, int rotation, int fitMode, boolean isExternal) {
            // Decoding failures are swallowed, leaving gifImage null and frameCount 0 so later
            // frames bind an empty texture.
            this.renderId = GLES20.glGetUniformLocation(programId, this.name);
            this.usesExternalId = isExternal;
            if (!this.usesExternalId) {
                try {
                    GifOptions options = new GifOptions();
                    this.gifImage = new GifTexImage2D(new InputSource.FileSource(this.filePath), options);
                } catch (Exception e) {
                }

                if (this.gifImage != null) {
                    this.frameCount = this.gifImage.getNumberOfFrames();
                } else {
                    this.frameCount = 0;
                }

                // Negative markers make the next onFrameAvailable upload frame 0 and start timing
                // from that call.
                this.currentFrame = -1;
                this.frameStartPts = -1L;
                this.textureId = GlUtils2.createTexture();
            }

            return this.textureId;
        }

        public void seekToTime(long frameTimeUs) {
            if (this.gifImage != null) {
                this.currentFrame = -1;
                long duration = TimeUnit.MILLISECONDS.toMicros(this.gifImage.getDuration());
                int totalFrames = this.gifImage.getNumberOfFrames();
                // Maps time to a frame by position in the loop, assuming evenly spaced frames.
                // Example: duration 1000 ms, 10 frames, 2350000 µs gives 350000 / 1000000 = 0.35,
                // so frame 3.
                float ratio = (float)(frameTimeUs % duration) * 1.0F / (float)duration;
                int targetFrame = (int)((float)totalFrames * ratio);
                this.currentFrame = targetFrame;
                // Clearing the start time makes the next draw upload the chosen frame and
                // re-anchor its timing.
                this.frameStartPts = -1L;
                this.gifImage.seekToFrame(targetFrame);
            }
        }

        @Override
        @NonNull
        public String toString() {
            return "SSZUniformGifTexture:" + this.name + ", ,the textureId:" + this.textureId;
        }
    }
}
