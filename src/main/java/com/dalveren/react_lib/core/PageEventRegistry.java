/*
 * Process-wide registry that keeps a deduplicated list of task records and a set of pending
 * storage keys, and flushes those keys as reported events. Callers queue keys with addCacheKey;
 * restoreCachedEvents then reads each key's stored string, reports it through the event center as
 * an EventRecord, deletes it from storage, and empties the key set. Both collections are static,
 * so every instance, including the singleton from getInstance, shares them.
 */
package com.dalveren.react_lib.core;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PageEventRegistry {
    public static final String runTag = NativeCipher.applyKey("0403140701280306290316061E2A051306190503", "wwuuuwvvv");

    /**
     * Holds the singleton, which the JVM creates when this nested class is first loaded, on the
     * first get call.
     */
    public static class InstanceHolder {
        public static final PageEventRegistry instance = new PageEventRegistry();

        public static PageEventRegistry get() {
            return instance;
        }
    }

    /**
     * Event built by restoreCachedEvents; the id, page id, description and finished flag are
     * computed by CaseRunIds from this record rather than stored in it.
     */
    public static class EventRecord implements CaseRunReporter.RunEvent {
        public String data;
        public long endTime;
        public String level;
        public String name;
        public String page;
        public long startTime;
        public String tag;
        public WeakReference<Object> pageObject;

        @Override
        public Object getData() {
            return data;
        }

        @Override
        public long getEndTime() {
            return endTime;
        }

        @Override
        public String getLevel() {
            return level;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getPage() {
            return page;
        }

        @Override
        public String getPageId() {
            return CaseRunIds.getEmptyId(this);
        }

        @Override
        public WeakReference<Object> getPageObject() {
            return pageObject;
        }

        @Override
        public long getStartTime() {
            return startTime;
        }

        @Override
        public String getTag() {
            return tag;
        }

        @Override
        public boolean isFinished() {
            return CaseRunIds.isDisabled(this);
        }

        @Override
        public String getDescription() {
            return CaseRunIds.getCaseRunId(this);
        }

        @Override
        public String getId() {
            return CaseRunIds.getEmptyTag(this);
        }
    }


    public static PageEventRegistry getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Shared, unsynchronized and handed out directly by getEvents, so callers can change it in
     * place.
     */
    public static List<TaskRecord> events = new ArrayList<>();
    public static Set<String> cacheKeys = new HashSet<>();

    // Reports every cached value for the pending keys, then removes it from the store.
    public void restoreCachedEvents() {
        if (AppLoggerHub.getInstance().isEnabled()) {
            // cacheKeys is public and non-final, so it may have been set to null elsewhere.
            if (cacheKeys != null) {
                for (String key : cacheKeys) {
                    EventRecord event = new EventRecord();
                    event.tag = runTag;
                    event.name = key;
                    event.level = NativeCipher.applyKey("1C19111A", "uwwuuvwwv");
                    // Start and end are separate clock reads, so they may differ by a millisecond;
                    // both mark the moment of restoring.
                    event.startTime = System.currentTimeMillis();
                    event.endTime = System.currentTimeMillis();
                    event.data = AdapterCore.getStorageAdapterHandler().getString(key);
                    event.page = AdapterCore.getEventCenterHandler().getCurrentPageName();
                    // Keys with nothing stored are skipped and nothing is removed for them, yet
                    // they are still dropped from the key set below.
                    if (event.data != null) {
                        AdapterCore.getEventCenterHandler().report(event);
                        AdapterCore.getStorageAdapterHandler().remove(key);
                    }
                }
                // Clearing after the loop, not inside it, avoids a ConcurrentModificationException
                // while iterating the set.
                clearCacheKeys();
            }
        }
    }

    public List<TaskRecord> getEvents() {
        return events;
    }

    public void addCacheKey(String key) {
        cacheKeys.add(key);
    }

    public final void clearCacheKeys() {
        cacheKeys.clear();
    }


    public void addEvent(TaskRecord event) {
        // Deduplication uses TaskRecord equality and a linear scan, so each add costs time
        // proportional to the list size.
        boolean contains = events.contains(event);
        if (!contains) {
            events.add(event);
        }
    }

    public void clearEvents() {
        events.clear();
    }

    public Set<String> getCacheKeys() {
        return cacheKeys;
    }
}
