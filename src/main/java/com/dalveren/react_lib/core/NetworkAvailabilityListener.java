package com.dalveren.react_lib.core;

/** Hears when a network becomes available (with its type) and when it is let go. */
public interface NetworkAvailabilityListener {
    void onNetworkAvailable(int type);

    void onRelease();
}
