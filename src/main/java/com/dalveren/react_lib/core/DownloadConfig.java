package com.dalveren.react_lib.core;

/** The signed-in user as the SDK config reports it: its numeric id (offset). */
public class DownloadConfig {
    private final long offset;

    private DownloadConfig(long offset) {
        this.offset = offset;
    }

    public long getOffset() {
        return offset;
    }

    public static class DownloadConfigBuilder {
        private long offset;

        public DownloadConfigBuilder setOffset(long offset) {
            this.offset = offset;
            return this;
        }

        public DownloadConfig build() {
            return new DownloadConfig(offset);
        }
    }
}
