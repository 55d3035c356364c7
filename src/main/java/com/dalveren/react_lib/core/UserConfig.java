package com.dalveren.react_lib.core;

/** The user's APM config from the DEM server: SDK switch, task mask, real-time flag and sampling version. */
public class UserConfig {
    private boolean enabled, realtime;
    private long tasks;
    private Sampling sampling = new Sampling();

    public boolean isEnabled() { return enabled; }
    public boolean isRealtime() { return realtime; }
    public long getTasks() { return tasks; }
    public Sampling getSampling() { return sampling; }

    public static class Sampling {
        private String version;

        public String getVersion() { return version; }
    }
}
