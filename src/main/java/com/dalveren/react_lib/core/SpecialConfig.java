package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The server's override of the APM config: SDK switch, mask of disabled tasks, keep time (s) and per-task settings (-1 / level -2: unset). */
public class SpecialConfig {
    private boolean enabled;
    private long tasks, keepTime;
    private Map<String, TaskConfig> taskConfigs = new HashMap<>();

    public boolean isEnabled() { return enabled; }
    public long getTasks() { return tasks; }
    public long getKeepTime() { return keepTime; }
    public Map<String, TaskConfig> getTaskConfigs() { return taskConfigs; }

    public static class TaskConfig {
        private float threshold = -1f, sampleRate = -1f, uploadRate = -1f;
        private int level = -2;
        private List<String> filters = new ArrayList<>();
        private Map<String, String> extras = new HashMap<>();

        public float getThreshold() { return threshold; }
        public float getSampleRate() { return sampleRate; }
        public float getUploadRate() { return uploadRate; }
        public int getLevel() { return level; }
        public List<String> getFilters() { return filters; }
        public Map<String, String> getExtras() { return extras; }
    }
}
