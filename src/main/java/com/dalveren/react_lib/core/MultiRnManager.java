package com.dalveren.react_lib.core;

/**
 * Holds the multi-bundle RN settings of the remote high config: the release id of the bundles
 * and whether hot-release reporting is on (AppDelegate.applyHighConfig sets them).
 */
public class MultiRnManager {

    public static final MultiRnManager INSTANCE = new MultiRnManager();

    public volatile String releaseId;

    public volatile boolean hotReleaseReportEnabled;

    public static MultiRnManager getInstance() {
        return INSTANCE;
    }

    public void setReleaseId(String releaseId) {
        this.releaseId = releaseId;
    }

    public void setHotReleaseReportEnabled(boolean enabled) {
        this.hotReleaseReportEnabled = enabled;
    }
}
