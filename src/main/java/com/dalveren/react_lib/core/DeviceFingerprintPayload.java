/*
 * Gson-mapped body with one string field, serialized under the key deviceFingerprint.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class DeviceFingerprintPayload {
    @SerializedName("deviceFingerprint")
    public String deviceFingerprint;
}
