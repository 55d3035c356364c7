/*
 * Keeps one shared trace callback for the process and forwards trace strings to it through the
 * lazily created singleton; a trace sent before setTraceHandler is called is dropped.
 */
package com.dalveren.bke.lib.trace;

import com.dalveren.react_lib.core.StringCallback;

public class TraceTransManager {

    private static volatile TraceTransManager instance;

    public static TraceTransManager get() {
        if(instance == null) {
            synchronized (TraceTransManager.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance.
                if(instance == null) {
                    instance = new TraceTransManager();
                }
            }
        }
        return instance;
    }

    private StringCallback mTraceHandler;

    private void handleTrace(String trace) {
        if(mTraceHandler != null) {
            mTraceHandler.accept(trace);
        }
    }

    public static void invokeHandleTrace(String trace){
        TraceTransManager.get().handleTrace(trace);
    }


    public void setTraceHandler(StringCallback handler){
        mTraceHandler = handler;
    }
}
