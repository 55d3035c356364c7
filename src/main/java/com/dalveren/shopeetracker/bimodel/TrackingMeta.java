package com.dalveren.shopeetracker.bimodel;

/** Device and app values sent with every batch of events. */
public class TrackingMeta {
    public String locale;
    public String os;
    public String os_version;
    public String platform = "android";
    public String app_version;
    public int appId;
    public boolean wifi;
    public String brand;
    public String model;
    public String finger_print;
    public String advertising_id;
}
