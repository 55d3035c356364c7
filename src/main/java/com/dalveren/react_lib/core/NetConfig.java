package com.dalveren.react_lib.core;

/** The shared switches the React net modules set when they are created with them. */
public class NetConfig {
    private static final NetConfig INSTANCE = new NetConfig();
    private volatile boolean forceCookieFetch;
    private volatile boolean openTls;

    public static NetConfig getInstance() { return INSTANCE; }
    public void setForceCookieFetch(boolean v) { forceCookieFetch = v; }
    public void setOpenTls(boolean v) { openTls = v; }
}
