/*
 * String names for four media tracks: video, background music, microphone and overlay.
 */
package com.dalveren.react_lib.core;

public class TrackNames {
    public static final String VIDEO_TRACK = "TRACK_VIDEO";
    public static final String BGM_TRACK = "TRACK_BGM";
    public static final String MIC_TRACK = "TRACK_MIC";
    public static final String OVERLAY_TRACK = "TRACK_OVER_LAY";
}
