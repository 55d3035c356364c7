/*
 * Base class for tasks identified by a fixed key. The callback is a public field that starts as
 * null. When output is true, the two-argument constructor also logs a warning that includes the
 * key.
 */
package com.dalveren.react_lib.core;

public abstract class Task3 {
    public final String key;
    public Runnable callback = null;

    public Task3(String key) {
        this.key = key;
    }
    public Task3(String key,boolean output) {
        this.key = key;
        if(output){
            FileDownloadLogger.logWarn(this,"do not handle ORDER any more, %s",key);
        }
    }

    public final String getKey() {
        return key;
    }

}
