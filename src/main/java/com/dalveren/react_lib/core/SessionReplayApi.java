/*
 * Static facade that forwards session replay calls to one ReplayViewState registered through
 * setSessionReplayImpl. The implementation lives in a plain static field that is not volatile, and
 * the last registration wins. Until one is registered, each method logs a Logger12 warning and
 * then does nothing or returns null or false. Callers must therefore handle null maps, sets and
 * views.
 */
package com.dalveren.react_lib.core;

import android.util.SparseArray;
import android.view.View;

import com.dalveren.bke.lib.reactframework.api.sessionReplayUtil.data.ReplayCollectData;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;

public class SessionReplayApi {

    public static final String TAG = "SessionReplayApi";

    /**
     * Left null until setSessionReplayImpl runs; all methods below check it before forwarding.
     */
    public static ReplayViewState sessionReplayManagerImpl;

    public static void setSessionReplayImpl(ReplayViewState sessionReplayManager) {
        Logger12.i(TAG, "setSessionReplayImpl");
        // Accepts null, which returns the facade to its warn-and-return-default behaviour.
        sessionReplayManagerImpl = sessionReplayManager;
    }

    public static void setShouldMask(boolean shouldMask) {
        if (sessionReplayManagerImpl == null) {
            Logger12.w(TAG, "setShouldMask(): sessionReplayManagerImpl is null");
            return;
        }
        // Forwards to setEnabled; the facade adds no logic of its own.
        sessionReplayManagerImpl.setEnabled(shouldMask);
    }

    public static ConcurrentMap<Integer, Integer> getTagToRootTagMap() {
        if (sessionReplayManagerImpl == null) {
            Logger12.w(TAG, "getTagToRootTagMap(): sessionReplayManagerImpl is null");
            return null;
        }
        // Forwards to getCounts; the result is returned as is.
        return sessionReplayManagerImpl.getCounts();
    }

    public static Map<Integer, ReplayCollectData> getReplayCollectDataMap() {
        if (sessionReplayManagerImpl == null) {
            Logger12.w(TAG, "getReplayCollectDataMap(): sessionReplayManagerImpl is null");
            return null;
        }
        // Returns the implementation's map directly, so changes made by callers reach the
        // implementation's data as far as it hands out its own map.
        return sessionReplayManagerImpl.getReplayData();
    }

    public static SparseArray<View> getTagsToViews() {
        if (sessionReplayManagerImpl == null) {
            Logger12.w(TAG, "getTagsToViews(): sessionReplayManagerImpl is null");
            return null;
        }
        return sessionReplayManagerImpl.getViews();
    }

    public static void setTagsToViews(SparseArray<View> tagsToViews) {
        if (sessionReplayManagerImpl == null) {
            Logger12.w(TAG, "setTagsToViews(): sessionReplayManagerImpl is null");
            return;
        }
        // Forwards the whole SparseArray to setViews as is.
        sessionReplayManagerImpl.setViews(tagsToViews);
    }

    public static boolean checkIsOpenMonitor(int tag) {
        if (sessionReplayManagerImpl == null) {
            Logger12.w(TAG, "checkIsOpenMonitor(): sessionReplayManagerImpl is null");
            return false;
        }
        // Reports whether the implementation holds a view for this tag, via containsView.
        return sessionReplayManagerImpl.containsView(tag);
    }

    public static ReplayPayload collectToReportData(int reactTag) {
        if (sessionReplayManagerImpl == null) {
            Logger12.w(TAG, "collectToReportData(): sessionReplayManagerImpl is null");
            return null;
        }
        // Returns the implementation's getState result, or null before registration.
        return sessionReplayManagerImpl.getState(reactTag);
    }

    public static HashSet<String> getDefaultStyleSet() {
        if (sessionReplayManagerImpl == null) {
            Logger12.w(TAG, "getDefaultStyleSet(): sessionReplayManagerImpl is null");
            return null;
        }
        // Forwards to getSkippedIds and returns its set.
        return sessionReplayManagerImpl.getSkippedIds();
    }

    public static View getFabricTagsToViews(int reactTag) {
        if (sessionReplayManagerImpl == null) {
            Logger12.w(TAG, "getFabricTagsToViews(): sessionReplayManagerImpl is null");
            return null;
        }
        // Looks up the single view for reactTag through getView; null also comes back before
        // registration.
        return sessionReplayManagerImpl.getView(reactTag);
    }

    public static void recordOnDraw(int childTag) {
        if (sessionReplayManagerImpl == null) {
            Logger12.w(TAG, "recordOnDraw(): sessionReplayManagerImpl is null");
            return;
        }
        // Forwards childTag to removeView; what that means for the tag is up to the
        // implementation.
        sessionReplayManagerImpl.removeView(childTag);
    }

    public static void setFabricTagsToViews(int reactTag, View view) {
        if (sessionReplayManagerImpl == null) {
            Logger12.w(TAG, "setFabricTagsToViews(): sessionReplayManagerImpl is null");
            return;
        }
        // Stores the view under reactTag through putView.
        sessionReplayManagerImpl.putView(reactTag, view);
    }

    public static HashSet<String> getNeedAddPxSuffixSet() {
        if (sessionReplayManagerImpl == null) {
            Logger12.w(TAG, "getNeedAddPxSuffixSet(): sessionReplayManagerImpl is null");
            return null;
        }
        // Forwards to getTrackedIds and returns its set.
        return sessionReplayManagerImpl.getTrackedIds();
    }

}
