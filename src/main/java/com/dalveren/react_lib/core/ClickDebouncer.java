/*
 * Runs a click listener only when no click on the same view id came within the last 500 ms, after
 * first recording the view's entry name for tracing.
 */
package com.dalveren.react_lib.core;

import android.view.View;

import java.util.Map;

public final class ClickDebouncer {

    public static void dispatchClick(SeabankClickListener listener, View v) {
        int id = v.getId();
        try {
            String entryName = v.getResources().getResourceEntryName(id);
            AdapterCore.getTraceIdHandler().recordEntry(entryName);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w("SeabankClickListener", "onClick view cannot find its entry name");
        }

        long currentTime = System.currentTimeMillis();
        Map<Integer, Long> lastClickTimes = SeabankClickListener.lastClickTimes;
        // A suppressed click still refreshes the timestamp, so steady tapping stays blocked:
        // clicks at 0, 300 and 700 ms fire only the first. Views that share an id share one timer.
        if (lastClickTimes.containsKey(id) && 500L > (currentTime - lastClickTimes.get(id))) {
            lastClickTimes.put(id, currentTime);
            return;
        }

        lastClickTimes.put(id, currentTime);
        listener.onSeabankClick(v);
    }
}
