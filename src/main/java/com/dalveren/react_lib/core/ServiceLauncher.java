package com.dalveren.react_lib.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public abstract class ServiceLauncher<I extends ServiceLauncher<I>> extends IntentBuilder2<I> {
    public ServiceLauncher(Context context, Class<?> cls) {
        super(context, cls);
    }

    public ServiceLauncher(Context context, Intent intent) {
        super(context, intent);
    }

    /**
     * Returns Context.startService's result: the started service's component name, or null when no
     * matching service exists.
     */
    public ComponentName startService() {
        return context.startService(intent);
    }

    /**
     * True when a running service matching the intent was stopped, false otherwise.
     */
    public boolean stopService() {
        return context.stopService(intent);
    }
}
