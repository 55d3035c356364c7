package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.List;

/** Extra fields of a config report: sampling version, region, environment, log block ids, debug flag. */
public class ConfigMonitorExtraInfo {
    private String samplingVersion, region, environment;
    private final List<String> blockIds = new ArrayList<>();
    private boolean debug;

    public void setSamplingVersion(String v) { samplingVersion = v; }
    public void setRegion(String v) { region = v; }
    public void setEnvironment(String v) { environment = v; }
    public List<String> getBlockIds() { return blockIds; }
    public void setDebug(boolean v) { debug = v; }
}
