/*
 * Adds a paramInfo object to the PIN check payload, and Gson writes it under the key paramInfo
 * with biometricsKey and bioType inside. The object starts non-null, so its fields can be set
 * directly.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class BiometricRequest extends PinCheckData{

    @SerializedName("paramInfo")
    public ParamInfo paramInfo = new ParamInfo();

    public static class ParamInfo {

        @SerializedName("biometricsKey")
        public String biometricsKey;
        @SerializedName("bioType")
        public String bioType;
    }

}
