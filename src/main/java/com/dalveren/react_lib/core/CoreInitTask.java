package com.dalveren.react_lib.core;

/**
 * Start-up task AppInitTasks.runInitTasks runs after the security tasks; nothing in the project says more of
 * its work, and nothing registers runInitTasks, so it only reports that it ran.
 */
public class CoreInitTask extends AbstractEventListener {

    @Override
    public void execute(String name) {
        AdapterCore.getLogger().i("TaskUtils", "run " + name);
    }
}
