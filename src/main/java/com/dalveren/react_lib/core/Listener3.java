/*
 * Callback interface whose single method receives one VideoFrame per call.
 */
package com.dalveren.react_lib.core;

public interface Listener3 {
    void handle(VideoFrame frame);
}
