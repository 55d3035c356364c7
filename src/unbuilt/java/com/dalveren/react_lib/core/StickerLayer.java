/*
 * Builds one sticker layer of a media composition. It chains the head effects, a timed frame
 * filter and the tail effects into one filter group, then hands that group to a MediaRequest
 * builder as its transition. The builder must be set through setLayerBuilder before setRange,
 * render, renderPlaceholder or build is called. build caches the first MediaRequest it makes, so
 * later builder changes do not reach it. The frame filter's animator turns the queued
 * TransformActions into a per-frame translate, scale and rotate matrix that is sized to the layer.
 */
package com.dalveren.react_lib.core;

import android.graphics.Bitmap;

import com.dalveren.sz.math.SSZMatrix4;
import com.dalveren.sz.math.SSZVector3;
import com.dalveren.sz.mediasdk.template.entity.AnimationEntity;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class StickerLayer {
    public List<Compositor> headEffects = new ArrayList<>();
    public String path;
    public List<TransformAction> animations = new ArrayList<>();
    public List<Compositor> tailEffects = new ArrayList<>();
    public MediaRequest.Builder layerBuilder;
    public MediaRequest builtLayer;
    public Compositor renderedLayer;
    public long timeOffset;
    public int width;
    public int height;

    public StickerLayer(String path) {
        this.path = path;
    }

    /**
     * Times are shifted back by the accumulated timeOffset. For example, start=5000 and end=9000
     * with timeOffset=1000 set 4000 to 8000 on the builder.
     */
    public void setRange(long start, long end) {
        layerBuilder.setStartTime(start - timeOffset);
        layerBuilder.setEndTime(end - timeOffset);
    }

    public MediaRequest build() {
        if (builtLayer == null) {
            builtLayer = layerBuilder.build();
        }
        return builtLayer;
    }

    /**
     * width and height change only when the bitmap loads; if it does not, the previous size stays
     * while an overlay is still built around the result.
     */
    public void render(String sourcePath, long start, long end) throws FileNotFoundException {
        Bitmap bitmap = TemplateCache.loadBitmap(path, sourcePath);
        if (bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }

        BitmapOverlay newTransition = new BitmapOverlay(bitmap);
        // Head effects may move the start. TimedSegment and TimedBitmapEffect each return a new
        // offset from the running value, and TimedBitmapEffect also applies itself to the bitmap.
        long offsetAdjusted = 0;
        for (Compositor effect : headEffects) {
            // Every effect is cast to TextureRenderer, so any other Compositor throws
            // ClassCastException here.
            newTransition.addFilter((TextureRenderer) effect);
            if (effect instanceof TimedSegment) {
                offsetAdjusted = ((TimedSegment) effect).adjust(offsetAdjusted);
            } else if (effect instanceof TimedBitmapEffect) {
                offsetAdjusted = ((TimedBitmapEffect) effect).adjustOffset(offsetAdjusted);
                ((TimedBitmapEffect) effect).applyTo(bitmap);
            }
        }
        // For example, head effects that bring offsetAdjusted to 200, with start=1000, make the
        // frame filter and animator begin at 1200, while end stays as given.
        offsetAdjusted += start;
        newTransition.addFilter(new TextureFrameFilter(offsetAdjusted, end, false, createAnimator(offsetAdjusted, end)));

        for (Compositor effect : tailEffects) {
            newTransition.addFilter((TextureRenderer) effect);
        }

        renderedLayer = newTransition;
        layerBuilder.setTransition(newTransition);
    }

    /**
     * Builds the same chain as render but without a bitmap. start is used unadjusted, head effects
     * are not asked for offsets, and the frame filter gets true for the flag that render sets to
     * false.
     */
    public void renderPlaceholder(long start, long end) {
        FilterGroup newTransition = new FilterGroup();
        for (Compositor effect : headEffects) {
            newTransition.addFilter((TextureRenderer) effect);
        }
        newTransition.addFilter(new TextureFrameFilter(start, end, true, createAnimator(start, end)));

        for (Compositor effect : tailEffects) {
            newTransition.addFilter((TextureRenderer) effect);
        }

        renderedLayer = newTransition;
        layerBuilder.setTransition(newTransition);
    }

    /**
     * The animator takes its size from setBounds, not from this layer's width and height fields.
     */
    public final UniformUpdater createAnimator(long start, long end) {
        return new UniformUpdater<SSZMatrix4>(start, end) {
            public int layerWidth, layerHeight;

            @Override
            public void setBounds(int x, int y, int width, int height, int totalFrames) {
                layerWidth = width;
                layerHeight = height;
                super.setBounds(x, y, width, height, totalFrames);
            }

            @Override
            public SSZMatrix4 evaluate(SSZMatrix4 value, long timeUs) {
                for (TransformAction action : animations) {
                    for (AnimationEntity animation : action.getActionEntity().getAnimationList()) {
                        // Animation begin and end are relative to the action's start and are
                        // multiplied by 1000 to match timeUs. For example, begin=100, end=600 and
                        // an action start of 2000 give a window of 2,100,000 to 2,600,000.
                        long animStart = (animation.getBegin() + action.getStartTime()) * 1000L,
                                animEnd = (animation.getEnd() + action.getStartTime()) * 1000L;

                        if (timeUs >= animStart && timeUs <= animEnd) {
                            // The matrix resets to identity for every animation active at timeUs,
                            // so when several overlap only the last one in list order remains.
                            value.idt();
                            // progress runs from 0 to 1 across the window. Translation is a
                            // fraction of the layer size, and the interpolated scale is an offset
                            // from 1, so 0 keeps the original size.
                            float progress = (timeUs - animStart) * 1f / (animEnd - animStart),
                                    moveX = EasingUtils.INSTANCE.interpolate(
                                            animation.getBeginParamEntity().getParam1(),
                                            animation.getEndParamEntity().getParam1(), progress) * layerWidth,
                                    moveY = EasingUtils.INSTANCE.interpolate(
                                            animation.getBeginParamEntity().getParam2(),
                                            animation.getEndParamEntity().getParam2(), progress) * layerHeight,
                                    scale = EasingUtils.INSTANCE.interpolate(
                                            animation.getBeginParamEntity().getParam3(),
                                            animation.getEndParamEntity().getParam3(), progress) + 1,
                                    rotation = EasingUtils.INSTANCE.interpolate(
                                            animation.getBeginParamEntity().getParam4(),
                                            animation.getEndParamEntity().getParam4(), progress);

                            // The matrix is built as translate, then scale, then rotate about Z.
                            // Reordering these calls changes the pivot used for scaling and
                            // rotation.
                            value.translate(moveX, moveY, 0);
                            value.scale(scale, scale, 1);
                            value.rotate(SSZVector3.Z, rotation);
                        }
                    }
                }
                // When no animation covers timeUs, the incoming matrix comes back untouched rather
                // than reset.
                return value;
            }
        };
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setLayerBuilder(MediaRequest.Builder layerBuilder) {
        this.layerBuilder = layerBuilder;
    }

    public MediaRequest getBuiltLayer() {
        return builtLayer;
    }

    public void addAnimation(TransformAction animation) {
        animations.add(animation);
    }

    /**
     * Offsets add up, and setRange subtracts the running total.
     */
    public void addOffset(long value) {
        timeOffset += value;
    }

    public MediaRequest.Builder getLayerBuilder() {
        return layerBuilder;
    }

    public long getTimeOffset() {
        return timeOffset;
    }

    /**
     * Null effects are dropped here, so the casts in render and renderPlaceholder never receive
     * null.
     */
    public void addHeadEffect(Compositor effect) {
        if (effect != null) {
            headEffects.add(effect);
        }
    }

    /**
     * Tail effects are added after the frame filter, in the order they were added here.
     */
    public void addTailEffect(Compositor effect) {
        if (effect != null) {
            tailEffects.add(effect);
        }
    }
}
