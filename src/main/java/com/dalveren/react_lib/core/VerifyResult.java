/*
 * Gson model holding one boolean read from the JSON key "verify".
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class VerifyResult {

    @SerializedName("verify")
    public boolean verify;
}
