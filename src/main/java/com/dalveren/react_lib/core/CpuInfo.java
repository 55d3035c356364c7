/*
 * Gson-mapped holder of CPU core count, usage and type, stored under the JSON keys cores, usage
 * and type.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class CpuInfo {
    @SerializedName("cores")
    public int coreCount = 0;
    @SerializedName("usage")
    public Double usage;
    @SerializedName("type")
    public String type;


    public CpuInfo(int coreCount, Double usage, String type) {
        this.coreCount = coreCount;
        this.usage = usage;
        this.type = type;
    }

    /**
     * Gson uses this constructor when it exists, so keys missing from the JSON keep these non-null
     * defaults.
     */
    public CpuInfo() {
        this.usage = 0.0;
        this.type = "";
    }
}
