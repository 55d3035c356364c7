/*
 * Keeps a stack of ReactFragment pages for each Activity, held through SoftReference and keyed by
 * the activity's hashCode. push appends a page, getCurrentPage reads the top entry, remove deletes
 * the most recent entry that is the given page by identity, and clear drops an activity's whole
 * stack. push, getCurrentPage, clear and remove log a null activity and return without changing
 * anything.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.dalveren.bke.lib.react.fragment.ReactFragment;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RNPageStack {

    public static final String TAG = StringDecoder.applyKey("243827141212250117151D04", "vvwuuwvuv");

    public RNPageStack() {
        pagesByActivity = new HashMap<>();
    }

    /**
     * Keyed by hashCode, so the map keeps no reference to the Activity object itself;
     * SoftReference lets the garbage collector reclaim pages under memory pressure.
     */
    public HashMap<Integer, List<SoftReference<ReactFragment>>> pagesByActivity;

    public void push(Activity activity, ReactFragment rnPage) {
        if (activity == null) {
            AdapterCore.getLogHandler().d("RNPageStacks", "activity is null");
            return;
        }
        List<SoftReference<ReactFragment>> fragmentList = pagesByActivity.get(activity.hashCode());
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
            pagesByActivity.put(activity.hashCode(), fragmentList);
        }
        // Duplicates are allowed: pushing the same page twice adds two entries.
        fragmentList.add(new SoftReference<>(rnPage));
    }

    public Fragment getCurrentPage(Activity activity) {
        if (activity == null) {
            AdapterCore.getLogHandler().d("RNPageStacks", "getCurrentRNPage activity is null");
            return null;
        }

        List<SoftReference<ReactFragment>> fragmentList = pagesByActivity.get(activity.hashCode());

        if (fragmentList == null || fragmentList.isEmpty()) {
            return null;
        }

        // Only the top entry is checked; if the collector has cleared it, the result is null even
        // when older entries are still alive.
        SoftReference<ReactFragment> rnPageSoftReference = fragmentList.get(fragmentList.size() - 1);

        if (rnPageSoftReference != null && rnPageSoftReference.get() != null) {
            return rnPageSoftReference.get();
        }
        return null;
    }

    public void clear(Activity activity) {
        if (activity == null) {
            AdapterCore.getLogHandler().d("RNPageStacks", "activity is null");
            return;
        }
        pagesByActivity.remove(activity.hashCode());
    }

    public void remove(Activity activity, ReactFragment rnPage) {
        if (activity == null) {
            AdapterCore.getLogHandler().d("RNPageStacks", "activity is null");
            return;
        }
        List<SoftReference<ReactFragment>> fragmentList = pagesByActivity.get(activity.hashCode());

        if (fragmentList == null || fragmentList.isEmpty()) {
            return;
        }

        // Scans from the top, so the most recent push of the page is removed; cleared references
        // are skipped and stay in the list.
        for (int i = fragmentList.size() - 1; i >= 0; i--) {
            SoftReference<ReactFragment> rnPageSoftReference = fragmentList.get(i);
            if (rnPageSoftReference == null
                    || rnPageSoftReference.get() == null) {
                continue;
            }

            ReactFragment r = rnPageSoftReference.get();
            if (r == rnPage) {
                // Removes that exact reference object, because SoftReference keeps Object identity
                // equality.
                fragmentList.remove(rnPageSoftReference);
                break;
            }
        }
    }

    public List<SoftReference<ReactFragment>> getStack(Activity activity) {
        // Returns the live list, or null if nothing was ever pushed for this activity; changes
        // made through it alter the stack.
        return pagesByActivity.get(activity.hashCode());
    }
}
