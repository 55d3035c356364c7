package com.dalveren.react_lib.core;

/** One sampling switch of a DEM config request: its rate, whether this app was sampled, and its checksum. */
public class SampleConfig {
    private String type, name, checksum;
    private float sampleRate;
    private boolean sampled;

    public void setType(String v) { type = v; }
    public void setName(String v) { name = v; }
    public void setChecksum(String v) { checksum = v; }
    public void setSampleRate(float v) { sampleRate = v; }
    public void setSampled(boolean v) { sampled = v; }
}
