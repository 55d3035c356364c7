/*
 * Listener that receives message strings, errors given as a code with text, and a completion
 * signal.
 */
package com.dalveren.shpssdk.callback;

public interface EventListener2 {

    void onMessage(String msg);

    void onError(int code, String msg);

    void onComplete();
}
