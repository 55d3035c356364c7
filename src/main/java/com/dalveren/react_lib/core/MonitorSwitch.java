package com.dalveren.react_lib.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The switch of the APM monitors: the names of the monitors the app runs (AppDelegate.initPlugins
 * registers them) and whether monitoring is on (the memory config can turn it off). Held in
 * ServiceLocator2.
 */
public class MonitorSwitch {

    public final Set<String> monitors = Collections.synchronizedSet(new LinkedHashSet<String>());

    public volatile boolean enabled = true;

    public void registerMonitors(String[] names) {
        if (names != null) {
            monitors.addAll(Arrays.asList(names));
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
