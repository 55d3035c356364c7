package com.dalveren.react_lib.core;

/** What the identity SDK processors hand the data tracker beside a result archive (their DataTrackerCallback). */
public interface TrackerParams {
}
