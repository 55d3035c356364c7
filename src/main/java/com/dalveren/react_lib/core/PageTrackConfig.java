/*
 * Describes per-page tracking settings: tag, page type, controller kind, auto-track opt-out and
 * extra parameters.
 */
package com.dalveren.react_lib.core;

public interface PageTrackConfig {
    String tag();
    String pageType();
    boolean isRNViewController();
    boolean isWebViewController();
    boolean skipAutoTrack();
    String extraParam();
}
