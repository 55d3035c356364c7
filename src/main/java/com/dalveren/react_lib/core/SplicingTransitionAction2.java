/*
 * A timeline node that renders two child nodes into separate offscreen framebuffers and passes
 * both textures to a compositor. Its time range is given in milliseconds and stored in
 * microseconds. Call the setters for left, right and compositor before initSurface, which sizes
 * both framebuffers and the compositor to the surface's aligned dimensions. renderInAction draws
 * the left child, then the right, then composites them. seekTo forwards to both children, and
 * release frees everything only while initialized.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

public class SplicingTransitionAction2 extends BaseTimelineAdapter {

    public BaseTimelineAdapter left;

    public BaseTimelineAdapter right;

    public BaseTextureRenderer compositor;

    public Framebuffer leftFramebuffer;

    public Framebuffer rightFramebuffer;

    public RenderSurface surface;

    /**
     * Set by initSurface and cleared by release, so a second release does nothing and the next
     * renderInAction rebuilds the framebuffers.
     */
    public boolean initialized = false;

    public SplicingTransitionAction2(long start, long end) {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // For example, start 1500 ms becomes 1,500,000 µs.
        timeline = new LongRange2(unit.toMicros(start), unit.toMicros(end));
    }

    public void setLeft(BaseTimelineAdapter left) {
        this.left = left;
    }

    public void setCompositor(BaseTextureRenderer compositor) {
        this.compositor = compositor;
    }

    public void setRight(BaseTimelineAdapter right) {
        this.right = right;
    }

    @Override
    public boolean initData() {
        return true;
    }

    @Override
    public boolean initSurface(RenderSurface surface) {
        this.surface = surface;

        leftFramebuffer = new Framebuffer();
        rightFramebuffer = new Framebuffer();

        leftFramebuffer.setSize(surface.alignedWidth, surface.alignedHeight);
        rightFramebuffer.setSize(surface.alignedWidth, surface.alignedHeight);
        // Both the input and output sizes of the compositor are the aligned surface size, so the
        // composited frame matches the framebuffers.
        compositor.setSize(surface.alignedWidth, surface.alignedHeight,
                surface.alignedWidth, surface.alignedHeight);
        initialized = true;
        return true;
    }

    @Override
    public void release() {
        if (initialized) {
            if (leftFramebuffer != null) {
                leftFramebuffer.release();
                leftFramebuffer = null;
            }
            if (rightFramebuffer != null) {
                rightFramebuffer.release();
                rightFramebuffer = null;
            }
            if (left != null) {
                left.release();
            }
            if (right != null) {
                right.release();
            }
            if (compositor != null) {
                compositor.release();
            }
            initialized = false;
        }
    }

    @Override
    public void seekTo(long timestamp) {
        // Both children must already be set; each child receives the same timestamp.
        left.seekTo(timestamp);
        right.seekTo(timestamp);
    }

    @Override
    public long render(long timestamp) {
        return 0;
    }

    @Override
    public long renderInAction(long timestamp) {
        // Both ends of the range are inclusive; -1 signals that nothing was drawn for this
        // timestamp.
        if (timestamp > getEndTime() || timestamp < getStartTime()) {
            return -1;
        }

        // After a release, the framebuffers are recreated from the surface stored by the earlier
        // initSurface call.
        if (!initialized) {
            initSurface(surface);
        }

        if (leftFramebuffer != null && left != null) {
            // The left child is drawn between begin and restoreViewport of its own framebuffer,
            // whose texture id is later handed to the compositor.
            leftFramebuffer.begin();
            left.renderInAction(timestamp);
            leftFramebuffer.restoreViewport();
        } else {
            // A missing child or framebuffer aborts before any compositing, so the compositor is
            // never given a partial pair.
            return -1;
        }

        if (rightFramebuffer != null && right != null) {
            rightFramebuffer.begin();
            right.renderInAction(timestamp);
            rightFramebuffer.restoreViewport();
        } else {
            return -1;
        }

        if (compositor != null) {
            // Texture order is left then right, with count 2; the compositor gets the same
            // timestamp as the children.
            compositor.draw(new int[]{leftFramebuffer.getTextureId(),
                    rightFramebuffer.getTextureId()}, 2, timestamp);
        }
        // The timestamp is returned on success, even when no compositor is set.
        return timestamp;
    }

    @Override
    public int getRenderType() {
        return 0;
    }

    @Override
    public String getFilePath() {
        return null;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SSZSplicingTransitionAction:[");
        // Start and end print in microseconds, the unit the constructor converted to.
        sb.append(timeline.getStart()).append(":").append(timeline.getEnd()).append("]");
        if (left != null) {
            sb.append("leftNode:").append(left.toString());
        }
        if (right != null) {
            sb.append("rightNode:").append(right.toString());
        }
        sb.append("SSZSplicingTransitionAction End\n");
        return sb.toString();
    }
}
