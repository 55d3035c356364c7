/*
 * Gson fills these public fields from a JSON result using the listed keys; any key missing from
 * the JSON leaves its field null.
 */
package com.dalveren.bke.biz.user.rn.module.scene;

import com.google.gson.annotations.SerializedName;

public class FacialData {
    @SerializedName("lcType")
    public String lcType;
    @SerializedName("livenessCheckResult")
    public String livenessCheckResult;
    @SerializedName("uuid")
    public String uuid;
    @SerializedName("photoReference")
    public String[] photoReference;
}
