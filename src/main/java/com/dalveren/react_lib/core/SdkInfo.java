package com.dalveren.react_lib.core;

/** The asking SDK's key in a DEM config request. */
public class SdkInfo {
    private String appKey;

    public void setAppKey(String v) { appKey = v; }
}
