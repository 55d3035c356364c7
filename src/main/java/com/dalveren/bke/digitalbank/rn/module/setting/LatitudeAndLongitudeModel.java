/*
 * Gson model for a location result; both coordinates default to -1000, outside the valid latitude
 * and longitude ranges, and isSuccess stays null until set.
 */
package com.dalveren.bke.digitalbank.rn.module.setting;

import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * 经纬度
 */
public class LatitudeAndLongitudeModel {
    /**
     * 纬度
     */
    @SerializedName("latitude")
    public double latitude = -1000;
    /**
     * 经度
     */
    @SerializedName("longitude")
    public double longitude = -1000;
    @SerializedName("isSuccess")
    public Boolean isSuccess;
}
