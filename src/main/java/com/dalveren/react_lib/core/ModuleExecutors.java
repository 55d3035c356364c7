/*
 * Gives each module a single-thread executor that is shared by all instances with the same module
 * name and kept in a static map under getModuleKey. getExecutor creates the executor on first use.
 * shutdown stops it with shutdownNow and drops it from the map, so a later getExecutor starts a
 * fresh one.
 */
package com.dalveren.react_lib.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.annotation.OverridingMethodsMustInvokeSuper;

public class ModuleExecutors {
    public final Context context;
    public final String moduleName;
    /**
     * Shared by every instance; keys come from getModuleKey, so module "Camera" maps to
     * "UniversalCameraModule".
     */
    public static Map<String, ExecutorService> executors = new HashMap<>();

    public ModuleExecutors(Context context, String moduleName) {
        this.context = context;
        this.moduleName = moduleName;
    }

    /**
     * Subclasses that override this must call super, so the executor is stopped and removed from
     * the map.
     */
    @OverridingMethodsMustInvokeSuper
    public void shutdown() {
        ExecutorService executorService = executors.get(this.getModuleKey());
        if (executorService != null) {
            executorService.shutdownNow();
            executors.remove(this.getModuleKey());
        }

    }

    public ExecutorService getExecutor() {
        ExecutorService executorService = executors.get(this.getModuleKey());
        if (executorService != null) {
            return executorService;
        } else {
            ExecutorService executorService1 = Executors.newSingleThreadExecutor();
            executors.put(this.getModuleKey(), executorService1);
            return executorService1;
        }
    }

    public Context getAppContext() {
        return this.getContext().getApplicationContext();
    }

    public Map<String, Object> getParams() {
        // Returns a new, empty map on each call.
        return new HashMap<String, Object>();
    }

    public Context getContext() {
        return this.context;
    }

    public String getModuleKey() {
        return "Universal" + this.moduleName + "Module";
    }
}
