package com.dalveren.react_lib.core;

/** What the picker learns about a picked media item; a video gives its length and size. */
public abstract class MediaInfo {

    public static class VideoInfo extends MediaInfo {
        private final long duration;
        private final long size;

        /** duration in ms, size in bytes */
        public VideoInfo(long duration, long size) {
            this.duration = duration;
            this.size = size;
        }

        public long getDuration() {
            return duration;
        }

        public long getSize() {
            return size;
        }
    }
}
