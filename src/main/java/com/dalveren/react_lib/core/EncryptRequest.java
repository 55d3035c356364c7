/*
 * Gson maps this one-field request body to the JSON key encryptData.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class EncryptRequest {
    @SerializedName("encryptData")
    public String encryptData;
}
