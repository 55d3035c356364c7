package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.cmd.StrategyCacheManager;

/**
 * Loads the cached server strategies off the main thread, so the first page does not read the
 * store.
 */
public class WarmupTask extends AbstractEventListener {

    public WarmupTask() {
        super("WarmupTask", false);
    }

    @Override
    public void execute(String name) {
        StrategyCacheManager.getInstance();
    }
}
