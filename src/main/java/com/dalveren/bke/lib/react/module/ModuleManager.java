/*
 * Process-wide holder for React Native modules and view managers, created lazily in get() with
 * double-checked locking. Each list is filled at most once, on the first request that passes a
 * non-null context. After that the flag stays set, later contexts are ignored, and every call
 * returns the same list instance, so all callers share it.
 */
package com.dalveren.bke.lib.react.module;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class ModuleManager {

    /**
     * volatile makes a thread that sees a non-null instance also see its constructed lists, which
     * the unlocked first check in get() depends on.
     */
    private static volatile ModuleManager instance;
    private boolean hasLoadModules;
    private boolean hasLoadViewManagers;
    private List<NativeModule> modules;
    private List<ViewManager> viewManagers;

    public static ModuleManager get() {
        if (instance == null) {
            synchronized (ModuleManager.class) {
                if (instance == null) {
                    instance = new ModuleManager();
                }
            }
        }

        return instance;
    }

    public ModuleManager() {
        modules = new ArrayList<>();
        viewManagers = new ArrayList<>();
    }

    public List<NativeModule> getModules(@Nullable ReactApplicationContext context) {
        // A null context skips loading and leaves the flag false, so a later call that has a
        // context still triggers the load.
        if (!hasLoadModules && context != null) {
            loadModules(context);
            hasLoadModules = true;
        }

        return modules;
    }

    public List<ViewManager> getViewManagers(@Nullable ReactApplicationContext context) {
        if (!hasLoadViewManagers && context != null) {
            loadViewManagers(context);
            hasLoadViewManagers = true;
        }

        return viewManagers;
    }

    private void loadModules(@NonNull ReactApplicationContext context) {
    }

    private void loadViewManagers(@NonNull ReactApplicationContext context) {
    }

}
