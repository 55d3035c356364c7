/*
 * Groups child timeline adapters and effect actions into one time segment and passes lifecycle
 * calls on to them: data setup, surface setup, seeking, rendering and release. At each render time
 * the effects get the first chance. The child actions render only when no effect reports having
 * drawn.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import java.util.ArrayList;
import java.util.List;

public class SplicingTransitionAction extends BaseTimelineAdapter {

    public List<BaseTimelineAdapter> actions = new ArrayList<>();

    public List<SplicingTransitionAction2> effects = new ArrayList<>();

    /**
     * Bounds arrive in milliseconds and are stored as microseconds, so (0, 1500) becomes a
     * timeline from 0 to 1500000.
     */
    public SplicingTransitionAction(long start, long end) {
        timeline = new LongRange2(TimeUnit.MILLISECONDS.toMicros(start),
                        TimeUnit.MILLISECONDS.toMicros(end));
    }

    public void addAction(BaseTimelineAdapter action) {
        actions.add(action);
    }

    public void addEffect(SplicingTransitionAction2 effect) {
        effects.add(effect);
    }

    /**
     * Stops at the first child action that fails; effects are not set up here.
     */
    @Override
    public boolean initData() {
        for (BaseTimelineAdapter action : actions) {
            if (!action.initData()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Child return values are ignored, so this reports true even when a child fails.
     */
    @Override
    public boolean initSurface(RenderSurface config) {
        for (BaseTimelineAdapter action : actions) {
            action.initSurface(config);
        }
        for (SplicingTransitionAction2 effect : effects) {
            effect.initSurface(config);
        }

        return true;
    }

    @Override
    public void release() {
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).release();
        }
        for (int i = 0; i < effects.size(); i++) {
            effects.get(i).release();
        }
    }

    /**
     * Once timelineMs passes the end, every action and effect is released, and -1 is returned
     * anywhere outside the range. Inside the range the effects are tried first, the actions render
     * only if none drew, and timelineMs itself is returned.
     */
    @Override
    public long renderInAction(long timelineMs) {
        if (timelineMs > getEndTime()) {
            release();
        }
        if (timelineMs > getEndTime() || timelineMs < getStartTime()) {
            return -1;
        }

        if (!renderEffects(timelineMs)) {
            for (BaseTimelineAdapter action : actions) {
                action.renderInAction(timelineMs);
            }
        }
        return timelineMs;
    }

    /**
     * Stops at the first effect returning anything above -1, so later effects are skipped for that
     * time.
     */
    public final boolean renderEffects(long timelineMs) {
        for (SplicingTransitionAction2 effect : effects) {
            if (effect.renderInAction(timelineMs) > -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 0 and draws nothing; this group renders through renderInAction.
     */
    @Override
    public long render(long timelineUs) {
        return 0;
    }

    /**
     * Only the actions are told to seek; effects are not.
     */
    @Override
    public void seekTo(long timelineMs) {
        for (BaseTimelineAdapter action : actions) {
            action.seekTo(timelineMs);
        }
    }

    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public String getFilePath() {
        return null;
    }

    /**
     * Prints the bounds as stored, in microseconds, then every action and effect, then an end
     * marker.
     */
    @NonNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SSZGroupSplicingTransitionAction:[").append(timeline.getStart()).append(
                ":").append(timeline.getEnd()).append("]").append("\n");

        for (int i = 0; i < actions.size(); i++) {
            builder.append(actions.get(i).toString());
        }

        for (int i = 0; i < effects.size(); i++) {
            builder.append(effects.get(i).toString());
        }

        return builder.append("SSZGroupSplicingTransitionAction End\n").toString();
    }
}
