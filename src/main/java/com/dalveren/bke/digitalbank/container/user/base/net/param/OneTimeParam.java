/*
 * Gson request body for the one-time scenes. Scene, step, source and verify info are inherited
 * from BaseRequestParam.
 */
package com.dalveren.bke.digitalbank.container.user.base.net.param;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.biz.base.param.BaseRequestParam;

public class OneTimeParam extends BaseRequestParam {

    @SerializedName("cyCode")
    public String cyCode;

    @SerializedName("phone")
    public String phone;

    @SerializedName("encryUid")
    public String encryUid;
}
