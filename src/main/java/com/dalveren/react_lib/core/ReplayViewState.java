/*
 * Declares state kept per integer view id: a SparseArray of Views with lookup, insert and removal,
 * an enabled switch, a concurrent Integer-to-Integer count map, two string id sets, a
 * ReplayPayload per view id and ReplayCollectData by integer key.
 */
package com.dalveren.react_lib.core;

import android.util.SparseArray;
import android.view.View;

import com.dalveren.bke.lib.reactframework.api.sessionReplayUtil.data.ReplayCollectData;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;

public interface ReplayViewState {

    void setEnabled(boolean enabled);
    void setViews(SparseArray<View> views);
    boolean containsView(int name);
    View getView(int name);
    /**
     * Typed as ConcurrentMap, so implementations hand out a map whose individual operations are
     * thread-safe.
     */
    ConcurrentMap<Integer, Integer> getCounts();
    HashSet<String> getTrackedIds();
    HashSet<String> getSkippedIds();
    ReplayPayload getState(int viewId);
    SparseArray<View> getViews();
    void removeView(int name);
    void putView(int name, View view);

    Map<Integer, ReplayCollectData> getReplayData();
}
