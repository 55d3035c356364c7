/*
 * Callback contracts for integer progress updates and, in a nested interface, for text messages.
 */
package com.dalveren.react_lib.core;

public interface ProgressListener2 {
    void onProgress(int progress);

    interface MessageListener {
        void onMessage(String text);
    }
}
