/*
 * Request body model whose annotated fields take the JSON key names given by their
 * @SerializedName, while unannotated fields keep their Java names under Gson.
 */
package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

public class LoginRequestBody extends SessionViewModel {
    /**
     * Computed once when the class loads, from StringDecoder.applyKey.
     */
    public static final String DECODED_CONSTANT = StringDecoder.applyKey("47", "vwwuuwuvw");

    @SerializedName("encryUid")
    public String encryptedUid;

    @SerializedName("shopeeRequestId")
    public String shopeeRequestId;

    @SerializedName("loginType")
    public String loginType;
    /** The partner-linkage fields (PhoneNumViewModelImpl.wrapPhoneNumData). */
    public String requestId, accountType;
    public Integer status, version;

    /**
     * Starts as an empty instance, so it is non-null unless it is reassigned.
     */
    @SerializedName("paramInfo")
    public LoginParams.ParamInfo paramInfo = new LoginParams.ParamInfo();
}
