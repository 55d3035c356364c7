/*
 * Callback with a single no-argument method, run once some work is done.
 */
package com.dalveren.shpssdk.callback;

public interface DoneCallback {
    void onDone();
}
