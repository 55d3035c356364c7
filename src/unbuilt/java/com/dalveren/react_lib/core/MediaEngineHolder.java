/*
 * Keeps one process-wide MediaEngine in a lazily created singleton that double-checked locking on
 * a volatile field creates once. init uses the given engine, or falls back to DatabaseManager's
 * instance, and initializes it with the Title's text. getEngineNames needs init to run first.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import java.util.List;

public class MediaEngineHolder {
    public MediaEngine engine;
    public static volatile MediaEngineHolder instance;

    public static MediaEngineHolder getInstance() {
        if (instance == null) {
            synchronized (MediaEngineHolder.class) {
                if (instance == null) {
                    instance = new MediaEngineHolder();
                }
            }
        }
        return instance;
    }

    public void init(Context context,MediaEngine engineOption, Title db) {
        if(engineOption != null) {
            engine = engineOption;
        } else {
            engine = DatabaseManager.getInstance();
        }
        engine.initialize(context,db.getText());
    }

    public List<String> getEngineNames() {
        return engine.getNames();
    }

    public MediaEngine getEngine() {
        return engine;
    }
}
