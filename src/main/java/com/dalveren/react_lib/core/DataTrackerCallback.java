package com.dalveren.react_lib.core;

/** Host hook handed to the identity SDK processors for their data tracker results. */
public interface DataTrackerCallback extends TrackerParams {
}
