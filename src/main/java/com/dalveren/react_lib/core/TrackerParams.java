package com.dalveren.react_lib.core;

/** Fields the data tracker sends beside an uploaded log archive. */
public class TrackerParams {
    public String userId = "";
    public String productLine = "";
    public String lcModelVersion = "";
    public String sdkVersion = "";
}
