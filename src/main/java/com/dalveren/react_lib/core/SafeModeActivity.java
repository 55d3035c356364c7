package com.dalveren.react_lib.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The safe mode screen; holds the prefs files (paths under the data dir) that safe mode resets. */
public class SafeModeActivity extends Activity {

    public static final List<String> PREFS_FILES = new ArrayList<>();

    public static void registerPrefsFile(String path) {
        if (!PREFS_FILES.contains(path)) {
            PREFS_FILES.add(path);
        }
    }
}
