/*
 * Adds plainText, random and signature to BioData for Gson output; the constructor takes random
 * before plainText, which is the reverse of the field order.
 */
package com.dalveren.bke.biz.user.rn.module.biometric;

import com.google.gson.annotations.SerializedName;

public class BioSuccessData extends BioData {

    @SerializedName("plainText")
    private String plainText;
    @SerializedName("random")
    private String random;
    @SerializedName("signature")
    private String signature;

    public BioSuccessData(boolean s, String msg, String random, String plainText, String signature) {
        super(s, msg);
        this.plainText = plainText;
        this.random = random;
        this.signature = signature;
    }
}
