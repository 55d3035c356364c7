/*
 * Holds a parsed subtitle tree together with its style, region and image maps. Event times are
 * read from the root once, at construction, and they back the index, time and count queries, while
 * getFramesAt rebuilds the cue list from the root on every call.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.VisibleForTesting;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class TtmlSubtitle implements Subtitle {

    public final Map<String, SubtitleStyle> styles;

    public final Map<String, LayoutParams> regions;

    public final Map<String, String> images;

    public final SubtitleNode root;
    public final long[] eventTimes;

    public TtmlSubtitle(SubtitleNode root, Map<String, SubtitleStyle> globalLayoutParamsMap, Map<String,LayoutParams> stringTtmlRegionLayoutParamsMap,  Map<String,String> stringStringMap) {
        this.root = root;
        this.regions = stringTtmlRegionLayoutParamsMap;
        this.images = stringStringMap;
        // A null styles map becomes an empty read-only map, so styles is never null; regions and
        // images are stored as passed and may be null.
        this.styles = globalLayoutParamsMap != null ? Collections.unmodifiableMap(globalLayoutParamsMap) : Collections.emptyMap();
        this.eventTimes = root.getEventTimes();
    }

    @Override
    public int findIndex(long timeUs) {
        int index = InflateHelper.binarySearch(this.eventTimes, timeUs, false, false);
        // Any search result that is not below the array length is reported as -1.
        return index < this.eventTimes.length ? index : -1;
    }

    @VisibleForTesting
    public SubtitleNode getRoot() {
        return root;
    }

    @Override
    public long getFrameTime(int frameIndex) {
        // The index must lie between 0 and getTrackCount() - 1, or the array access throws.
        return this.eventTimes[frameIndex];
    }

    @Override
    public int getTrackCount() {
        return this.eventTimes.length;
    }

    @Override
    public List<Cue> getFramesAt(long timeUs) {
        // Cues are built fresh for each query from the tree and the three maps; nothing is cached
        // between calls.
        return this.root.buildCues(timeUs, this.styles, this.regions, this.images);
    }

    @VisibleForTesting
    public Map<String, SubtitleStyle> getStyles() {
        return styles;
    }

}
