/*
 * Request body for identifying a captured ID photo, serialized by Gson under the listed JSON keys.
 */
package com.dalveren.bke.biz.auth.videoauth.data.params;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.biz.auth.videoauth.data.EkycCaptureMethod;
import com.dalveren.bke.biz.base.param.BaseRequestParam;

public class KtpIdentifyParam {
    @SerializedName("idPhotoUrl")
    public String idPhotoUrl;
    @SerializedName("ticketId")
    public String ticketId;
    @SerializedName("idType")
    public String idType;
    @SerializedName("idSubCategory")
    public String idSubCategory;
    @SerializedName("entryPointId")
    public String entryPointId;
    /**
     * Defaults to the manual capture value, so it is sent even when the caller never sets it.
     */
    @SerializedName("captureMethod")
    public String captureMethod = EkycCaptureMethod.MANUAL.getValue();
    @SerializedName("rdVerifyInfo")
    public BaseRequestParam.RdVerifyInfo rdVerifyInfo;
    /**
     * Primitive, so it is sent as false unless set.
     */
    @SerializedName("isFront")
    public boolean isFront;
}
