/*
 * Gson-mapped record of six login fields, four strings and two booleans, each read from the JSON
 * key of the same name.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class LoginUidInfo {
    @SerializedName("encryUid")
    public String encryUid;

    @SerializedName("bankPhone")
    public String bankPhone;

    @SerializedName("bankCyCode")
    public String bankCyCode;

    @SerializedName("shopeePhoneEncryUid")
    public String shopeePhoneEncryUid;

    @SerializedName("shopeePhoneUsed")
    public boolean shopeePhoneUsed;

    @SerializedName("shopeeUidUsed")
    public boolean shopeeUidUsed;
}
