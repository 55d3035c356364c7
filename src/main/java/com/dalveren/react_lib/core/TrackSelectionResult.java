package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.util.Util;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.RendererConfiguration;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.trackselection.TrackSelection;

/**
 * Renderer configurations and selections for each renderer.
 */
public final class TrackSelectionResult {

    /**
     * The number of renderers.
     */
    public final int rendererCount;
    /**
     * The renderer configurations. A null entry indicates the renderer is disabled.
     */
    public final RendererConfiguration[] renderers;
    /**
     * The selection for each renderer.
     */
    public final TrackSelection[] sampleStreams;
    /**
     * An opaque object attached to this result.
     */
    @Nullable
    public final Object info;

    public final Tracks timeline;

    /**
     * @param rendererConfigurations The renderer configurations. A null entry indicates the renderer
     *                               is disabled.
     * @param selections             The selection for each renderer.
     * @param info                   An opaque object attached to this result.
     */
    @Deprecated
    public TrackSelectionResult(RendererConfiguration[] rendererConfigurations, TrackSelection[] selections,
                                @Nullable Object info) {
        this(rendererConfigurations, selections, Tracks.EMPTY, info);
    }

    public TrackSelectionResult(
            RendererConfiguration[] rendererConfigurations,
            TrackSelection[] selections,
            Tracks timeline,
            @Nullable Object info) {
        this.renderers = rendererConfigurations;
        this.sampleStreams = selections.clone();
        this.timeline = timeline;
        this.info = info;
        rendererCount = rendererConfigurations.length;
    }

    /**
     * Returns whether the renderer is enabled.
     *
     * @param rendererIndex The renderer index.
     * @return Whether the renderer is enabled.
     */
    public boolean isRendererEnabled(int rendererIndex) {
        return renderers[rendererIndex] != null;
    }

    /**
     * Returns whether this result is equivalent to {@code other} for the renderer at index
     * {@code rendererIndex}.
     * <p>
     * Equivalent results indicate that the same renderer configuration and selection should be used.
     * </p>
     *
     * @param other         The other {@link TrackSelectionResult}. May be null, in which case
     *                      {@code false} is returned.
     * @param rendererIndex The renderer index.
     * @return Whether this result is equivalent to {@code other} for the renderer at index
     * {@code rendererIndex}.
     */
    public boolean isRendererEquivalent(@Nullable TrackSelectionResult other, int rendererIndex) {
        if (other == null) {
            return false;
        }
        return Util.areEqual(renderers[rendererIndex], other.renderers[rendererIndex])
                && Util.areEqual(sampleStreams[rendererIndex], other.sampleStreams[rendererIndex]);
    }

    /**
     * Returns whether this result is equivalent to {@code other} for all renderers.
     * <p>
     * If this method returns {@code true}, {@link #isRendererEquivalent(TrackSelectionResult, int)}
     * will return true for all valid renderer indices.
     * </p>
     *
     * @param other The other {@link TrackSelectionResult}. May be null, in which case
     *              {@code false} is returned.
     * @return Whether this result is equivalent to {@code other} for all renderers.
     */
    public boolean areEquivalent(@Nullable TrackSelectionResult other) {
        if (other == null || other.sampleStreams.length != sampleStreams.length) {
            return false;
        }
        for (int i = 0; i < sampleStreams.length; i++) {
            if (!isRendererEquivalent(other, i)) {
                return false;
            }
        }
        return true;
    }


}
