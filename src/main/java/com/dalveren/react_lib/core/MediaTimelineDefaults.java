package com.dalveren.react_lib.core;

/** The default behaviour of a VideoRenderer's timeline calls, for renderers that add nothing of their own. */
public final class MediaTimelineDefaults {
    private MediaTimelineDefaults() {
    }

    /** The range flag adds nothing by default: the surface is set up from the config alone. */
    public static boolean initSurface(VideoRenderer renderer, RenderSurface config, boolean limitRange) {
        return renderer.initSurface(config);
    }

    /** Inside an action a frame is drawn as by render. */
    public static long renderInAction(VideoRenderer renderer, long time) {
        return renderer.render(time);
    }

    /** A renderer without a range of its own ignores the new range. */
    public static void updateRange(VideoRenderer renderer, long start, long end) {
    }

    /** A renderer without a clock of its own ignores seeks. */
    public static void seekTo(VideoRenderer renderer, long time) {
    }
}
