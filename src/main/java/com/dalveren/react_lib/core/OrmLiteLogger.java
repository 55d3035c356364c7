/*
 * Adapts ORMLite's Log interface to android.util.Log. It maps each ORMLite level to an Android
 * priority and writes under a tag shortened from the class name. Whether a level is enabled is
 * cached in an array indexed by Android priority. The cache is filled at construction and rebuilt
 * every CHECK_INTERVAL calls to isLevelEnabled, so changes to Android's log settings show up only
 * after a delay. A level counts as enabled if either the class tag or the shared ORMLite tag is
 * loggable at that priority.
 */
package com.dalveren.react_lib.core;

import com.j256.ormlite.logger.Log;
import com.j256.ormlite.logger.LoggerFactory;

public class OrmLiteLogger implements Log {
    /**
     * Tags longer than this keep only their last 23 characters.
     */
    public static final int MAX_TAG_LENGTH = 23;
    public static final String DEFAULT_TAG = "ORMLite";
    public static final int CHECK_INTERVAL = 200;

    public String tag;
    public final boolean[] enabledLevels;
    public volatile int callCount = 0;

    public OrmLiteLogger(String className) {
        tag = LoggerFactory.getSimpleClassName(className);
        int len = tag.length();
        // Trims from the front: a 30-character name becomes substring(7, 30).
        if (len > MAX_TAG_LENGTH) {
            tag = tag.substring(len - MAX_TAG_LENGTH, len);
        }

        // Sizes the cache to the highest priority any level maps to (ERROR, which is 6 on
        // Android), so every mapped priority has a slot.
        int maxPriority = 0;
        for (Level level : Level.values()) {
            int androidPriority = toAndroidPriority(level);
            if (androidPriority > maxPriority) {
                maxPriority = androidPriority;
            }
        }

        enabledLevels = new boolean[maxPriority + 1];
        initLevelCache();
    }

    public final void initLevelCache() {
        for (Level level : Level.values()) {
            int priority = toAndroidPriority(level);
            if (priority < enabledLevels.length) {
                enabledLevels[priority] = isAndroidLoggable(priority);
            }
        }
    }

    @Override
    public boolean isLevelEnabled(Level level) {
        // Every 200th call rebuilds the cache before answering. Log.isLoggable is therefore
        // queried per level only at those points, not on every call.
        if (++callCount >= CHECK_INTERVAL) {
            initLevelCache();
            callCount = 0;
        }
        int priority = toAndroidPriority(level);

        if (priority < enabledLevels.length) {
            return enabledLevels[priority];
        }
        // Fallback for a priority beyond the array; with the current mapping every priority fits,
        // so this is not reached.
        return isAndroidLoggable(priority);
    }

    @Override
    public void log(Level level, String msg, Throwable t) {
        // FATAL is written with Log.e, the same as ERROR, and any other level falls back to Log.i.
        switch (level) {
            case TRACE:
                android.util.Log.v(tag, msg, t);
                break;
            case DEBUG:
                android.util.Log.d(tag, msg, t);
                break;
            case INFO:
                android.util.Log.i(tag, msg, t);
                break;
            case WARNING:
                android.util.Log.w(tag, msg, t);
                break;
            case ERROR:
                android.util.Log.e(tag, msg, t);
                break;
            case FATAL:
                android.util.Log.e(tag, msg, t);
                break;
            default:
                android.util.Log.i(tag, msg, t);
        }
    }

    @Override
    public void log(Level level, String msg) {
        // Uses the same level mapping as the throwable overload, but logs no stack trace.
        switch (level) {
            case TRACE:
                android.util.Log.v(tag, msg);
                break;
            case DEBUG:
                android.util.Log.d(tag, msg);
                break;
            case INFO:
                android.util.Log.i(tag, msg);
                break;
            case WARNING:
                android.util.Log.w(tag, msg);
                break;
            case ERROR:
                android.util.Log.e(tag, msg);
                break;
            case FATAL:
                android.util.Log.e(tag, msg);
                break;
            default:
                android.util.Log.i(tag, msg);
        }
    }

    public final boolean isAndroidLoggable(int priority) {
        return android.util.Log.isLoggable(tag, priority)
                || android.util.Log.isLoggable(DEFAULT_TAG, priority);
    }

    /**
     * Must agree with the switches in both log methods, and the constructor sizes enabledLevels
     * from its largest result.
     */
    public final int toAndroidPriority(Level level) {
        switch (level) {
            case TRACE:
                return android.util.Log.VERBOSE;
            case DEBUG:
                return android.util.Log.DEBUG;
            case INFO:
                return android.util.Log.INFO;
            case WARNING:
                return android.util.Log.WARN;
            case ERROR:
                return android.util.Log.ERROR;
            case FATAL:
                return android.util.Log.ERROR;
            default:
                return android.util.Log.INFO;
        }
    }
}
