/*
 * Gson request body extending PinCheckData with a nested paramInfo object plus bizId, clientId and
 * primaryPhoto strings.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class IdentityVerifyRequest extends PinCheckData {
    /**
     * Created empty up front so callers can set its fields without a null check.
     */
    @SerializedName("paramInfo")
    public ParamInfo paramInfo = new ParamInfo();
    public String bizId, clientId, primaryPhoto;

    public static class ParamInfo {

        @SerializedName("idNumber")
        public String idNumber;

        @SerializedName("idType")
        public String idType;

        @SerializedName("name")
        public String name;

        @SerializedName("imgUrl")
        public String imgUrl;
    }
}
