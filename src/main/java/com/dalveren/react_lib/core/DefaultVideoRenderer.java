/*
 * Renders a chain of BaseTextureRenderer stages, drawing the pre-effects, then the optional main
 * effect, then the post-effects, all with the same timestamp. RenderChainBuilder collects the
 * stage lists and the duration and hands them to a new renderer. initSurface sizes every stage to
 * the surface and sets initialized. render, seekTo and release act only while initialized is set.
 * A delayed initSurface only stores the surface, and renderInAction later initializes from it on
 * first use.
 */
package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.List;

public class DefaultVideoRenderer implements VideoRenderer {

    /**
     * Set by initSurface and cleared by release; render, seekTo and release check it.
     */
    public boolean initialized = false;
    public int surfaceRotation;
    /**
     * Returned by getDuration; only the builder sets it.
     */
    public int duration;
    public List<BaseTextureRenderer> preEffects;
    public BaseTextureRenderer mainEffect;
    public List<BaseTextureRenderer> postEffects;
    /**
     * build assigns the builder's list references directly, so the renderer and the builder share
     * the same lists rather than copies.
     */
    public static class RenderChainBuilder {
        public List<BaseTextureRenderer> preEffects;
        public int duration;
        public List<BaseTextureRenderer> postEffects;

        /**
         * A renderer built here has mainEffect null, so only the pre and post stages draw until
         * mainEffect is assigned directly.
         */
        public DefaultVideoRenderer build() throws Exception {
            DefaultVideoRenderer renderer = new DefaultVideoRenderer();
            renderer.duration = duration;
            renderer.postEffects = postEffects;
            renderer.preEffects = preEffects;
            renderer.mainEffect = null;
            return renderer;
        }

        /**
         * Creates the list on first use; the order of additions is the draw order. After
         * setPostEffects, this appends to the list the caller passed in.
         */
        public RenderChainBuilder addPostEffect(BaseTextureRenderer builder) {
            if (postEffects == null) {
                postEffects = new ArrayList<>();
            }
            postEffects.add(builder);
            return this;
        }

        public RenderChainBuilder addPreEffect(BaseTextureRenderer builder) {
            if (preEffects == null) {
                preEffects = new ArrayList<>();
            }
            preEffects.add(builder);
            return this;
        }

        /**
         * Replaces any list built up by addPreEffect; passing null removes every pre stage.
         */
        public RenderChainBuilder setPreEffects(List<BaseTextureRenderer> preEffects) {
            this.preEffects = preEffects;
            return this;
        }

        public RenderChainBuilder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public RenderChainBuilder setPostEffects(List<BaseTextureRenderer> postEffects) {
            this.postEffects = postEffects;
            return this;
        }
    }

    /**
     * Copied from surface.useHardwareAccel. When true, release keeps the stage lists and
     * mainEffect so a later initSurface can size them again; when false it drops them to null.
     */
    public boolean retainResources = false;
    /**
     * Stored by a delayed initSurface and consumed by renderInAction.
     */
    public RenderSurface pendingSurface;
    @Override
    public boolean initSurface(RenderSurface surface, boolean delay) {
        // With delay set, nothing is sized and initialized stays false; the surface waits in
        // pendingSurface.
        if(delay) {
            pendingSurface = surface;
            return true;
        } else {
            return initSurface(surface);
        }
    }
    @Override
    public boolean initSurface(RenderSurface surface) {

        // initData always returns true here, and the result is not used.
        initData();
        retainResources = surface.useHardwareAccel;
        if (preEffects != null) {
            for (int i = 0; i < preEffects.size(); i++) {
                // Each stage gets both the video size and the aligned size. For example, a
                // 1080x1920 video might come with 1088x1920 aligned values.
                preEffects.get(i).setSize(surface.videoWidth, surface.videoHeight, surface.alignedWidth, surface.alignedHeight);
            }
        }
        if (mainEffect != null) {
            mainEffect.setSize(surface.videoWidth, surface.videoHeight, surface.alignedWidth, surface.alignedHeight);
        }
        if (postEffects != null) {
            for (int i = 0; i < postEffects.size(); i++) {
                postEffects.get(i).setSize(surface.videoWidth, surface.videoHeight, surface.alignedWidth, surface.alignedHeight);
            }
        }
        surfaceRotation = surface.frameRate;
        initialized = true;
        return true;
    }

    @Override
    public void release() {
        // Does nothing when not initialized, so a second release call has no effect.
        if (initialized) {

            if (preEffects != null) {
                for (int i = 0; i < preEffects.size(); i++) {
                    // Stages are released even when retainResources keeps the lists.
                    preEffects.get(i).release();
                }
                if (!retainResources){
                    preEffects.clear();
                    preEffects = null;
                }
            }
            if (mainEffect != null) {
                mainEffect.release();
                if (!retainResources) {
                    mainEffect = null;
                }
            }
            if (postEffects != null) {
                for (int i = 0; i < postEffects.size(); i++) {
                    postEffects.get(i).release();
                }
                if (!retainResources)  {
                    postEffects.clear();
                    postEffects = null;
                }
            }
            initialized = false;
        }
    }

    @Override
    public long render(long time) {
        // Returns the given time after drawing, or -1 when not initialized. For example,
        // render(500) gives 500 after initSurface and -1 before it. Each stage draws with a null
        // first argument.
        if (initialized) {
            if (preEffects != null) {
                for (int i = 0; i < preEffects.size(); i++) {
                    BaseTextureRenderer compositor = preEffects.get(i);
                    compositor.draw(null, time);
                }
            }
            if (mainEffect != null) {
                mainEffect.draw(null, time);
            }
            if (postEffects != null) {
                for (int i = 0; i < postEffects.size(); i++) {
                    postEffects.get(i).draw(null, time);
                }
            }
        }
        else {
            time = -1;
        }
        return time;
    }
    @Override
    public long renderInAction(long time) {
        // If no surface has been set up, this initializes from pendingSurface. That requires an
        // earlier initSurface(surface, true); otherwise pendingSurface is null and initSurface
        // dereferences it.
        if (!initialized){
            initSurface(pendingSurface);
        }
        render(time);
        // Returns the input time even when render reported -1.
        return time;
    }
    @Override
    public void updateRange(long s, long e) {
        // Range handling is delegated to MediaTimelineDefaults with this renderer.
        MediaTimelineDefaults.updateRange(this, s, e);
    }

    @Override
    public void seekTo(long position) {
        // Only the pre and post stages receive the seek; mainEffect is not called.
        if(initialized) {
            if (preEffects != null) {
                for (int i = 0; i < preEffects.size(); i++) {
                    BaseTextureRenderer compositor = preEffects.get(i);
                    compositor.seekTo(position);
                }
            }
            if (postEffects != null) {
                for (int i = 0; i < postEffects.size(); i++) {
                    postEffects.get(i).seekTo(position);
                }
            }
        }
    }

    @Override
    public boolean initData() {
        return true;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public String getFilePath() {
        return null;
    }

    @Override
    public int getRenderType() {
        return 0;
    }
}
