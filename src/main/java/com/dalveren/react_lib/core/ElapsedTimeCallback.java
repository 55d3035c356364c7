/*
 * Callback with one method that receives an elapsed time as a long.
 */
package com.dalveren.react_lib.core;

public interface ElapsedTimeCallback {
    void onTimeElapsed(long timeElapsed);
}
