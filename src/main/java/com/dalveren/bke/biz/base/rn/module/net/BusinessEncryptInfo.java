/*
 * Holds a business id with its public key and key index; NetEncryptHelper builds one per
 * configured business and keys its map by businessId.
 */
package com.dalveren.bke.biz.base.rn.module.net;

public class BusinessEncryptInfo {

    public String businessId;
    public String publicKey;
    public String publicKeyIndex;

    public BusinessEncryptInfo() {

    }

    public BusinessEncryptInfo(String businessId, String publicKey, String publicKeyIndex) {
        this.businessId = businessId;
        this.publicKey = publicKey;
        this.publicKeyIndex = publicKeyIndex;
    }
}
