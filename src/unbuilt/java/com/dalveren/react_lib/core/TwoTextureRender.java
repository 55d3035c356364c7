/*
 * Renders a template shader made of two lists of stage renderers that share one program, loaded by
 * template name and folder. init runs the first stages once and keeps the last positive texture
 * they return. Each draw then feeds input textures to the second stages and draws a quad. The
 * stage counts are fixed at construction. init is retried lazily on each draw until the program
 * loads.
 */
package com.dalveren.react_lib.core;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import java.util.List;

public class TwoTextureRender extends BaseRenderer {
    public static final String TAG = "SSZTwoTextureTemplateRender";

    public List<TextureRenderer2> firstStages;
    public List<TextureRenderer2> secondStages;
    public final int firstCount;
    public final int secondCount;

    public String templateName;
    public String templateFolder;

    public int lastResult;

    public TwoTextureRender(List<TextureRenderer2> firstStages, List<TextureRenderer2> secondStages, String templateName, String templateFolder)  {
        this.firstStages = firstStages;
        this.secondStages = secondStages;
        this.templateName = templateName;
        this.templateFolder = templateFolder;
        // A null list counts as zero stages, so every loop over it is skipped.
        firstCount = firstStages !=null ? firstStages.size() : 0;
        secondCount = secondStages != null ? secondStages.size() : 0;
    }

    @Override
    public void init() {
        // If the program cannot be loaded, init returns with initialized still false, so draw
        // tries again on the next frame.
        program = ShaderProgram.getOrCreate(templateName, templateFolder);
        if (program == null) {
            return;
        }

        for (int i = 0; i < firstCount; i++) {
            TextureRenderer2 renderer = firstStages.get(i);
            int stageTexture = renderer.render(program.getProgramId(), width, height, offsetX, offsetY,
                    rotation, mirrored);
            // Only positive texture ids are kept; stages returning 5, 0, 7 leave lastResult at 7.
            if (stageTexture > 0) {
                this.lastResult = stageTexture;
            }
        }

        // Second-stage results from init are not kept.
        for (int i = 0; i < secondCount; i++) {
            TextureRenderer2 renderer = secondStages.get(i);
            renderer.render(program.getProgramId(), width, height, offsetX, offsetY, rotation, mirrored);
        }
        initialized = true;
    }

    @Override
    public void release() {
        super.release();

        // Stage callbacks run only if init completed, and the flag is cleared so the next draw
        // runs init again.
        if (initialized) {
            for (int i = 0; i < firstCount; i++) {
                firstStages.get(i).onInit();
            }
            initialized = false;
        }

    }

    @Override
    public void draw(int[] texIds, int texNum, long timestamp) {
        if (!this.initialized) {
            init();
        }
        // Still uninitialized after the retry means no program, so nothing is drawn.
        if(!initialized) {
            return;
        }

        program.use();

        for (int i = 0; i < firstCount; i++) {
            firstStages.get(i).onFrameAvailable(null, timestamp);
        }

        for (int i = 0; i < secondCount; i++) {
            // Stages pair with input textures by index and stop at the shorter count; with 3
            // stages and texNum 2, only texIds[0] and texIds[1] are bound.
            if (i < texNum) {
                secondStages.get(i).onStateChanged(texIds[i]);
                secondStages.get(i).onFrameAvailable(null, timestamp);
            } else {
                break;
            }
        }

        // Four vertices as a triangle strip make one full quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Release runs for the same stages that were set up above, with the same texNum bound.
        for (int i = 0; i < firstCount; i++) {
            firstStages.get(i).onRelease();
        }
        for (int i = 0; i < secondCount; i++) {
            if (i < texNum) {
                secondStages.get(i).onRelease();
            } else {
                break;
            }
        }

        program.unuse();
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture, long timestampNs) {

    }

    @Override
    public int getLastResult() {
        // Stays 0 until a first-stage render returns a positive texture.
        return lastResult;
    }

    @Override
    public void destroy() {

    }
}
