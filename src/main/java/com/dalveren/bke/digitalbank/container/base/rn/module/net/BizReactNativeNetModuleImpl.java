/*
 * Packages the encryption details for a business id: the id itself, the current RSA public key and
 * its version index, both read from the RSAKeyManager singleton.
 */
package com.dalveren.bke.digitalbank.container.base.rn.module.net;

import com.dalveren.bke.biz.base.rn.module.net.BusinessEncryptInfo;
import com.dalveren.bke.biz.base.rn.module.net.IBizReactNativeNetModule;

public class BizReactNativeNetModuleImpl implements IBizReactNativeNetModule {
    @Override
    public BusinessEncryptInfo getBusinessEncryptInfo(String businessId) {
        BusinessEncryptInfo businessEncryptInfo = new BusinessEncryptInfo();
        businessEncryptInfo.businessId = businessId;
        // The key and the version both come from the scene's current version, so they match unless
        // that version changes between the two calls.
        businessEncryptInfo.publicKey = RSAKeyManager.getInstance().getRsaPublicKey(businessId);
        businessEncryptInfo.publicKeyIndex = RSAKeyManager.getInstance().getEncryptVersion(businessId);
        return businessEncryptInfo;
    }
}
